package app.ui.base;

public interface ErrorState extends ViewEvent {

    /**
     * Exposes the failure behind this state. This interface places no constraint on nullability.
     */
    Throwable getError();
}
