/*
 * Binds the screen_pager layout: a LinearLayout root, a header and a footer each wrapped in its
 * own binding, and a ViewPager2. bind casts the root first, then resolves header, footer and pager
 * in that order, stopping at the first one missing with a NullPointerException. inflate inflates
 * the layout and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.telnelio.wine.R;

/**
 * ViewBinding class for R.layout.screen_pager.
 */
public final class PagerScreenBinding implements ViewBinding {
    private final LinearLayout root;
    public final LinearLayout container;
    public final ImageDualPanelBinding header;
    public final ShimmerLayoutBinding footer;
    public final ViewPager2 pager;

    private PagerScreenBinding(LinearLayout root,
            LinearLayout container,
            ImageDualPanelBinding header,
            ShimmerLayoutBinding footer,
            ViewPager2 pager) {
        this.root = root;
        this.container = container;
        this.header = header;
        this.footer = footer;
        this.pager = pager;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static PagerScreenBinding bind(View rootView) {
        int id;
        missingId: {
            // Casting before any lookup means a root of another type fails with ClassCastException
            // before any child is checked.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.header;
            // The header is fetched as a plain View because it only goes to
            // ImageDualPanelBinding.bind. The null check must come first, so that call never sees
            // null from here.
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            ImageDualPanelBinding headerBinding = ImageDualPanelBinding.bind(header);

            id = R.id.footer;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            // As with the header, the footer is bound only once its null check has passed.
            ShimmerLayoutBinding footerBinding = ShimmerLayoutBinding.bind(footer);

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            return new PagerScreenBinding((LinearLayout) rootView, container, headerBinding,
                    footerBinding, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PagerScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the screen root. When attachToParent is true, parent
        // must be non-null for addView.
        View root = inflater.inflate(R.layout.screen_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
