/*
 * Adapts a ClientBuilder to EventsViewModel.ViewModelFactory, so each eventsViewModel call
 * delegates to build. provide wraps a new adapter in a Provider through ProviderHelper.
 */
package app.feed.delegates;

import app.inject.Provider;
import app.inject.ProviderHelper;

public final class ClientProvider implements EventsViewModel.ViewModelFactory {
    private final ClientBuilder builder;

    ClientProvider(ClientBuilder builder) {
        this.builder = builder;
    }

    public static Provider provide(ClientBuilder builder) {
        return ProviderHelper.provider(new ClientProvider(builder));
    }

    @Override
    public EventsViewModel eventsViewModel() {
        return this.builder.build();
    }
}
