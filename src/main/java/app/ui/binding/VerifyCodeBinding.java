/*
 * Binds a layout rooted in a ConstraintLayout that holds a VerifyCodeEditText, four text views and
 * two children wrapped in nested FrameRootBinding instances. bind finds all seven children by id
 * in ascending id order. It either builds the binding or throws with the resource name of the
 * first absent one. There is no inflate helper, so callers hand bind an already inflated view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jakode.verifycodeedittext.VerifyCodeEditText;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class VerifyCodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final VerifyCodeEditText codeInput;

    /**
     * One of two nested bindings of the same type, told apart only by the id used to find their
     * child. Keep firstItem and secondItem in their constructor positions.
     */
    @NonNull
    public final FrameRootBinding firstItem;

    @NonNull
    public final SimpleTextView footerView;

    @NonNull
    public final SimpleTextView hintView;

    @NonNull
    public final SimpleTextView labelView;

    @NonNull
    public final SimpleTextView subtitleView;

    @NonNull
    public final FrameRootBinding secondItem;

    /**
     * Two parameters share the type FrameRootBinding and four share SimpleTextView. bind must pass
     * its arguments in exactly this order, because a swap compiles but attaches the wrong views.
     */
    private VerifyCodeBinding(@NonNull ConstraintLayout rootView,
                              @NonNull VerifyCodeEditText codeInput,
                              @NonNull FrameRootBinding firstItem,
                              @NonNull FrameRootBinding secondItem,
                              @NonNull SimpleTextView labelView,
                              @NonNull SimpleTextView subtitleView,
                              @NonNull SimpleTextView hintView,
                              @NonNull SimpleTextView footerView) {
        this.rootView = rootView;
        this.codeInput = codeInput;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.labelView = labelView;
        this.subtitleView = subtitleView;
        this.hintView = hintView;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VerifyCodeBinding bind(@NonNull View rootView) {
        // Views are looked up in a fixed order; the first missing one is reported by its resource name.
        int id;
        // id is set before each search, so a break leaves it naming the failing child. For
        // example, if both codeInput and footerView are absent, codeInput's id is reported because
        // it is checked first.
        missingId: {
            id = 2131362309;
            VerifyCodeEditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }

            id = 2131362451;
            View firstItem = ViewBindings.findChildViewById(rootView, id);
            if (firstItem == null) {
                break missingId;
            }
            // The nested bind runs right after its child is found, before the next lookup.
            // Anything it throws therefore comes ahead of a later missing child.
            FrameRootBinding binding_firstItem = FrameRootBinding.bind(firstItem);

            id = 2131363099;
            View secondItem = ViewBindings.findChildViewById(rootView, id);
            if (secondItem == null) {
                break missingId;
            }
            // A second, independent nested bind on a different child. It runs before the four
            // text-view lookups that follow.
            FrameRootBinding binding_secondItem = FrameRootBinding.bind(secondItem);

            id = 2131363659;
            SimpleTextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = 2131363679;
            SimpleTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = 2131363702;
            SimpleTextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            id = 2131363703;
            SimpleTextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens only after all seven lookups pass. A root of
            // another type throws ClassCastException instead of the missing-view error.
            return new VerifyCodeBinding((ConstraintLayout) rootView, codeInput, binding_firstItem,
                    binding_secondItem, labelView, subtitleView, hintView, footerView);
        }
        // Reached only by a break. getResourceName maps the failing id to its package:type/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
