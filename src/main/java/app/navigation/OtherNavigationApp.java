package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * Any other map app that routes to a point given as a geo: link; the first app that handles the
 * link is the one that is offered.
 */
public class OtherNavigationApp implements NavigationApp {

    private final Context context;

    public OtherNavigationApp(Context context) {
        this.context = context;
    }

    private Intent routeIntent(Double endLat, Double endLng) {
        // The geo: link carries only the destination; the map app routes from the current place.
        String point = endLat + "," + endLng;
        return new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point));
    }

    private List<ResolveInfo> resolve() {
        return context.getPackageManager().queryIntentActivities(routeIntent(0.0, 0.0), 0);
    }

    @Override
    public void navigate(Double startLat, Double startLng, Double endLat, Double endLng) {
        Intent intent = routeIntent(endLat, endLng);
        intent.setPackage(getPackage());
        if (isInstalled()) {
            context.startActivity(intent);
        }
    }

    public boolean isInstalled() {
        List<ResolveInfo> resolvedApps = resolve();
        return resolvedApps != null && !resolvedApps.isEmpty();
    }

    @Override
    public String getPackage() {
        List<ResolveInfo> resolvedApps = resolve();
        if (resolvedApps == null || resolvedApps.isEmpty()) {
            return null;
        }
        return resolvedApps.get(0).activityInfo.packageName;
    }
}
