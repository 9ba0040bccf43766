/*
 * Adapts a StateModule to SelectCityViewModel.Factory: provide wraps one factory in an
 * InstanceFactory, and every create() delegates to module.build() for a new view model.
 */
package app.di2;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class StateModuleFactory implements SelectCityViewModel.Factory {

    private final StateModule module;

    StateModuleFactory(StateModule module) {
        this.module = module;
    }

    public static Provider provide(StateModule module) {
        return InstanceFactory.create(new StateModuleFactory(module));
    }

    @Override
    public SelectCityViewModel create() {
        return this.module.build();
    }
}
