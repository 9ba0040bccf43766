/*
 * Callback receiving the ViewEvent passed in on each state change.
 */
package app.ui.base;

public interface StateListener {
    void onStateChanged(ViewEvent event);
}
