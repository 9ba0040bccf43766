/*
 * Single accessor that hands out the ServiceInjector configuration object.
 */
package app.config;

import app.components.ServiceInjector;

public interface ConfigProvider {
    ServiceInjector getConfig();
}
