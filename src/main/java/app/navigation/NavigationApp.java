/*
 * Contract for an external app that can navigate between coordinates and report its package name.
 */
package app.navigation;

public interface NavigationApp {
    void navigate(Double startLat, Double startLng, Double endLat, Double endLng);
    String getPackage();
}
