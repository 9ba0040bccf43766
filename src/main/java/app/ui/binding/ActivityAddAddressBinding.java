/*
 * Binds the address editor's layout to typed fields. bind looks up 23 view ids under the given
 * root, stops at the first id it cannot find, and hands the found views to the private
 * constructor, which casts each one by its index. The two inflate methods build the layout, add it
 * to a parent when asked, then call bind. The ids array and the constructor indices share one
 * order, so adding or moving a view means changing both at the same position.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextInputEditText;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binding for R.layout.activity_add_address, the address editor.
 */
public final class ActivityAddAddressBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast at the end of bind requires the layout's root to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageAddAddressesBack;

  @NonNull
  public final SimpleTextView hintText;

  @NonNull
  public final TextInputLayout zipLayout;

  @NonNull
  public final SimpleTextInputEditText etStreet;

  @NonNull
  public final RecyclerView addressRv;

  @NonNull
  public final LinearLayout layoutNoAddress;

  @NonNull
  public final SimpleTextView subtitleText;

  @NonNull
  public final SimpleTextView titleText;

  @NonNull
  public final SimpleButton btnNoAddress;

  @NonNull
  public final TextInputLayout textInputLayoutAddAddressesRoom;

  @NonNull
  public final SimpleTextInputEditText editTextRoom;

  @NonNull
  public final TextInputLayout layoutEntrance;

  @NonNull
  public final SimpleTextInputEditText editTextEntrance;

  @NonNull
  public final TextInputLayout floorInput;

  @NonNull
  public final SimpleTextInputEditText editTextFloor;

  @NonNull
  public final TextInputLayout layoutIntercomCode;

  @NonNull
  public final SimpleTextInputEditText editTextIntercomCode;

  @NonNull
  public final TextInputLayout tilComment;

  @NonNull
  public final SimpleTextInputEditText editTextComment;

  @NonNull
  public final SimpleTextView tvCommentLength;

  @NonNull
  public final AppCompatCheckBox cbPassRequired;

  /**
   * A binding, not a view: FrameRootBinding.bind wraps views[21], the view with id footerSection,
   * and that layout's own views are reached through it.
   */
  @NonNull
  public final FrameRootBinding footerSection;

  @NonNull
  public final SimpleButton buttonAddAddressesSave;

  /**
   * Index i of views holds the view bind found for ids[i]; for example views[3] is the view with
   * id etStreet, cast to SimpleTextInputEditText. A cast throws ClassCastException if the layout's
   * view with that id is of another class.
   */
  private ActivityAddAddressBinding(@NonNull ConstraintLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.imageAddAddressesBack = (AppCompatImageView) views[0];
    this.hintText = (SimpleTextView) views[1];
    this.zipLayout = (TextInputLayout) views[2];
    this.etStreet = (SimpleTextInputEditText) views[3];
    this.addressRv = (RecyclerView) views[4];
    this.layoutNoAddress = (LinearLayout) views[5];
    this.subtitleText = (SimpleTextView) views[6];
    this.titleText = (SimpleTextView) views[7];
    this.btnNoAddress = (SimpleButton) views[8];
    this.textInputLayoutAddAddressesRoom = (TextInputLayout) views[9];
    this.editTextRoom = (SimpleTextInputEditText) views[10];
    this.layoutEntrance = (TextInputLayout) views[11];
    this.editTextEntrance = (SimpleTextInputEditText) views[12];
    this.floorInput = (TextInputLayout) views[13];
    this.editTextFloor = (SimpleTextInputEditText) views[14];
    this.layoutIntercomCode = (TextInputLayout) views[15];
    this.editTextIntercomCode = (SimpleTextInputEditText) views[16];
    this.tilComment = (TextInputLayout) views[17];
    this.editTextComment = (SimpleTextInputEditText) views[18];
    this.tvCommentLength = (SimpleTextView) views[19];
    this.cbPassRequired = (AppCompatCheckBox) views[20];
    this.footerSection = FrameRootBinding.bind(views[21]);
    this.buttonAddAddressesSave = (SimpleButton) views[22];
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, so its layout_ attributes
    // are not applied, and it is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind needs,
    // rather than the parent; the parent still supplies layout params. When attachToParent is
    // true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_add_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAddressBinding bind(@NonNull View rootView) {
    // This order fixes the index each view gets in the constructor: etStreet is fourth here, so it
    // arrives as views[3].
    int[] ids = {
        R.id.imageAddAddressesBack,
        R.id.hintText,
        R.id.zipLayout,
        R.id.etStreet,
        R.id.addressRv,
        R.id.layoutNoAddress,
        R.id.subtitleText,
        R.id.titleText,
        R.id.btnNoAddress,
        R.id.textInputLayoutAddAddressesRoom,
        R.id.editTextRoom,
        R.id.layoutEntrance,
        R.id.editTextEntrance,
        R.id.floorInput,
        R.id.editTextFloor,
        R.id.layoutIntercomCode,
        R.id.editTextIntercomCode,
        R.id.tilComment,
        R.id.editTextComment,
        R.id.tvCommentLength,
        R.id.cbPassRequired,
        R.id.footerSection,
        R.id.buttonAddAddressesSave
    };
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findChildViewById searches the root's children and their subtrees but not the root itself;
      // if an id occurs twice, the match under the earlier child is the one bound.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // The message carries the full resource name, of the form package:id/etStreet. The first
        // id that is not found ends the loop, so later ids go unchecked.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new ActivityAddAddressBinding((ConstraintLayout) rootView, views);
  }
}
