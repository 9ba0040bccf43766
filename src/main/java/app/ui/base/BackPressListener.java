/*
 * Callback invoked on a back press, returning a boolean result to its caller.
 */
package app.ui.base;

public interface BackPressListener {
    boolean onBackPressed();
}
