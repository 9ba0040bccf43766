/*
 * Lazily supplies a ViewModelProvider.Factory for an activity: each invoke() builds a new
 * ViewModelFactory from the stored activity and factoryProvider function, so nothing is created
 * before the first call.
 */
package app.factory;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

public final class ActivityFactoryProvider implements Function0<ViewModelProvider.Factory> {
    final AppCompatActivity activity;
    final Function0 factoryProvider;

    public ActivityFactoryProvider(AppCompatActivity activity, Function0 factoryProvider) {
        this.activity = activity;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return new ViewModelFactory(activity, factoryProvider);
    }
}
