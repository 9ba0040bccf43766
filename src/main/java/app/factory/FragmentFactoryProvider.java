/*
 * Fragment counterpart of the activity provider: each invoke() returns a new ViewModelFactory
 * built from the held fragment and factoryProvider, deferring creation until a factory is
 * requested.
 */
package app.factory;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.functions.Function0;

public final class FragmentFactoryProvider implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;
    final Function0 factoryProvider;

    public FragmentFactoryProvider(Fragment fragment, Function0 factoryProvider) {
        this.fragment = fragment;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return new ViewModelFactory(fragment, factoryProvider);
    }
}
