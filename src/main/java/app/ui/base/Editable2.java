package app.ui.base;

/**
 * Single no-argument query, canEdit, returning a boolean result.
 */
public interface Editable2 {
    boolean canEdit();
}
