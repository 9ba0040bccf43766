package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class DgisNavigationApp implements NavigationApp{
    private final String packageName = "ru.dublgis.dgismobile";

    private final Context context;

    public DgisNavigationApp(Context context){
        this.context = context;
    }

    @Override
    public void navigate(Double startLat, Double startLng, Double endLat, Double endLng){
        Uri uri;
        // Both start coordinates must be set for a from/to route; otherwise only the destination
        // is sent. Longitude goes first, so end 55.75, 37.62 yields to/37.62,55.75.
        if (startLat != null && startLng != null) {
            String format = "dgis://2gis.ru/routeSearch/rsType/car/from/%s,%s/to/%s,%s";
            uri = Uri.parse(String.format(format, startLng, startLat, endLng, endLat));
        } else {
            uri = Uri.parse(String.format("dgis://2gis.ru/routeSearch/rsType/car/to/%s,%s", endLng, endLat));
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("ru.dublgis.dgismobile");

        // Checking resolution first keeps startActivity from throwing ActivityNotFoundException;
        // with no match navigate does nothing.
        List<ResolveInfo> resolvedApps = context.getPackageManager().queryIntentActivities(intent, 0);
        if (resolvedApps != null && resolvedApps.size() != 0) {
            context.startActivity(intent);
        }
    }

    public boolean isInstalled(){
        Uri uri = Uri.parse("dgis://");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("ru.dublgis.dgismobile");

        List<ResolveInfo> resolvedApps = context.getPackageManager().queryIntentActivities(intent, 0);
        if (resolvedApps == null || resolvedApps.size() == 0) {
            return false;
        }

        return true;
    }

    @Override
    public String getPackage() {
        return this.packageName;
    }
}
