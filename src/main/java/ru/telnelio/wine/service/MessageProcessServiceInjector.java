package ru.telnelio.wine.service;

import app.local.AppPreferences;

/**
 * Assigns the service's package-private session field from outside the class, storing the value
 * without any check.
 */
public abstract class MessageProcessServiceInjector {

  public static void injectSession(MessageProcessService target, AppPreferences value) {
    target.session = value;
  }
}
