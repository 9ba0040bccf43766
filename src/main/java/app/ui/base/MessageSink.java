/*
 * Sink receiving either a message string or an int resource id.
 */
package app.ui.base;

public interface MessageSink {
    void showMessage(String message);

    void showErrorCode(int errorResId);
}
