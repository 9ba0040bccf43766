package app.inject;


/**
 * Extends javax.inject.Provider so Providers.a can recognise it and return it without wrapping.
 */
public interface Provider extends javax.inject.Provider {
}
