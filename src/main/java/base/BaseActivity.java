/*
 * Base for activities that set their title through the activity title and show text as long
 * Snackbars on a CoordinatorLayout each subclass supplies. showSnackbar adds the action button
 * only when the message has both an action title and a listener. Without both, only the text is
 * shown.
 */
package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import messages.SnackbarMessage;

/**
 * The base of the old screens: each names the CoordinatorLayout its messages show in, and titles
 * itself.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract CoordinatorLayout getCoordinatorLayout();

    protected void setToolbarTitle(String title) {
        setTitle(title);
    }

    protected void showErrorMessage(String message) {
        Snackbar.make(getCoordinatorLayout(), message, Snackbar.LENGTH_LONG).show();
    }

    protected void showSnackbar(SnackbarMessage message) {
        Snackbar snackbar = Snackbar.make(getCoordinatorLayout(), message.getMsg(), Snackbar.LENGTH_LONG);
        if (message.getActionTitle() != null && message.getSnackbarActionListener() != null) {
            snackbar.setAction(message.getActionTitle(), v -> message.getSnackbarActionListener().onActionClick());
        }
        snackbar.show();
    }
}
