/*
 * Holds typed references to the scanner screen under a CoordinatorLayout root: a custom toolbar, a
 * barcode camera view, an image and a caption. inflate builds the tree from R.layout.scan_barcode
 * and passes the root to bind. bind finds each child by ID and stores it in a final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import ru.telnelio.wine.ui.widget.SimpleToolbar;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

import ru.telnelio.wine.R;

/** Binding of the scanner screen: the camera view, its caption, the toolbar and the torch button. */
public final class ActivityScannerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final DecoratedBarcodeView barcodeView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SimpleTextView captionText;

  private ActivityScannerBinding(@NonNull CoordinatorLayout rootView, @NonNull SimpleToolbar toolbar, @NonNull DecoratedBarcodeView barcodeView, @NonNull ImageView imageView, @NonNull SimpleTextView captionText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.barcodeView = barcodeView;
    this.imageView = imageView;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root. Attaching is a separate
    // addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.scan_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerBinding bind(@NonNull View rootView) {
    // The root must be a CoordinatorLayout for this cast. The children are read from the IDs
    // toolbar, barcode_view, image_view_2 and caption_text_2, in constructor order.
    return new ActivityScannerBinding((CoordinatorLayout) rootView,
        rootView.findViewById(R.id.toolbar),
        rootView.findViewById(R.id.barcode_view),
        rootView.findViewById(R.id.image_view_2),
        rootView.findViewById(R.id.caption_text_2));
  }
}
