/*
 * Developer screen for choosing which backend stand the app talks to. It shows a hard-coded
 * default stand at once, then fetches Firebase Remote Config and adds the stands listed under the
 * stand_list key to the same list. Picking a stand goes to the presenter, which can call
 * showRestartDialog; that shows a warning and, half a second later, restarts the app through the
 * splash screen and ends the process.
 */
package ru.telnelio.wine.ui.activity;

import message.MessageType;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseMviActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import dev.DevPresenter;
import dev.DevView;

import di.ActivityComponent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import messages.UiMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.telnelio.wine.R;
import ru.telnelio.wine.features.example.ExampleActivity;
import ru.telnelio.wine.features.splash.SplashActivity;

import javax.inject.Provider;

import stands.StandsAdapter;

public class DevActivity extends BaseMviActivity<DevView, DevPresenter> implements DevView {

    @Inject
    Provider<DevPresenter> presenterProvider;
    @Inject
    DevPresenter presenter;

    private CoordinatorLayout coordinator;
    private StandsAdapter standsAdapter;

    private void loadStands(List<String> standlist, Boolean isRemoteConfigCout) {
        String str = FirebaseRemoteConfig.getInstance().getString("stand_list");
        JSONArray jsonArray;
        try {
            jsonArray = (JSONArray) new JSONObject(str).get("standslist");
            for (int i = 0; i < jsonArray.length(); i++) {
                standlist.add("https://"+jsonArray.getString(i));
            }
            standsAdapter.setStands(standlist);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onStandSelected(String s) {
        getPresenter().selectStand(s);
    }

    private void openExample(View view) {
        Intent intent = new Intent(this, ExampleActivity.class);
        startActivity(intent);
    }

    /**
     * The splash screen is started in a new task before the process exits, so the app comes back
     * up in a fresh process from its normal start.
     */
    private void restartApp() {
        final Intent i = new Intent(this, SplashActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
        Runtime.getRuntime().exit(0);

    }

    @Override
    public void showRestartDialog() {
        showMessage(new UiMessage(MessageType.WARNING, "Restarting the app"));
        // The no-argument Handler posts to the calling thread's looper; the 500 ms delay leaves
        // the warning on screen briefly before the restart.
        final Handler handler = new Handler();
        handler.postDelayed(this::restartApp, 500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev);
        setTitleRes(R.string.sim_dev_title);
        coordinator = findViewById(R.id.coordinator);

        List<String> list = new ArrayList<>();
        // Shown right away so the list is usable before or without a Remote Config fetch.
        list.add("https://stand.example");
        setupStands(list);


        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Fetches are throttled to one per 900 seconds, so within 15 minutes cached values are
        // used instead.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(900)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.fetchAndActivate()
                .addOnSuccessListener(isRemoteConfigCout -> loadStands(list, isRemoteConfigCout));
    }


    private void setupStands(List<String> stands) {
        RecyclerView rvStands = findViewById(R.id.rvStands);
        // The adapter gets the same list object that loadStands later extends, plus the stand mode
        // from the presenter.
        standsAdapter = new StandsAdapter(presenter.getStandsMode(), stands, this::onStandSelected);
        rvStands.setAdapter(standsAdapter);
        findViewById(R.id.button_mvi_show).setOnClickListener(this::openExample);
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected CoordinatorLayout getCoordinatorLayout() {
        return coordinator;
    }

    DevPresenter providePresenter() {
        return presenterProvider.get();
    }

    @Override
    protected DevPresenter getPresenter() {
        return presenter;
    }

}
