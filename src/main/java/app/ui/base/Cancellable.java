/*
 * Single callback, cancelAction, taking no arguments and returning nothing.
 */
package app.ui.base;

public interface Cancellable {
    void cancelAction();
}
