/*
 * Marker subtype of ViewEvent with no members of its own.
 */
package app.ui.base;

public interface ListState extends ViewEvent {
}
