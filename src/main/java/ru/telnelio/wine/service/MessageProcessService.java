/*
 * Turns error flags carried as intent extras into ordered BROADCAST_NOTIFICATION broadcasts of
 * AlertMessages, and a bad-authorization flag also clears the stored session. onCreate injects the
 * AppPreferences session first, then IntentService runs onHandleIntent once per intent on its
 * worker thread. Each known extra key is checked separately in a fixed order, so one intent can
 * produce several broadcasts.
 */
package ru.telnelio.wine.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import model.alert.AlertLevel;
import model.alert.AlertMessage;
import app.config.ConfigProvider;
import app.local.AppPreferences;
import ru.telnelio.wine.R;

public class MessageProcessService extends IntentService {

    /**
     * Package-private so that MessageProcessServiceInjector can assign it; onHandleIntent uses it
     * without a null check.
     */
    AppPreferences session;

    /**
     * Any message delivered to a Handler built on this callback raises IllegalArgumentException.
     */
    private final Handler.Callback messageCallback = (message) -> {
        throw new IllegalArgumentException("PUSH_RECEIVED NOT HANDLED!");
    };

    public MessageProcessService() {
        super("Message Process Service");
    }


    /**
     * The alert goes out both in the intent extras and as the ordered broadcast's initial result
     * extras. No receiver permission and no final result receiver are given, and the initial
     * result code is RESULT_OK.
     */
    private void sendNotificationBroadcast(AlertMessage alertMessage) {
        Intent broadCastIntent = new Intent();
        Bundle extras = new Bundle();
        extras.putParcelable("BROADCAST_NOTIFICATION_EXTRAS", alertMessage);
        broadCastIntent.putExtras(extras);
        broadCastIntent.setAction("BROADCAST_NOTIFICATION");
        sendOrderedBroadcast(broadCastIntent, null, null, new Handler(messageCallback), Activity.RESULT_OK, null, extras);

    }

    private void rateMyApp() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((ConfigProvider) getApplication()).getConfig().injectMessageProcessService(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            Bundle extras = intent.getExtras();

            if (extras != null && extras.containsKey("bad_authorization")) {
                // Clearing only happens while still logged in; the flag is set afterwards either
                // way, so a repeated intent does nothing more.
                if (!session.isLoggedOut()) {
                    // With a token present, the whole login state is wiped and the local
                    // log-in-again text is broadcast; without a token, the text carried in the
                    // bad_authorization extra is broadcast instead.
                    if (session.getToken() != null) {
                        session.setToken(null);
                        session.setGroupCache(null);
                        session.setGroupCacheName(null);
                        session.clearUserId();
                        sendNotificationBroadcast(new AlertMessage(getString(R.string.error_log_in_again), AlertLevel.ERROR));
                    } else {
                        sendNotificationBroadcast(new AlertMessage(extras.getString("bad_authorization"), AlertLevel.ERROR));
                    }
                }
                session.setLogOut(true);
            }
            // Example: an intent with both error_code and network_exception yields two broadcasts,
            // the internal-server error first and then the internet error.
            if (extras != null && extras.containsKey("bad_device")) {
                sendNotificationBroadcast(new AlertMessage(getString(R.string.error_request_log_in), AlertLevel.ERROR));
            }
            if (extras != null && extras.containsKey("error_code")) {
                sendNotificationBroadcast(new AlertMessage(getString(R.string.error_internal_server), AlertLevel.ERROR));
            }
            if (extras != null && extras.containsKey("no_internet_connection")) {
                sendNotificationBroadcast(new AlertMessage(getString(R.string.error_no_internet_conn), AlertLevel.ERROR));
            }
            if (extras != null && extras.containsKey("network_exception")) {
                sendNotificationBroadcast(new AlertMessage(getString(R.string.error_internet), AlertLevel.ERROR));
            }
            if (extras != null && extras.containsKey("error_in_response")) {
                sendNotificationBroadcast(new AlertMessage(extras.getString("error_in_response"), AlertLevel.ERROR));
            }
            if (extras != null && extras.containsKey("RATE_MY_APP")) {
                rateMyApp();
            }
        }
    }
}
