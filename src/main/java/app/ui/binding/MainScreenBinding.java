/*
 * Binds an already inflated screen whose root is a CoordinatorLayout containing a content layout,
 * two icons, a search view, a pager, a tab bar, a title and a header include. bindViews checks
 * these eight required children in order, wraps the includedHeader view in a FrameRootBinding and
 * returns the binding. If any child is absent it throws a NullPointerException naming the first
 * missing ID. The root view is stored twice, as root and as coordinator.
 */
package app.ui.binding;

import ru.telnelio.wine.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.telnelio.wine.features.views.materialsearchview.MaterialSearchView;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class MainScreenBinding implements ViewBinding {
    private final CoordinatorLayout root;

    /**
     * Found under the contentLayout ID; it is the first view checked.
     */
    public final ConstraintLayout contentLayout;

    /**
     * Refers to the same object as the root, because bindViews passes the cast root view for both.
     */
    public final CoordinatorLayout coordinator;

    public final AppCompatImageView firstIcon;

    /**
     * Nested binding built from the view under the includedHeader ID.
     */
    public final FrameRootBinding includedHeader;

    public final ViewPager2 pager;

    public final AppCompatImageView secondIcon;

    public final MaterialSearchView searchView;

    public final TabLayout tabLayout;

    public final SimpleTextView titleText;

    /**
     * The first and third arguments, both CoordinatorLayout, receive the same view, with
     * contentLayout between them.
     */
    private MainScreenBinding(CoordinatorLayout root, ConstraintLayout contentLayout,
                              CoordinatorLayout coordinator, AppCompatImageView firstIcon,
                              AppCompatImageView secondIcon, MaterialSearchView searchView,
                              ViewPager2 pager, FrameRootBinding includedHeader,
                              TabLayout tabLayout, SimpleTextView titleText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.coordinator = coordinator;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.searchView = searchView;
        this.pager = pager;
        this.includedHeader = includedHeader;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    public static MainScreenBinding bindViews(View rootView) {
        int id;
        missingId: {
            id = R.id.contentLayout;
            ConstraintLayout _contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
            if (_contentLayout != null) {
                // The root is cast once here, after contentLayout is found and before the icons
                // are searched, so a root of another type fails with ClassCastException at this
                // step rather than at construction.
                var coordinator = (CoordinatorLayout) rootView;
                id = R.id.firstIcon;
                AppCompatImageView _firstIcon = ViewBindings.findChildViewById(rootView, R.id.firstIcon);
                if (_firstIcon != null) {
                    id = R.id.secondIcon;
                    AppCompatImageView _secondIcon = ViewBindings.findChildViewById(rootView, R.id.secondIcon);
                    if (_secondIcon != null) {
                        id = R.id.searchView;
                        MaterialSearchView _searchView = ViewBindings.findChildViewById(rootView, R.id.searchView);
                        if (_searchView != null) {
                            id = R.id.pager;
                            ViewPager2 _pager = ViewBindings.findChildViewById(rootView, R.id.pager);
                            if (_pager != null) {
                                id = R.id.includedHeader;
                                // Fetched as a plain View to feed FrameRootBinding.bind.
                                View _includedHeader = ViewBindings.findChildViewById(rootView, R.id.includedHeader);
                                if (_includedHeader != null) {
                                    // The header binding exists before tabLayout and titleText are
                                    // checked.
                                    FrameRootBinding includedHeader = FrameRootBinding.bind(_includedHeader);
                                    id = R.id.tabLayout;
                                    TabLayout _tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
                                    if (_tabLayout != null) {
                                        id = R.id.titleText;
                                        SimpleTextView _titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
                                        if (_titleText != null) {
                                            // Reached only after all eight lookups succeed;
                                            // coordinator fills both the root and the coordinator
                                            // field.
                                            return new MainScreenBinding(coordinator, _contentLayout, coordinator, _firstIcon,
                                                    _secondIcon, _searchView, _pager, includedHeader,
                                                    _tabLayout, _titleText);
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }

        // Reports only the first ID that could not be found, resolving the number to a name
        // through the root view's resources.
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
