package bindings;

import androidx.viewbinding.ViewBinding;

/** A view binding: gives the root view of the layout it binds. */
public interface RootBinding extends ViewBinding {
}
