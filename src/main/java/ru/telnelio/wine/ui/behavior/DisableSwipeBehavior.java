/*
 * A snackbar behavior whose canSwipeDismissView always returns false, so snackbars using it cannot
 * be swiped away.
 */
package ru.telnelio.wine.ui.behavior;

import android.view.View;

import androidx.annotation.Keep;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.snackbar.Snackbar;

@Keep
public class DisableSwipeBehavior extends SwipeDismissBehavior<Snackbar.SnackbarLayout> {

    @Override
    public boolean canSwipeDismissView(View child) {
        return false;
    }

}
