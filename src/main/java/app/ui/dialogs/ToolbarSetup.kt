/*
 * Installs the toolbar as the action bar and shows an up indicator, which defaults to the back
 * drawable, without a title. Presses on the navigation icon go to the back dispatcher.
 */
package app.ui.dialogs

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import ru.telnelio.wine.R

fun AppCompatActivity.setupToolbar(toolbar: Toolbar, iconRes: Int = R.drawable.ic_24_back) {
    setSupportActionBar(toolbar)
    toolbar.setNavigationOnClickListener { onBackClicked(it) }

    supportActionBar?.let { actionBar ->
        actionBar.setHomeButtonEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(true)
        // If the drawable cannot be loaded, the default up indicator is left in place.
        ContextCompat.getDrawable(this, iconRes)?.let { icon ->
            actionBar.setHomeAsUpIndicator(icon)
        }
        actionBar.setDisplayShowTitleEnabled(false)
    }
}

/**
 * Going through the dispatcher runs any registered back callbacks before the default back
 * behaviour.
 */
private fun AppCompatActivity.onBackClicked(view: View) = onBackPressedDispatcher.onBackPressed()
