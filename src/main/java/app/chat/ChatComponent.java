/*
 * Assembles a ChatSunflowerViewModel from four providers stored at construction, and build reads
 * all of them each time it runs. The first two feed the constructor through the static createChat,
 * which callers can also use directly without any providers. The view model is then handed to
 * StateBinder.bindModel and StateBinder.bindListener with the values from the last two providers.
 * Every build returns a fresh view model.
 */
package app.chat;

import app.sunflower.SunflowerRepository;
import app.favorite.flow.ProfileRepository;
import app.local.AppPreferences;
import app.ui.base.DataSource;
import app.ui.base.StateBinder;

import app.inject.e_2;

import ru.telnelio.wine.features.chat_sunflower.ChatSunflowerViewModel;

public final class ChatComponent {
    private final e_2 args;
    private final e_2 client;
    private final e_2 context;
    private final e_2 interceptors;

    public ChatComponent(e_2 argsProvider, e_2 clientProvider, e_2 contextProvider, e_2 interceptorsProvider) {
        this.args = argsProvider;
        this.client = clientProvider;
        this.context = contextProvider;
        this.interceptors = interceptorsProvider;
    }

    public static ChatComponent create(e_2 argsProvider, e_2 clientProvider, e_2 contextProvider, e_2 interceptorsProvider) {
        return new ChatComponent(argsProvider, clientProvider, contextProvider, interceptorsProvider);
    }

    public static ChatSunflowerViewModel createChat(ProfileRepository profileRepository, SunflowerRepository sunflowerRepository) {
        return new ChatSunflowerViewModel(profileRepository, sunflowerRepository);
    }

    public ChatSunflowerViewModel build() {
        // The casts fix the provider order: args gives ProfileRepository, client
        // SunflowerRepository, context DataSource, interceptors AppPreferences; passing them
        // swapped fails here with ClassCastException.
        ChatSunflowerViewModel instance = createChat((ProfileRepository) this.args.get(), (SunflowerRepository) this.client.get());
        // Binding runs only after construction, so the view model is complete before either
        // StateBinder call receives it.
        StateBinder.bindModel(instance, (DataSource) this.context.get());
        StateBinder.bindListener(instance, (AppPreferences) this.interceptors.get());
        return instance;
    }
}
