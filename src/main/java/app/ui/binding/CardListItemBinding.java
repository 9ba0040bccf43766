/*
 * Wraps the card_list_item layout, whose LinearLayout root holds a CardView, a thumbnail image and
 * two SimpleTextView lines. inflate builds the tree without attaching it, adds it to the parent
 * only when asked, then hands it to bind. bind resolves each child by ID in a fixed order and
 * fails on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class CardListItemBinding implements ViewBinding {
  private final LinearLayout root;

  public final CardView card;

  public final AppCompatImageView thumbnail;

  /**
   * Not a separate child: bind stores the root itself here, so contentLayout and getRoot() are the
   * same LinearLayout.
   */
  public final LinearLayout contentLayout;

  public final SimpleTextView titleText;

  public final SimpleTextView subtitleText;

  private CardListItemBinding(LinearLayout root, CardView card, AppCompatImageView thumbnail,
      LinearLayout contentLayout, SimpleTextView titleText, SimpleTextView subtitleText) {
    this.root = root;
    this.card = card;
    this.thumbnail = thumbnail;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static CardListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardListItemBinding bind(View rootView) {
    int id;
    missingId: {
      // required views
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      LinearLayout contentLayout = (LinearLayout) rootView;

      // The title and subtitle fields read the itemTitleText and itemSubtitleText IDs, not IDs
      // matching their own names.
      id = R.id.itemTitleText;
      SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.itemSubtitleText;
      SimpleTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new CardListItemBinding((LinearLayout) rootView, card, thumbnail, contentLayout,
          titleText, subtitleText);
    }
    // id still holds the ID that failed. For example, if thumbnail is absent, the message ends
    // with its resource name in the form package:id/thumbnail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
