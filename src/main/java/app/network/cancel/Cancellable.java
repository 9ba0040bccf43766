/*
 * Single-method interface for anything whose ongoing work can be cancelled.
 */
package app.network.cancel;

public interface Cancellable {

    void cancel();
}
