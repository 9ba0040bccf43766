/*
 * Binds the frame_text_icons layout: a FrameLayout root with a label, three icons and an action
 * row. inflateAndBind inflates it and calls bindViews. bindViews finds the five children in order
 * and returns the binding only if all exist, otherwise throwing a NullPointerException that names
 * the first missing ID.
 */
package app.ui.binding;

import ru.telnelio.wine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class FrameTextIconsBinding implements ViewBinding {
    private final FrameLayout root;

    public final LinearLayout actionRow;

    public final SimpleTextView labelText;

    /**
     * Bound from the firstActionIcon ID; secondIcon likewise comes from secondActionIcon, while
     * thirdIcon uses an ID of the same name.
     */
    public final AppCompatImageView firstIcon;

    public final AppCompatImageView secondIcon;

    public final AppCompatImageView thirdIcon;

    /**
     * actionRow is the last parameter because it is the last view checked in bindViews, though it
     * is declared first among the fields.
     */
    private FrameTextIconsBinding(FrameLayout root, SimpleTextView labelText,
                                  AppCompatImageView firstIcon, AppCompatImageView secondIcon,
                                  AppCompatImageView thirdIcon, LinearLayout actionRow) {
        this.root = root;
        this.labelText = labelText;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.actionRow = actionRow;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FrameTextIconsBinding inflateAndBind(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflated detached, so attachment happens only through the addView call controlled by
        // attachToParent.
        View rootView = inflater.inflate(R.layout.frame_text_icons, parent, false);
        if (attachToParent)   parent.addView(rootView);

        return bindViews(rootView);
    }

    public static FrameTextIconsBinding bindViews(View rootView) {
        int id;
        missingId: {
            // The label is checked before the icons and the row, so a layout missing both
            // labelText and actionRow reports labelText.
            id = R.id.labelText;
            SimpleTextView _labelText = ViewBindings.findChildViewById(rootView, R.id.labelText);
            if (_labelText != null) {
                id = R.id.firstActionIcon;
                AppCompatImageView _firstIcon = ViewBindings.findChildViewById(rootView, R.id.firstActionIcon);
                if (_firstIcon != null) {
                    id = R.id.secondActionIcon;
                    AppCompatImageView _secondIcon = ViewBindings.findChildViewById(rootView, R.id.secondActionIcon);
                    if (_secondIcon != null) {
                        id = R.id.thirdIcon;
                        AppCompatImageView _thirdIcon = ViewBindings.findChildViewById(rootView, R.id.thirdIcon);
                        if (_thirdIcon != null) {
                            id = R.id.actionRow;
                            LinearLayout _actionRow = ViewBindings.findChildViewById(rootView, R.id.actionRow);
                            if (_actionRow != null) {
                                // Reached only after all five lookups return non-null views; the
                                // cast requires the root to be a FrameLayout.
                                return new FrameTextIconsBinding((FrameLayout) rootView, _labelText,
                                        _firstIcon, _secondIcon, _thirdIcon, _actionRow);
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

        // Uses the ID recorded just before the failed lookup to build a readable resource name for
        // the message.
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
