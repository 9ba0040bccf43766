/*
 * A simple screen that shows a title and a body text passed in through its launch intent. launch
 * packs both strings into ScreenArguments and starts the activity. onCreate inflates the toolbar
 * layout, wires the back arrow and reads the arguments back into the two text views.
 */
package ru.telnelio.wine.features.info

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ui.base.ParcelableState
import app.ui.base.createIntent
import app.ui.base.getScreenArguments
import kotlinx.parcelize.Parcelize
import ru.telnelio.wine.R
import app.ui.binding.CoordinatorToolbarBinding3

class InfoActivity : AppCompatActivity(R.layout.activity_info) {

    private lateinit var binding: CoordinatorToolbarBinding3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView with the binding root replaces the layout given to the constructor, so
        // the views come from CoordinatorToolbarBinding3.
        binding = CoordinatorToolbarBinding3.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = ""
            setHomeAsUpIndicator(R.drawable.ic_back_action)
        }
        binding.toolbar.setNavigationOnClickListener { handleNavigationClick(it) }
        // If the intent has no arguments, onCreate returns early and both text views keep their
        // layout defaults.
        val (title, text) = getScreenArguments<ScreenArguments>() ?: return
        binding.title.text = title
        binding.subtitle.text = text
    }

    private fun handleNavigationClick(view: View) {
        onBackPressed()
    }

    companion object {
        fun launch(context: Context, title: String, text: String) {
            val intent = createIntent(context, InfoActivity::class.java, ScreenArguments(title, text))
            context.startActivity(intent)
        }

        /**
         * Parcelize generates the Parcelable code, which lets the arguments travel inside the
         * intent that createIntent builds.
         */
        @Parcelize
        data class ScreenArguments(val title: String, val text: String) : ParcelableState
    }
}
