/*
 * Collects the views of a form built on a ConstraintLayout, including a masked text input and a
 * nested layout reached through its own FrameRootBinding. bind resolves them one by one in
 * declaration order and fails fast with the name of the first absent view; the constructor only
 * stores what bind found. The container field and getRoot both refer to rootView itself, so the
 * same object is reachable under two names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;
import ru.telnelio.wine.ui.widget.mask.MaskedEditInputText;

public final class MaskedInputFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SimpleButton button;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final MaskedEditInputText input;

  /**
   * Holds the binding of the nested layout rather than its raw view, so its inner views are
   * reached through it.
   */
  @NonNull
  public final FrameRootBinding includedLayout;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Same object as root; it is not looked up by ID.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Filled from the view with ID labelText; secondText and thirdText come from hintText and
   * textView.
   */
  @NonNull
  public final SimpleTextView firstText;

  @NonNull
  public final SimpleTextView secondText;

  @NonNull
  public final SimpleTextView thirdText;

  private MaskedInputFormBinding(@NonNull ConstraintLayout root, @NonNull SimpleButton button,
      @NonNull AppCompatCheckBox checkBox, @NonNull MaskedEditInputText input,
      @NonNull FrameRootBinding includedLayout, @NonNull AppCompatImageView image,
      @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout container,
      @NonNull SimpleTextView firstText, @NonNull SimpleTextView secondText,
      @NonNull SimpleTextView thirdText) {
    this.root = root;
    this.button = button;
    this.checkBox = checkBox;
    this.input = input;
    this.includedLayout = includedLayout;
    this.image = image;
    this.linearLayout = linearLayout;
    this.container = container;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MaskedInputFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.formButton;
      SimpleButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.input;
      MaskedEditInputText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.includedLayout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // The nested view is wrapped here, after its null check, so FrameRootBinding.bind never
      // receives null. If that call throws, its exception propagates as-is rather than going
      // through the missing-ID message below.
      FrameRootBinding binding_includedLayout = FrameRootBinding.bind(includedLayout);

      id = R.id.formImage;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // No lookup happens for the container, so id is not updated here and still names
      // linearLayout until labelText is assigned. The cast requires rootView to be a
      // ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.labelText;
      SimpleTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.hintText;
      SimpleTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.textView;
      SimpleTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      return new MaskedInputFormBinding((ConstraintLayout) rootView, button, checkBox, input,
          binding_includedLayout, image, linearLayout, container, firstText, secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
