package dev;

import base.MvpView;

/**
 * The developer menu: it restarts the app once a server stand is chosen.
 */
public interface DevView extends MvpView {
    void showRestartDialog();
}
