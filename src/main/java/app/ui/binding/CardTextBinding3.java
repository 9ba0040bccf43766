/*
 * Turns the card_text3 layout into an object holding its CardView root and two SimpleTextView
 * children. Both inflate overloads create the view tree and pass it to bind, which finds
 * subtitle_view, then title_view, and fails on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

/**
 * Binding for the card_text3 layout.
 */
public final class CardTextBinding3 implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SimpleTextView subtitleView;

  @NonNull
  public final SimpleTextView titleView;

  private CardTextBinding3(@NonNull CardView rootView,
      @NonNull SimpleTextView subtitleView,
      @NonNull SimpleTextView titleView) {
    this.rootView = rootView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTextBinding3 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root takes no layout params from any container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent, while
    // attaching stays under attachToParent's control; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.card_text3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTextBinding3 bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.subtitle_view;
      SimpleTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.title_view;
      SimpleTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new CardTextBinding3((CardView) rootView, subtitleView, titleView);
    }
    // Example: subtitle_view is found and title_view is not, so the message ends with
    // id/title_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
