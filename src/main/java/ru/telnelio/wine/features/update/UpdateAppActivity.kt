/*
 * Shows a screen whose single button sends the user to the app's store listing, while keeping that
 * button clear of the system bars in an edge-to-edge window. The layout is bound through a
 * view-binding delegate and the button's bottom margin is recomputed from window insets. A click
 * tries a store-app link first and falls back to a web link.
 */
package ru.telnelio.wine.features.update

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import app.ui.binding.ActivityUpdateAppBinding

import ru.telnelio.wine.R

import app.viewbinding.viewBinding
import by.kirich1409.viewbindingdelegate.internal.findRootView
import viewutils.updateMargins

class UpdateAppActivity : AppCompatActivity() {
    private val binding by viewBinding { activity: Activity ->
        ActivityUpdateAppBinding.bind(findRootView(activity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge lets content draw under the system bars, so the inset listener below has to
        // push the button up.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_app)

        // The layout margin is read once so each inset pass adds to it instead of to its own last
        // result. For example, a 16px margin and a 48px bar give 64px every time. The base is 0
        // when the params carry no margins.
        val initialBottomMargin = (binding.button.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        ViewCompat.setOnApplyWindowInsetsListener(binding.button) { view, air ->
            val inset = air.getInsets(WindowInsetsCompat.Type.systemBars())

            view.updateMargins(
                bottom = initialBottomMargin + inset.bottom
            )

            // The insets are returned unconsumed, so other views still receive them.
            air
        }

        binding.button.setOnClickListener {
            try {
                // The market scheme needs a store app to handle it, and without one this throws
                // ActivityNotFoundException.
                startActivity(Intent(Intent.ACTION_VIEW, "market://details?id=ru.telnelio.wine".toUri()))
            } catch (_: ActivityNotFoundException) {
                // No store app installed: open the store page in a browser instead.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "https://play.google.com/store/apps/details?id=ru.telnelio.wine".toUri()
                    )
                )
            }
        }
    }
}
