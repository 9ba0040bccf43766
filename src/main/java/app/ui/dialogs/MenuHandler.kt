/*
 * Maps five menu item ids to a call that passes the matching label string to Analytics.showToast
 * and then finishes the activity. Any other id returns false, so the caller can handle it
 * elsewhere. MenuHandler wraps the extension so it can be called with the activity as an argument.
 */
package app.ui.dialogs

import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import ru.telnelio.wine.R
import app.util2.Analytics

fun AppCompatActivity.handleMenuItem(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
    R.id.nav_main_legal -> {
        Analytics.showToast(this, getString(R.string.label_top_menu_legal))
        // The activity is finished right after the toast call, so each of these items closes the
        // current screen.
        finish()
        true
    }

    R.id.nav_main_us -> {
        Analytics.showToast(this, getString(R.string.label_top_menu_us))
        finish()
        true
    }

    R.id.nav_main_lote -> {
        Analytics.showToast(this, getString(R.string.label_top_menu_lote))
        finish()
        true
    }

    R.id.nav_main_policy -> {
        Analytics.showToast(this, getString(R.string.label_top_menu_policy))
        finish()
        true
    }

    R.id.nav_main_keys -> {
        Analytics.showToast(this, getString(R.string.label_top_menu_keys))
        finish()
        true
    }

    else -> {
        // False marks the item as not handled here.
        false
    }
}

object MenuHandler {
    fun handleMenuItem(activity: AppCompatActivity, menuItem: MenuItem): Boolean = activity.handleMenuItem(menuItem)
}
