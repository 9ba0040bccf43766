/*
 * Screen that asks the user to update the app. onCreate sets the toolbar title and calls t(false)
 * and u(false) on the action bar. A tap on the update image opens the app's store listing, trying
 * the market: scheme first and falling back to the same listing over https.
 */
package ru.telnelio.wine.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import base.BaseActivity
import databinding.ActivityUpdateAppBinding
import ru.telnelio.wine.R

class UpdateAppActivity : BaseActivity() {

    private val binding by by.kirich1409.viewbindingdelegate.b_2.a(
        this,
        y1.a_2.a(),
        UpdateAppBindingFactory()
    )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_app)

        setToolbarTitle(getString(R.string.sim_nav_menu_overview))
        supportActionBar?.t(false)
        supportActionBar?.u(false)

        binding.ivUpdateApplication.setOnClickListener {
            // When no installed app handles the market: URI, startActivity throws
            // ActivityNotFoundException, and the catch then opens the web page in whatever handles
            // https.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.store")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.store")
                    )
                )
            }
        }
    }

    override fun getCoordinatorLayout(): CoordinatorLayout { return binding.coordinator }

    /**
     * Passed to the binding delegate above; binds ActivityUpdateAppBinding to the view that
     * y1.a_2.b returns for the activity.
     */
    class UpdateAppBindingFactory : (ComponentActivity) -> ActivityUpdateAppBinding {
        override fun invoke(activity: ComponentActivity): ActivityUpdateAppBinding {
            val vb = ActivityUpdateAppBinding.bind(y1.a_2.b(activity))
            return vb
        }
    }
}
