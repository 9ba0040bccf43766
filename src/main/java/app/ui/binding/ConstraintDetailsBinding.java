/*
 * Collects twelve child views from an already-inflated ConstraintLayout tree: an action button,
 * four plain divider views, a RecyclerView and six text labels, kept as final public fields next
 * to the private root. There is no inflate method here, so the caller must obtain the view tree
 * itself and pass its root to bind. bind resolves the children one by one and either returns a
 * fully populated instance or throws, so no field is null on a returned object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ConstraintDetailsBinding implements Bindings.ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final SimpleButton actionButton;
    @NonNull
    public final View firstDivider;
    @NonNull
    public final View secondDivider;
    @NonNull
    public final View thirdDivider;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final SimpleTextView labelOne;
    @NonNull
    public final SimpleTextView labelTwo;
    @NonNull
    public final SimpleTextView labelThree;
    @NonNull
    public final SimpleTextView labelFour;
    @NonNull
    public final SimpleTextView labelFive;
    @NonNull
    public final SimpleTextView labelSix;
    @NonNull
    public final View footerDivider;

    private ConstraintDetailsBinding(@NonNull ConstraintLayout root,
            @NonNull SimpleButton actionButton,
            @NonNull View firstDivider,
            @NonNull View secondDivider,
            @NonNull View thirdDivider,
            @NonNull RecyclerView list,
            @NonNull SimpleTextView labelOne,
            @NonNull SimpleTextView labelTwo,
            @NonNull SimpleTextView labelThree,
            @NonNull SimpleTextView labelFour,
            @NonNull SimpleTextView labelFive,
            @NonNull SimpleTextView labelSix,
            @NonNull View footerDivider) {
        this.root = root;
        this.actionButton = actionButton;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.list = list;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.footerDivider = footerDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ConstraintDetailsBinding bind(@NonNull View rootView) {
        // The lookups run in field order, and id is updated before each one so that a break leaves
        // it pointing at the child that came back null. Example: if the action button, all three
        // dividers and the list are found but labelOne is not, id was last set to labelOne's ID
        // and the message shows that resource name.
        int id;
        missingId: {
            id = 2131362018;
            // Every lookup is made against rootView, not against the view found just before, so
            // the nesting of the ifs reflects only the order of checks, not the view hierarchy.
            SimpleButton actionButton = Bindings.ViewFinder.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = 2131362244;
                // The dividers are typed as plain View, so a view of any class carrying this ID
                // satisfies the check.
                View firstDivider = Bindings.ViewFinder.findChildViewById(rootView, id);
                if (firstDivider != null) {
                    id = 2131362245;
                    View secondDivider = Bindings.ViewFinder.findChildViewById(rootView, id);
                    if (secondDivider != null) {
                        id = 2131362248;
                        View thirdDivider = Bindings.ViewFinder.findChildViewById(rootView, id);
                        if (thirdDivider != null) {
                            id = 2131363146;
                            RecyclerView list = Bindings.ViewFinder.findChildViewById(rootView, id);
                            if (list != null) {
                                id = 2131363433;
                                SimpleTextView labelOne = Bindings.ViewFinder.findChildViewById(rootView, id);
                                if (labelOne != null) {
                                    id = 2131363434;
                                    SimpleTextView labelTwo = Bindings.ViewFinder.findChildViewById(rootView, id);
                                    if (labelTwo != null) {
                                        id = 2131363435;
                                        SimpleTextView labelThree = Bindings.ViewFinder.findChildViewById(rootView, id);
                                        if (labelThree != null) {
                                            id = 2131363436;
                                            SimpleTextView labelFour = Bindings.ViewFinder.findChildViewById(rootView, id);
                                            if (labelFour != null) {
                                                id = 2131363437;
                                                SimpleTextView labelFive = Bindings.ViewFinder.findChildViewById(rootView, id);
                                                if (labelFive != null) {
                                                    id = 2131363438;
                                                    SimpleTextView labelSix = Bindings.ViewFinder.findChildViewById(rootView, id);
                                                    if (labelSix != null) {
                                                        id = 2131363791;
                                                        View footerDivider = Bindings.ViewFinder.findChildViewById(rootView, id);
                                                        if (footerDivider != null) {
                                                            // Reached only when all twelve lookups returned
                                                            // non-null. The root cast comes last, so a root that
                                                            // is not a ConstraintLayout fails with
                                                            // ClassCastException rather than the missing-view
                                                            // message.
                                                            return new ConstraintDetailsBinding((ConstraintLayout) rootView, actionButton, firstDivider, secondDivider, thirdDivider, list, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, footerDivider);
                                                        }
                                                        // Each break jumps past the rest of the block to the
                                                        // throw, so a partial binding is never constructed.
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
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // getResourceName turns the ID into its package:type/entry name for the message. If the ID
        // cannot be resolved in rootView's resources, this call itself throws
        // Resources.NotFoundException instead of the NullPointerException.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }
}
