/*
 * Shows the QR code screen and logs an analytics event for a successful scan every time it is
 * created. closeActivityOnClick finishes it with RESULT_OK, and the coordinator layout is handed
 * to the base activity on request.
 */
package ru.telnelio.wine.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import base.BaseActivity;

import ru.telnelio.wine.R;
import ru.telnelio.wine.utils.plugin.FirebaseAnalyticsPluginKt;

public class QRCodeActivity extends BaseActivity {
    private CoordinatorLayout coordinator;

    public void closeActivityOnClick(View view){
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        coordinator = findViewById(R.id.coordinator);
        FirebaseAnalyticsPluginKt.eventQRScannerScreenScanSuccessful();
    }

    @Override
    protected CoordinatorLayout getCoordinatorLayout() {
        return coordinator;
    }
}
