/*
 * Connects an inflated profile_avatar layout to typed references: the LinearLayout root, the
 * avatar image and two SimpleTextView texts. Both inflate overloads build the view tree and then
 * hand its root to bind. bind looks each child up by ID inside a labeled block and builds the
 * binding only when all three are present; otherwise it throws a NullPointerException naming that
 * ID's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binding for the profile_avatar layout.
 */
public final class ProfileAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final SimpleTextView primaryText;

  @NonNull
  public final SimpleTextView phone;

  private ProfileAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatar,
      @NonNull SimpleTextView primaryText,
      @NonNull SimpleTextView phone) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.primaryText = primaryText;
    this.phone = phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the root joins parent only through addView
    // below; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.profile_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileAvatarBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.primary_text;
      SimpleTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.phone;
      SimpleTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ProfileAvatarBinding((LinearLayout) rootView, avatar, primaryText, phone);
    }
    // getResourceName turns the int ID into its package:type/entry name, e.g. ending in id/phone,
    // so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
