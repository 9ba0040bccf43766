/*
 * Builds SignUpViewModel instances from seven injected providers. The first five supply the
 * constructor dependencies in order: the auth, profile, cart and gravity field repositories and
 * the auth finish output. The last two are fetched after construction to bind a DataSource and an
 * AppPreferences onto the model through StateBinder. ModuleProvider calls build once per requested
 * model.
 */
package app.module.main;

import app.auth.AuthFinishOutput;
import app.auth2.AuthRepository;
import app.favorite.flow.ProfileRepository;
import app.gravity.GravityFieldRepository;
import app.inject.Provider;
import app.local.AppPreferences;
import app.ui.base.DataSource;
import app.ui.base.StateBinder;
import cart.remote.CartRepository;

public final class ModuleFactory {
    private final Provider apiProvider;
    private final Provider repositoryProvider;
    private final Provider storageProvider;
    private final Provider mapperProvider;
    private final Provider configProvider;
    private final Provider clientProvider;
    private final Provider interceptorProvider;

    public ModuleFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        this.apiProvider = provider;
        this.repositoryProvider = provider2;
        this.storageProvider = provider3;
        this.mapperProvider = provider4;
        this.configProvider = provider5;
        this.clientProvider = provider6;
        this.interceptorProvider = provider7;
    }

    public static ModuleFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        return new ModuleFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * This static wrapper needs no providers, so the model can be constructed with dependencies
     * passed in directly.
     */
    public static SignUpViewModel createModule(AuthRepository authRepository, ProfileRepository profileRepository, CartRepository cartRepository, GravityFieldRepository gravityFieldRepository, AuthFinishOutput authFinishOutput) {
        return new SignUpViewModel(authRepository, profileRepository, cartRepository, gravityFieldRepository, authFinishOutput);
    }


    /**
     * All seven providers are queried on every call, so each build returns a new model. The
     * argument order and casts here, not the field names, decide which provider feeds which
     * parameter.
     */
    public SignUpViewModel build() {
        SignUpViewModel signUpViewModel = createModule((AuthRepository) this.apiProvider.get(),
                (ProfileRepository) this.repositoryProvider.get(),
                (CartRepository) this.storageProvider.get(),
                (GravityFieldRepository) this.mapperProvider.get(),
                (AuthFinishOutput) this.configProvider.get());
        // Binding follows construction, so the model is fully constructed before the DataSource
        // and AppPreferences are attached.
        StateBinder.bindModel(signUpViewModel, (DataSource) this.clientProvider.get());
        StateBinder.bindListener(signUpViewModel, (AppPreferences) this.interceptorProvider.get());
        return signUpViewModel;
    }


}
