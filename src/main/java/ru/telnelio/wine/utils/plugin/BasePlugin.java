/*
 * Base type for plugins; each subclass reports its name through getPluginName.
 */
package ru.telnelio.wine.utils.plugin;

abstract class BasePlugin {
	abstract String getPluginName();
}
