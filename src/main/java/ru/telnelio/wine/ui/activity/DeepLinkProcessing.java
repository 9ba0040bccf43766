/*
 * Entry activity for incoming app links and push taps that shows no UI of its own. It wraps the
 * intent's data URI in a DeepLink, gives it to the injected handler, then, as the handler decides,
 * opens either the splash screen or the main screen in a cleared task, and finishes in every case.
 * onNewIntent adopts the new intent and runs the same processing again.
 */
package ru.telnelio.wine.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.AppComponentHolder;

import com.yandex.metrica.YandexMetrica;

import deeplink.DeepLink;

import javax.inject.Inject;

import links.DeepLinkHandler;

import logging.AppLogger;

import push.PushUtils;

import ru.telnelio.wine.features.splash.SplashActivity;

public class DeepLinkProcessing extends AppCompatActivity {
    @Inject
    DeepLinkHandler deepLinkHandler;

    private void processIntent() {
        Intent intent = getIntent();
        Uri appLinkData = intent.getData();
        // Stays null when the intent carries no URI; the handler is still called with that null.
        DeepLink deepLink = null;
        if (appLinkData != null) {
            deepLink = new DeepLink(appLinkData);
        }
        deepLinkHandler.handle(deepLink);
        Bundle extras = intent.getExtras();
        // A push origin is only logged here; it does not change which screen opens.
        if (extras != null && PushUtils.isFromPush(extras)) {
            AppLogger.info("DeepLinkProcessing", "Opened From Push");
        }
        if (deepLinkHandler.shouldOpen()) {
            Intent mainIntent;
            if (deepLinkHandler.needsSplash()) {
                mainIntent = new Intent(this, SplashActivity.class);
            } else {
                mainIntent = new Intent(this, MainActivity.class);
            }
            // The two flags are separate bits, so adding them gives the same value as combining
            // them with bitwise OR.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
        }
        // Finishes whether or not another screen was started, so this activity never stays on the
        // back stack.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppLogger.debug("DeepLinkProcessing", "onCreate");
        super.onCreate(savedInstanceState);
        // Reported only on a fresh start, so recreation after a configuration change does not
        // count as another app open.
        if (savedInstanceState == null) {
            YandexMetrica.reportAppOpen(this);
        }
        ((AppComponentHolder) getApplication()).appComponent().inject(this);
        // processIntent uses deepLinkHandler, so injection must happen before this call.
        processIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppLogger.debug("DeepLinkProcessing", "onNewIntent");
        YandexMetrica.reportAppOpen(intent);
        // processIntent reads getIntent, so the new intent has to be stored first or the previous
        // link would be handled again.
        setIntent(intent);
        processIntent();
    }
}
