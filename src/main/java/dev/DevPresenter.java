package dev;

import app.local.AppPreferences;
import base.MvpPresenter;
import javax.inject.Inject;

/**
 * Chooses the server stand the app talks to: the DevHost setting, which the network layer reads when
 * the app starts, so a new choice takes effect after a restart.
 */
public class DevPresenter extends MvpPresenter<DevView> {

    private final AppPreferences preferences;

    @Inject
    public DevPresenter(AppPreferences preferences) {
        this.preferences = preferences;
    }

    /** The stand in use now; null while the app talks to its own server. */
    public String getStandsMode() {
        return preferences.getDevHost();
    }

    public void selectStand(String stand) {
        preferences.setDevHost(stand);
        getView().showRestartDialog();
    }
}
