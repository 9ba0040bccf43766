/*
 * Binds an already inflated settings screen whose root is a ConstraintLayout holding a button, a
 * barrier, a list, two frame panels, an included layout, and a switch with a summary text.
 * bindViews checks these eight children in order and turns the includedSwitch view into a
 * SearchBarBinding on the way. It returns the binding only when all are present; the first missing
 * ID ends the walk with a NullPointerException naming it.
 */
package app.ui.binding;

import ru.telnelio.wine.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class SettingsBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final SimpleButton applyButton;

    /**
     * Barrier is a ConstraintLayout helper, yet it is still a required child here: without it in
     * the layout, binding fails.
     */
    public final Barrier barrier;

    public final FrameLayout leftPanel;

    public final FrameLayout rightPanel;

    public final RecyclerView recyclerView;

    /**
     * Nested binding built by SearchBarBinding.bind from the view under the includedSwitch ID.
     */
    public final SearchBarBinding includedSwitch;

    /**
     * The platform Switch widget found under toggleSwitch.
     */
    public final Switch toggleSwitch;

    public final SimpleTextView summaryText;

    /**
     * Parameter order follows the lookup order in bindViews.
     */
    private SettingsBinding(ConstraintLayout root, SimpleButton applyButton, Barrier barrier,
                            RecyclerView recyclerView, FrameLayout leftPanel,
                            FrameLayout rightPanel, SearchBarBinding includedSwitch, Switch toggleSwitch,
                            SimpleTextView summaryText) {
        this.root = root;
        this.applyButton = applyButton;
        this.barrier = barrier;
        this.recyclerView = recyclerView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.includedSwitch = includedSwitch;
        this.toggleSwitch = toggleSwitch;
        this.summaryText = summaryText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static SettingsBinding bindViews(View rootView) {
        int id;
        missingId: {
            // The apply button is checked first, so its ID is the one named if the layout lacks
            // several of these views.
            id = R.id.applyButton;
            SimpleButton _applyButton = ViewBindings.findChildViewById(rootView, R.id.applyButton);
            if (_applyButton != null) {
                id = R.id.barrier;
                Barrier _barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);
                if (_barrier != null) {
                    id = R.id.recyclerView;
                    RecyclerView _recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                    if (_recyclerView != null) {
                        id = R.id.leftPanel;
                        FrameLayout _leftPanel = ViewBindings.findChildViewById(rootView, R.id.leftPanel);
                        if (_leftPanel != null) {
                            id = R.id.rightPanel;
                            FrameLayout _rightPanel = ViewBindings.findChildViewById(rootView, R.id.rightPanel);
                            if (_rightPanel != null) {
                                id = R.id.includedSwitch;
                                // Looked up as a plain View because it is passed to
                                // SearchBarBinding.bind instead of being stored.
                                View _includedSwitch = ViewBindings.findChildViewById(rootView, R.id.includedSwitch);
                                if (_includedSwitch != null) {
                                    // The nested binding is built before toggleSwitch and
                                    // summaryText are searched for.
                                    SearchBarBinding includedSwitch = SearchBarBinding.bind(_includedSwitch);
                                    id = R.id.toggleSwitch;
                                    Switch _toggleSwitch = ViewBindings.findChildViewById(rootView, R.id.toggleSwitch);
                                    if (_toggleSwitch != null) {
                                        id = R.id.summaryText;
                                        SimpleTextView _summaryText = ViewBindings.findChildViewById(rootView, R.id.summaryText);
                                        if (_summaryText != null) {
                                            // All eight lookups succeeded; the root must be a
                                            // ConstraintLayout for the cast to pass.
                                            return new SettingsBinding((ConstraintLayout) rootView,
                                                    _applyButton, _barrier, _recyclerView, _leftPanel,
                                                    _rightPanel, includedSwitch, _toggleSwitch,
                                                    _summaryText);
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

        // id still holds the ID whose lookup returned null, resolved to its resource name for the
        // message.
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
