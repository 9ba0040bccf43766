/*
 * Gives typed access to the detail_panel layout, whose root is a LinearLayout. inflateAndBind
 * inflates the layout and delegates to bindViews. bindViews checks twelve required children in a
 * fixed order, wrapping the includedSection include in a LinearTextBinding2 along the way. The
 * instance is built only when every lookup succeeds; otherwise the walk stops at the first absent
 * ID and a NullPointerException names it.
 */
package app.ui.binding;

import ru.telnelio.wine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class DetailPanelBinding implements ViewBinding {
    private final LinearLayout root;

    public final SimpleButton actionButton;

    public final LinearLayout contentRow;

    public final ImageView iconImage;

    /**
     * Nested binding over the included section, created during bindViews rather than lazily.
     */
    public final LinearTextBinding2 includedSection;

    public final LinearLayout footerRow;

    public final FlexboxLayout tagsLayout;

    /**
     * Filled from the panelTitleText ID, not from an ID called titleText.
     */
    public final SimpleTextView titleText;

    /**
     * The five value text views are separate fields, bound from valueText1 through valueText5 in
     * numeric order.
     */
    public final SimpleTextView valueText1;

    public final SimpleTextView valueText2;

    public final SimpleTextView valueText3;

    public final SimpleTextView valueText4;

    public final SimpleTextView valueText5;

    /**
     * Argument order matches the lookup order in bindViews and differs from the field declaration
     * order, so a new view must be added consistently in both places.
     */
    private DetailPanelBinding(LinearLayout root, SimpleButton actionButton,
                               LinearTextBinding2 includedSection, SimpleTextView titleText,
                               LinearLayout contentRow, ImageView iconImage, LinearLayout footerRow,
                               FlexboxLayout tagsLayout, SimpleTextView valueText1,
                               SimpleTextView valueText2, SimpleTextView valueText3,
                               SimpleTextView valueText4, SimpleTextView valueText5) {
        this.root = root;
        this.actionButton = actionButton;
        this.includedSection = includedSection;
        this.titleText = titleText;
        this.contentRow = contentRow;
        this.iconImage = iconImage;
        this.footerRow = footerRow;
        this.tagsLayout = tagsLayout;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.valueText5 = valueText5;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching, then adds the root to parent only if attachToParent is true;
     * parent may be null only when that flag is false.
     */
    public static DetailPanelBinding inflateAndBind(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.detail_panel, parent, false);
        if (attachToParent)   parent.addView(rootView);

        return bindViews(rootView);
    }

    /**
     * Requires rootView to be the LinearLayout root of detail_panel; any other root type fails the
     * cast at construction.
     */
    public static DetailPanelBinding bindViews(View rootView) {
        int id;
        // Twelve nested checks share one labeled block; every failing branch breaks to the same
        // error path, and the variable id tells which check failed.
        missingId: {
            id = R.id.actionButton;
            SimpleButton _actionButton = ViewBindings.findChildViewById(rootView, R.id.actionButton);
            if (_actionButton != null) {
                id = R.id.includedSection;
                // The include is fetched as a plain View so it can be passed to
                // LinearTextBinding2.bind.
                View _includedSection = ViewBindings.findChildViewById(rootView, R.id.includedSection);
                if (_includedSection != null) {
                    // The nested binding is built here, before the title and the remaining views
                    // are checked.
                    LinearTextBinding2 includedSection = LinearTextBinding2.bind(_includedSection);
                    // Example: if every view exists except panelTitleText, id is left at
                    // R.id.panelTitleText and the exception names that resource.
                    id = R.id.panelTitleText;
                    SimpleTextView _titleText = ViewBindings.findChildViewById(rootView, R.id.panelTitleText);
                    if (_titleText != null) {
                        id = R.id.contentRow;
                        LinearLayout _contentRow = ViewBindings.findChildViewById(rootView, R.id.contentRow);
                        if (_contentRow != null) {
                            id = R.id.iconImage;
                            ImageView _iconImage = ViewBindings.findChildViewById(rootView, R.id.iconImage);
                            if (_iconImage != null) {
                                id = R.id.footerRow;
                                LinearLayout _footerRow = ViewBindings.findChildViewById(rootView, R.id.footerRow);
                                if (_footerRow != null) {
                                    id = R.id.tagsLayout;
                                    FlexboxLayout _tagsLayout = ViewBindings.findChildViewById(rootView, R.id.tagsLayout);
                                    if (_tagsLayout != null) {
                                        id = R.id.valueText1;
                                        SimpleTextView _valueText1 = ViewBindings.findChildViewById(rootView, R.id.valueText1);
                                        if (_valueText1 != null) {
                                            id = R.id.valueText2;
                                            SimpleTextView _valueText2 = ViewBindings.findChildViewById(rootView, R.id.valueText2);
                                            if (_valueText2 != null) {
                                                id = R.id.valueText3;
                                                SimpleTextView _valueText3 = ViewBindings.findChildViewById(rootView, R.id.valueText3);
                                                if (_valueText3 != null) {
                                                    id = R.id.valueText4;
                                                    SimpleTextView _valueText4 = ViewBindings.findChildViewById(rootView, R.id.valueText4);
                                                    if (_valueText4 != null) {
                                                        id = R.id.valueText5;
                                                        SimpleTextView _valueText5 = ViewBindings.findChildViewById(rootView, R.id.valueText5);
                                                        if (_valueText5 != null) {
                                                            // All twelve lookups have succeeded at this point,
                                                            // so every public field of the result is non-null.
                                                            return new DetailPanelBinding((LinearLayout) rootView, _actionButton,
                                                                    includedSection, _titleText, _contentRow,
                                                                    _iconImage, _footerRow, _tagsLayout,
                                                                    _valueText1, _valueText2, _valueText3,
                                                                    _valueText4, _valueText5);
                                                        }
                                                        // Each break below is paired with one null check and
                                                        // none of them returns, so the method ends either in
                                                        // the constructor call above or in the throw.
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

        // Resolves the recorded ID to its resource name, which is concatenated into the exception
        // message.
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
