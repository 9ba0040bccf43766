/*
 * Holds the seven views of a cart info sheet under a LinearLayout root. bind casts the root, and
 * the constructor fills each field with findViewById in declaration order, with no null check, so
 * a missing ID shows up only when that field is used.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.R;

/**
 * Views of the cart's growing-discount sheet (bottom_sheet_cart_info).
 */
public final class BottomSheetCartInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvSubtitle;
  @NonNull public final ImageView ivImage;
  @NonNull public final TextView tvMessage;
  @NonNull public final TextView tvDiscount;
  @NonNull public final TextView tvText;
  @NonNull public final Button btnAction;

  /**
   * Lookups happen in the constructor, so each bind call searches the view tree again and returns
   * a new object.
   */
  private BottomSheetCartInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.tvTitle = rootView.findViewById(R.id.tv_title);
    this.tvSubtitle = rootView.findViewById(R.id.tv_subtitle);
    this.ivImage = rootView.findViewById(R.id.iv_image);
    this.tvMessage = rootView.findViewById(R.id.tv_message);
    this.tvDiscount = rootView.findViewById(R.id.tv_discount);
    this.tvText = rootView.findViewById(R.id.tv_text);
    this.btnAction = rootView.findViewById(R.id.btn_action);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A root of another type fails here with ClassCastException, before any view is looked up.
   */
  @NonNull
  public static BottomSheetCartInfoBinding bind(@NonNull View rootView) {
    return new BottomSheetCartInfoBinding((LinearLayout) rootView);
  }
}
