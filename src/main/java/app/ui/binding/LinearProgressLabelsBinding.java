/*
 * Maps a LinearLayout of ten numbered labels, two progress bars and a subtitle text view into
 * typed fields. Callers can inflate it, with or without a parent, or bind an existing root. Every
 * path ends in bind, which finds all thirteen children in a fixed order and throws on the first
 * one absent. So a built instance never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binding for the linear_progress_labels layout.
 */
public final class LinearProgressLabelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * label1 to label10 are filled from R.id.label1 to R.id.label10, searched in that same order.
   */
  @NonNull
  public final SimpleTextView label1;

  @NonNull
  public final SimpleTextView label2;

  @NonNull
  public final SimpleTextView label3;

  @NonNull
  public final SimpleTextView label4;

  @NonNull
  public final SimpleTextView label5;

  @NonNull
  public final SimpleTextView label6;

  @NonNull
  public final SimpleTextView label7;

  @NonNull
  public final SimpleTextView label8;

  @NonNull
  public final SimpleTextView label9;

  @NonNull
  public final SimpleTextView label10;

  /**
   * Filled from R.id.progress_first; this layout's ids use underscores while the fields use camel
   * case, so field names cannot be taken as the ids.
   */
  @NonNull
  public final ProgressBar progressFirst;

  /**
   * Filled from R.id.progress_second.
   */
  @NonNull
  public final ProgressBar progressSecond;

  /**
   * Filled from R.id.tv_invited_friends_subtitle, the last view bind searches.
   */
  @NonNull
  public final SimpleTextView tvInvitedFriendsSubtitle;

  /**
   * Private, and only bind calls it. The ten labels are all SimpleTextView, so their positions in
   * this list and in the call in bind must be kept matching by hand: a swap still compiles.
   */
  private LinearProgressLabelsBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleTextView label1,
      @NonNull SimpleTextView label2,
      @NonNull SimpleTextView label3,
      @NonNull SimpleTextView label4,
      @NonNull SimpleTextView label5,
      @NonNull SimpleTextView label6,
      @NonNull SimpleTextView label7,
      @NonNull SimpleTextView label8,
      @NonNull SimpleTextView label9,
      @NonNull SimpleTextView label10,
      @NonNull ProgressBar progressFirst,
      @NonNull ProgressBar progressSecond,
      @NonNull SimpleTextView tvInvitedFriendsSubtitle) {
    this.rootView = rootView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.label10 = label10;
    this.progressFirst = progressFirst;
    this.progressSecond = progressSecond;
    this.tvInvitedFriendsSubtitle = tvInvitedFriendsSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearProgressLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false keeps this off the addView branch, which would need a parent; the
    // root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearProgressLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated LinearLayout root rather than parent, because attachToRoot is false.
    View root = inflater.inflate(R.layout.linear_progress_labels, parent, false);
    // Since the root is added by hand after inflation, parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearProgressLabelsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.label1;
      SimpleTextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      SimpleTextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      SimpleTextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label4;
      SimpleTextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label5;
      SimpleTextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.label6;
      SimpleTextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.label7;
      SimpleTextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = R.id.label8;
      SimpleTextView label8 = ViewBindings.findChildViewById(rootView, id);
      if (label8 == null) {
        break missingId;
      }

      id = R.id.label9;
      SimpleTextView label9 = ViewBindings.findChildViewById(rootView, id);
      if (label9 == null) {
        break missingId;
      }

      id = R.id.label10;
      SimpleTextView label10 = ViewBindings.findChildViewById(rootView, id);
      if (label10 == null) {
        break missingId;
      }

      // The progress bars are searched after all ten labels, so a missing label is always reported
      // ahead of a missing progress bar.
      id = R.id.progress_first;
      ProgressBar progressFirst = ViewBindings.findChildViewById(rootView, id);
      if (progressFirst == null) {
        break missingId;
      }

      id = R.id.progress_second;
      ProgressBar progressSecond = ViewBindings.findChildViewById(rootView, id);
      if (progressSecond == null) {
        break missingId;
      }

      id = R.id.tv_invited_friends_subtitle;
      SimpleTextView tvInvitedFriendsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitedFriendsSubtitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root and runs only after all thirteen lookups pass.
      return new LinearProgressLabelsBinding((LinearLayout) rootView, label1, label2, label3, label4, label5, label6, label7, label8, label9, label10, progressFirst, progressSecond, tvInvitedFriendsSubtitle);
    }
    // For example, if label1 through label10 and progress_first exist but progress_second does
    // not, id is R.id.progress_second here. The message then ends with that name in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
