/*
 * Static helpers for null-tolerant equality and explicit null checks, plus one shared
 * CancelHandler whose class has an empty body, so the interface can declare no abstract methods.
 */
package app.common;

import app.network.cancel.CancelHandler;

/**
 * Null-safe equality and null-check helpers.
 */
@SuppressWarnings({"unused", "WeakerAccess", "SameParameterValue"})
public abstract class Guards
{
    public static boolean equal(final Object obj, final Object other) {
        // The identity check makes two nulls equal; otherwise obj's own equals decides, so a null
        // obj with a non-null other gives false.
        return (obj == other) || (obj != null && obj.equals(other));
    }

    public static Object requireNonNull(final Object object, final String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    static final CancelHandler noOp = new NoOpHandler();

    static final class NoOpHandler implements CancelHandler { }
}
