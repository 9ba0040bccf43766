/*
 * List adapter that shows each NavigationApp as a row with the installed application's label and
 * icon, looked up through the PackageManager by the app's package name.
 */
package app.navigation;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class AppChooserAdapter extends ArrayAdapter {

    PackageManager pm;
    int labelViewId;
    List apps;
    public AppChooserAdapter(Context context, int resource, int textViewResourceId, List apps) {
        super(context, resource, textViewResourceId, apps);
        pm = context.getPackageManager();
        this.labelViewId = textViewResourceId;
        this.apps = apps;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list must hold NavigationApp objects; any other element fails this cast with
        // ClassCastException.
        NavigationApp navigationApp = (NavigationApp) this.apps.get(position);
        String pack = navigationApp.getPackage();

        // The base adapter inflates or reuses the row; the label and icon found below replace the
        // text it set.
        View view = super.getView(position, convertView, parent);

        try {
            ApplicationInfo ai=pm.getApplicationInfo(pack, 0);
            CharSequence app =pm.getApplicationLabel(ai);
            Drawable icon = pm.getApplicationIcon(pack);

            TextView textView = (TextView) view.findViewById(labelViewId);
            textView.setText(app);
            textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            // Converts 12 dp to pixels for the current display; at density 2.0 this gives 24 px
            // between icon and label.
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics());
            textView.setCompoundDrawablePadding(width);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return view;
    }
}
