/*
 * Binds the check_box layout, whose root is itself the AppCompatCheckBox, so no child lookup is
 * needed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import ru.telnelio.wine.R;

public final class CheckBoxBinding implements ViewBinding {
  private final AppCompatCheckBox root;

  public final AppCompatCheckBox checkBox;

  private CheckBoxBinding(AppCompatCheckBox root, AppCompatCheckBox checkBox) {
    this.root = root;
    this.checkBox = checkBox;
  }

  @Override
  public AppCompatCheckBox getRoot() {
    return root;
  }

  public static CheckBoxBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null view is rejected explicitly, and any other view is cast, so a root of another type
   * throws ClassCastException. root and checkBox then refer to the same object.
   */
  public static CheckBoxBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatCheckBox checkBox = (AppCompatCheckBox) rootView;
    return new CheckBoxBinding(checkBox, checkBox);
  }
}
