/*
 * Hosts a store map inside a screen with a toolbar. The view model is built from the application's
 * component using the screen arguments. initViews sets up the toolbar and, when
 * StoreMapScreenArguments are present, puts an EvreNixMapFragment into the frame. State updates
 * arrive but change nothing on screen.
 */
package ru.telnelio.wine.features.evrenix.activity_map_container

import androidx.core.content.ContextCompat
import app.map.StoreMapScreenArguments
import app.mapscreen.MapMode
import app.mapscreen.ScreenArguments
import app.ui.base.BaseActivity
import app.ui.base.getScreenArguments
import app.viewbinding.viewBinding
import by.kirich1409.viewbindingdelegate.internal.findRootView
import app.factory.lazyViewModel
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.ActivityShopsListBinding
import evrenix.EvreNixMapFragment

class ActivityMapContainer : BaseActivity<ActivityMapContainerViewState>(R.layout.activity_shops_list) {

    private val binding by viewBinding { activity: ActivityMapContainer -> ActivityShopsListBinding.bind(findRootView(activity)) }

    /**
     * The application must implement ConfigProvider, or this cast throws when the view model is
     * first used.
     */
    override val viewModel: ActivityMapContainerViewModel by lazyViewModel {
        (application as ConfigProvider).config.appComponent.activityMapContainerViewModelFactory()
            .create(getScreenArguments())
    }

    override fun initViews() {
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        supportActionBar?.let {
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(false)
            it.title = ""
            // The visible title comes from titleText, not from the action bar's own title.
            binding.titleText.setText(R.string.title_wine_shops)
            it.setDisplayShowTitleEnabled(true)
            ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_24)?.let { drawable ->
                it.setHomeAsUpIndicator(drawable)
            }
        }

        // Without store arguments no fragment is added, so the frame stays empty. With them, the
        // map opens in default mode for args.storeId.
        val args = getScreenArguments<StoreMapScreenArguments>()
        if (args != null) {
            val mode = ScreenArguments(MapMode.DEFAULT, null, args.storeId, false, false, 0)
            supportFragmentManager.beginTransaction().replace(binding.frame.id, EvreNixMapFragment.newInstance(mode))
                .commit()
        }
    }

    override fun getSnackbarAnchor() = binding.root

    override fun onState(state: ActivityMapContainerViewState) {

    }

}
