/*
 * Collects the installed navigation apps, the other app first and then 2GIS, and starts
 * navigation: a chooser dialog when more than one is installed, a direct launch when exactly one
 * is, and nothing when none is.
 */
package app.navigation;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import ru.telnelio.wine.R;

public abstract class NavigationChooser {
    public static void navigateWithChooser(Context context, Double startLat, Double startLng,
                                               Double endLat, Double endLng){
        List<NavigationApp> navigationApps = new ArrayList<>();

        OtherNavigationApp otherNavigationApp = new OtherNavigationApp(context);
        DgisNavigationApp dgisNavigationApp = new DgisNavigationApp(context);

        if (otherNavigationApp.isInstalled()) {
            navigationApps.add(otherNavigationApp);
        }

        if (dgisNavigationApp.isInstalled()) {
            navigationApps.add(dgisNavigationApp);
        }

        if (navigationApps.size() > 1) {
            // The adapter renders each app's label and icon in the system select_dialog_item
            // layout.
            AppChooserAdapter ad = new AppChooserAdapter(
                    context, android.R.layout.select_dialog_item, android.R.id.text1, navigationApps
            );

            new AlertDialog.Builder(context)
                    .setTitle(R.string.choose_application)
                    .setAdapter(ad, (dialog, which) -> {
                        // which is the tapped row's index; the adapter is built on this same list,
                        // so rows and apps stay aligned.
                        navigationApps.get(which).navigate(startLat, startLng, endLat, endLng);
                    })
                    .show();
        } else if (navigationApps.size() == 1) {
            navigationApps.get(0).navigate(startLat, startLng, endLat, endLng);
        }
    }
}
