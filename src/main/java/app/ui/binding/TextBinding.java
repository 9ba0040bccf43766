/*
 * Binds the text layout, whose root is a single SimpleTextView. inflate creates it and attaches it
 * only when asked, and bind returns a holder whose root and textView are that same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class TextBinding implements ViewBinding {
  private final SimpleTextView root;

  public final SimpleTextView textView;

  private TextBinding(SimpleTextView root, SimpleTextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  public SimpleTextView getRoot() {
    return root;
  }

  public static TextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null root gets an explicit NullPointerException, and a root that is not a SimpleTextView
   * throws ClassCastException at the cast.
   */
  public static TextBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SimpleTextView textView = (SimpleTextView) rootView;
    return new TextBinding(textView, textView);
  }
}
