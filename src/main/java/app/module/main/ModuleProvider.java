/*
 * Exposes a ModuleFactory as SignUpViewModel.Factory, where create delegates to build. provide
 * wraps a new adapter in a Provider through ProviderHelper.
 */
package app.module.main;

import app.inject.Provider;
import app.inject.ProviderHelper;

public final class ModuleProvider implements SignUpViewModel.Factory {
    private final ModuleFactory module;

    ModuleProvider(ModuleFactory module) {
        this.module = module;
    }

    public static Provider provide(ModuleFactory module) {
        return ProviderHelper.provider(new ModuleProvider(module));
    }

    @Override
    public SignUpViewModel create() {
        return this.module.build();
    }
}
