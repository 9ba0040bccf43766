/*
 * Serves ChatSunflowerViewModel.Factory from a ChatComponent; getChat() obtains the view model by
 * calling component.build() and returns it unchanged.
 */
package ru.telnelio.wine.features.chat_sunflower;

import app.chat.ChatComponent;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ChatFactory implements ChatSunflowerViewModel.Factory {
  private final ChatComponent component;

  ChatFactory(ChatComponent component) {
    this.component = component;
  }

  /**
   * Wraps one adapter in a Dagger Provider that returns it on each get().
   */
  public static Provider<ChatSunflowerViewModel.Factory> create(ChatComponent component) {
    return InstanceFactory.<ChatSunflowerViewModel.Factory>create(new ChatFactory(component));
  }

  @Override public ChatSunflowerViewModel getChat() {
    return component.build();
  }
}
