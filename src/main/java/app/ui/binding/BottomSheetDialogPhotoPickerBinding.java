/*
 * Binds a photo picker sheet's two text views under a LinearLayout root. bind finds title_text and
 * then subtitle_text with ChildViews.find, stops at the first null result and throws with that
 * view's resource name. Otherwise it casts the root and builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import bindings.ChildViews;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binds the photo source sheet: the camera row and the gallery row.
 */
public final class BottomSheetDialogPhotoPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleTextView titleText;

  @NonNull
  public final SimpleTextView subtitleText;

  private BottomSheetDialogPhotoPickerBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleTextView titleText, @NonNull SimpleTextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogPhotoPickerBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and goes to the throw with id still set to the view that came back
    // null, for example package:id/subtitle_text when only the title was found.
    missingId: {
      id = R.id.title_text;
      SimpleTextView titleText = ChildViews.find(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      SimpleTextView subtitleText = ChildViews.find(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new BottomSheetDialogPhotoPickerBinding((LinearLayout) rootView, titleText, subtitleText);
    }
    // Reached only through a break; the resource name of the failed ID goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
