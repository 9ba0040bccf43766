/*
 * Binds an already inflated layout whose root is a ConstraintLayout, offering no inflate method.
 * bindViews looks up eight required children in a fixed order, turning the includedEmpty and
 * headerInclude views into IncludedAppBarBinding and FrameRootBinding objects as it reaches them.
 * The binding is returned only when all are present; the first missing ID ends the walk with a
 * NullPointerException carrying its resource name.
 */
package app.ui.binding;

import ru.telnelio.wine.R;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ListHeaderBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final AppCompatImageView closeImage;

    public final SimpleButton confirmButton;

    /**
     * Typed as a plain View; bindViews casts it to nothing more specific.
     */
    public final View divider;

    public final TextView hintText;

    public final IncludedAppBarBinding includedEmpty;

    /**
     * Built from the view under the headerInclude ID.
     */
    public final FrameRootBinding includedHeader;

    /**
     * Filled from the titleText ID.
     */
    public final SimpleTextView messageText;

    /**
     * Filled from the headerRecyclerView ID.
     */
    public final RecyclerView recyclerView;

    /**
     * Parameters follow the lookup order in bindViews, which differs from the field order.
     */
    private ListHeaderBinding(ConstraintLayout root, AppCompatImageView closeImage,
                              IncludedAppBarBinding includedEmpty, TextView hintText,
                              FrameRootBinding includedHeader, View divider, RecyclerView recyclerView,
                              SimpleTextView messageText, SimpleButton confirmButton) {
        this.root = root;
        this.closeImage = closeImage;
        this.includedEmpty = includedEmpty;
        this.hintText = hintText;
        this.includedHeader = includedHeader;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ListHeaderBinding bindViews(View rootView) {
        int id;
        missingId: {
            // Lookup order decides which ID is reported: closeImage is checked first and
            // confirmButton last.
            id = R.id.closeImage;
            AppCompatImageView _closeImage = ViewBindings.findChildViewById(rootView, R.id.closeImage);
            if (_closeImage != null) {
                id = R.id.includedEmpty;
                View _includedEmpty = ViewBindings.findChildViewById(rootView, R.id.includedEmpty);
                if (_includedEmpty != null) {
                    // The nested binding is created immediately, before hintText and the later
                    // views are searched.
                    IncludedAppBarBinding includedEmpty = IncludedAppBarBinding.bind(_includedEmpty);
                    id = R.id.hintText;
                    TextView _hintText = ViewBindings.findChildViewById(rootView, R.id.hintText);
                    if (_hintText != null) {
                        id = R.id.headerInclude;
                        View _includedHeader = ViewBindings.findChildViewById(rootView, R.id.headerInclude);
                        if (_includedHeader != null) {
                            // The header include is handled the same way: it is wrapped as soon as
                            // it is found.
                            FrameRootBinding includedHeader = FrameRootBinding.bind(_includedHeader);
                            id = R.id.divider;
                            View _divider = ViewBindings.findChildViewById(rootView, R.id.divider);
                            if (_divider != null) {
                                id = R.id.headerRecyclerView;
                                RecyclerView _recyclerView = ViewBindings.findChildViewById(rootView, R.id.headerRecyclerView);
                                if (_recyclerView != null) {
                                    id = R.id.titleText;
                                    // Example: if the recycler exists but the titleText view does
                                    // not, id holds R.id.titleText when the block is left.
                                    SimpleTextView _messageText = ViewBindings.findChildViewById(rootView, R.id.titleText);
                                    if (_messageText != null) {
                                        id = R.id.confirmButton;
                                        SimpleButton _confirmButton = ViewBindings.findChildViewById(rootView, R.id.confirmButton);
                                        if (_confirmButton != null) {
                                            // All eight lookups succeeded at this point, so every
                                            // field of the new binding is non-null.
                                            return new ListHeaderBinding((ConstraintLayout) rootView,
                                                    _closeImage, includedEmpty, _hintText,
                                                    includedHeader, _divider, _recyclerView, _messageText,
                                                    _confirmButton);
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

        // Only the first missing view is reported, even if several are absent.
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
