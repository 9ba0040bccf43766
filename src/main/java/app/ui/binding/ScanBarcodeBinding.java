/*
 * Binds a barcode scanning screen: a CoordinatorLayout root with a CompoundBarcodeView from the
 * journeyapps scanner library, a BarcodeFocusView, caption and hint texts, a toolbar and an image
 * view. Only bind is offered, so the caller supplies the inflated view. The lookups run in a fixed
 * order, and the first missing child throws a NullPointerException that names its resource.
 * container is the root itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.CompoundBarcodeView;

import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.barcode.BarcodeFocusView;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class ScanBarcodeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * bind makes no calls on the scanner view; it only stores the reference.
   */
  @NonNull
  public final CompoundBarcodeView barcodeView;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final BarcodeFocusView focusView;

  @NonNull
  public final SimpleTextView captionText;

  @NonNull
  public final SimpleTextView hintText;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final ImageView imageView;

  private ScanBarcodeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CompoundBarcodeView barcodeView, @NonNull CoordinatorLayout container,
      @NonNull BarcodeFocusView focusView, @NonNull SimpleTextView captionText,
      @NonNull SimpleTextView hintText, @NonNull SimpleToolbar toolbar,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.container = container;
    this.focusView = focusView;
    this.captionText = captionText;
    this.hintText = hintText;
    this.toolbar = toolbar;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanBarcodeBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131361945;
      CompoundBarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      // container is cast from the root after the scanner view is found. A root of another type
      // throws ClassCastException here, before the later lookups run.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = 2131362439;
      BarcodeFocusView focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      id = 2131363230;
      SimpleTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // hintText uses the same resource id as headerText in FormBinding and titleText in
      // ToolbarTextBinding, so error messages from these layouts can name the same resource.
      id = 2131363484;
      SimpleTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131363525;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363533;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // container and the first constructor argument are the same object.
      return new ScanBarcodeBinding((CoordinatorLayout) rootView, barcodeView, container, focusView,
          captionText, hintText, toolbar, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
