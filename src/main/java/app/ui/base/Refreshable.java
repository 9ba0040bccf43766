/*
 * Single no-argument callback, onRefresh, returning nothing.
 */
package app.ui.base;

public interface Refreshable {
    void onRefresh();
}
