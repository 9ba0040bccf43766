/*
 * Adapts WebComponent to WebViewModel.Factory: create passes the web page parameters to the
 * component and returns its view model, and provider hands a new factory to c_2.a.
 */
package ru.telnelio.wine.features.web;

import app.inject.c_2;
import app.inject.e_2;
import web.WebComponent;
import app.web.WebPageParams;

public final class WebFactory implements WebViewModel.Factory {

  private final WebComponent component;

  WebFactory(WebComponent component) {
    this.component = component;
  }

  public static e_2 provider(WebComponent component) {
    return c_2.a(new WebFactory(component));
  }

  @Override
  public WebViewModel create(WebPageParams args) {
    return component.create(args);
  }
}
