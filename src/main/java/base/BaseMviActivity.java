package base;

import messages.UiMessage;

/**
 * A presenter screen that titles itself from a string resource and shows its presenter's messages
 * in its CoordinatorLayout.
 */
public abstract class BaseMviActivity<V extends MvpView, P extends MvpPresenter<V>> extends BaseMvpActivity<V, P> {

    protected void setTitleRes(int titleRes) {
        setToolbarTitle(getString(titleRes));
    }

    protected void showMessage(UiMessage message) {
        showErrorMessage(message.getText());
    }
}
