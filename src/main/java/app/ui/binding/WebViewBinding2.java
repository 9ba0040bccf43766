/*
 * Binds the button_image_webview layout, a RelativeLayout root holding an ImageView and a WebView.
 * inflate creates the layout and passes its root to bind. bind finds the image and the web view by
 * id and returns the binding, or throws a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;

public final class WebViewBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.buttonImage and received through the constructor parameter buttonImage.
   */
  @NonNull
  public final ImageView image;

  /**
   * Found under R.id.contentView.
   */
  @NonNull
  public final WebView webView;

  private WebViewBinding2(@NonNull RelativeLayout rootView, @NonNull ImageView buttonImage,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.image = buttonImage;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root for bind, and parent only
    // supplies its layout params. addView attaches it when asked.
    View root = inflater.inflate(R.layout.button_image_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding2 bind(@NonNull View rootView) {
    // Breaking out of the block keeps the id of the first missing view.
    int id;
    missingId: {
      // The image is checked before the web view, so when both are absent only buttonImage is
      // named.
      id = R.id.buttonImage;
      ImageView buttonImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.contentView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root other than RelativeLayout throws
      // ClassCastException here.
      return new WebViewBinding2((RelativeLayout) rootView, buttonImage, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
