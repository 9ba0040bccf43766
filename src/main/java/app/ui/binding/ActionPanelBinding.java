/*
 * Wraps the action_panel layout, a LinearLayout holding a help image, a title, a subtitle and
 * three help buttons, as typed fields. Either inflate overload builds the view tree and hands its
 * root to bind, which finds each required child and throws if one is absent. bind can also be
 * called directly on a view inflated elsewhere. The resulting object only holds references and
 * keeps no other state.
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
import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binding for the action_panel layout.
 */
public final class ActionPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final SimpleTextView titleText;

  @NonNull
  public final SimpleTextView subtitleText;

  @NonNull
  public final SimpleButton bthHelpText;

  @NonNull
  public final SimpleButton bthHelpCall;

  @NonNull
  public final SimpleButton bthHelpEmail;

  private ActionPanelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHelp,
      @NonNull SimpleTextView titleText,
      @NonNull SimpleTextView subtitleText,
      @NonNull SimpleButton bthHelpText,
      @NonNull SimpleButton bthHelpCall,
      @NonNull SimpleButton bthHelpEmail) {
    this.rootView = rootView;
    this.ivHelp = ivHelp;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bthHelpText = bthHelpText;
    this.bthHelpCall = bthHelpCall;
    this.bthHelpEmail = bthHelpEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root layout attributes cannot be resolved against a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // the parent. The parent still supplies layout params. When attachToParent is true the root is
    // added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.action_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionPanelBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.title_text;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      SimpleTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.bth_help_text;
      SimpleButton bthHelpText = ViewBindings.findChildViewById(rootView, id);
      if (bthHelpText == null) {
        break missingId;
      }

      id = R.id.bth_help_call;
      SimpleButton bthHelpCall = ViewBindings.findChildViewById(rootView, id);
      if (bthHelpCall == null) {
        break missingId;
      }

      id = R.id.bth_help_email;
      SimpleButton bthHelpEmail = ViewBindings.findChildViewById(rootView, id);
      if (bthHelpEmail == null) {
        break missingId;
      }

      return new ActionPanelBinding((LinearLayout) rootView, ivHelp, titleText, subtitleText, bthHelpText, bthHelpCall, bthHelpEmail);
    }
    // Turns the int id held at the break back into its resource name for the message. Views after
    // the missing one are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
