/*
 * Wraps the cart gift banner: a FrameLayout root holding an image and a text, both found by id
 * when binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.R;

/**
 * The cart's gift banner (layout_cart_gift). The root itself carries the background, so
 * giftBackground is the root view.
 */
public final class LayoutCartGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout giftBackground;

  @NonNull
  public final ImageView ivCartGift;

  @NonNull
  public final TextView tvGiftText;

  private LayoutCartGiftBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCartGift,
      @NonNull TextView tvGiftText) {
    this.rootView = rootView;
    this.giftBackground = rootView;
    this.ivCartGift = ivCartGift;
    this.tvGiftText = tvGiftText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartGiftBinding bind(@NonNull View rootView) {
    // Two findViewById calls fill the image and text fields; the root is cast to FrameLayout and
    // also stored as giftBackground.
    return new LayoutCartGiftBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.iv_cart_gift), rootView.findViewById(R.id.tv_gift_text));
  }
}
