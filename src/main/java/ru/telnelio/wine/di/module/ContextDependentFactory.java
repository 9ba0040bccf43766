/*
 * Builds a ProductsRepository through CoreModule.provideProductsRepository. It takes a
 * ProductListApi2, an ErrorHandler and an Android Context, each from its own provider. The static
 * helper does the module call and Dagger's null check, while get() only gathers the arguments.
 */
package ru.telnelio.wine.di.module;

import android.content.Context;
import app.backend.ProductListApi2;
import app.local.ErrorHandler;
import app.products.ProductsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inject.Provider;

public final class ContextDependentFactory implements Factory {

    private final CoreModule module;
    /**
     * storeProvider yields the ProductListApi2, userProvider the ErrorHandler and contextProvider
     * the Context; each get() queries all three.
     */
    private final Provider storeProvider;
    private final Provider userProvider;
    private final Provider contextProvider;

    public ContextDependentFactory(CoreModule module, Provider storeProvider, Provider userProvider, Provider contextProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
        this.userProvider = userProvider;
        this.contextProvider = contextProvider;
    }

    public static ContextDependentFactory create(CoreModule module, Provider storeProvider, Provider userProvider, Provider contextProvider) {
        return new ContextDependentFactory(module, storeProvider, userProvider, contextProvider);
    }

    public static ProductsRepository provideContextDependent(CoreModule module, ProductListApi2 productListApi2, ErrorHandler errorHandler, Context context) {
        return (ProductsRepository) Preconditions.checkNotNullFromProvides(module.provideProductsRepository(productListApi2, errorHandler, context));
    }


    /**
     * A provider of the wrong type shows up here as ClassCastException before the module is
     * reached.
     */
    @Override
    public ProductsRepository get() {
        return provideContextDependent(module, (ProductListApi2) storeProvider.get(), (ErrorHandler) userProvider.get(), (Context) contextProvider.get());
    }
}
