/*
 * Supplies a UrlDecodeInterceptor from CoreModule.provideUrlDecoderInterceptor, which takes no
 * inputs, and rejects a null result with NullPointerException.
 */
package ru.telnelio.wine.di.module;

import app.net.interceptors.UrlDecodeInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UrlDecoderInterceptorFactory implements Factory<UrlDecodeInterceptor> {
    private final CoreModule module;

    public UrlDecoderInterceptorFactory(CoreModule coreModule) {
        this.module = coreModule;
    }

    /**
     * With no providers to resolve, each call goes straight to the module, so whether callers get
     * a shared interceptor depends on that method.
     */
    @Override
    public UrlDecodeInterceptor get() {
        return provideUrlDecoderInterceptor(module);
    }

    public static UrlDecoderInterceptorFactory create(CoreModule coreModule) {
        return new UrlDecoderInterceptorFactory(coreModule);
    }

    public static UrlDecodeInterceptor provideUrlDecoderInterceptor(CoreModule coreModule) {
        return Preconditions.checkNotNullFromProvides(
                coreModule.provideUrlDecoderInterceptor()
        );
    }
}
