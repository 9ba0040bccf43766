/*
 * Another member-less ViewEvent subtype serving only as a type marker.
 */
package app.ui.base;

public interface ResultState extends ViewEvent {
}
