/*
 * Shows a two-tab pager screen under a toolbar with a back arrow, with pages from BelraRaAdapter,
 * which is given an optional deep link from the intent. The view model never changes its state, so
 * onState does nothing and all setup happens in initViews.
 */
package ru.telnelio.wine.features.coursesandtastings

import android.view.View
import app.ui.base.BaseActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import app.factory.lazyViewModel
import com.google.android.material.tabs.TabLayoutMediator
import belrara.BelraRaAdapter
import belrara.ViewState
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.TabPagerBinding

class CoursesAndWelvetroActivity : BaseActivity<ViewState>(R.layout.tab_pager) {

    /**
     * Built on first access; the cast throws ClassCastException if the application does not
     * implement ConfigProvider.
     */
    override val viewModel: CoursesAndWelvetroViewModel by lazyViewModel {
        (application as ConfigProvider).config
            .getAppComponent()
            .coursesAndWelvetroViewModelFactory()
            .createViewModel()
    }
    private val binding by viewBinding(TabPagerBinding::bind)

    override fun getSnackbarAnchor(): View = binding.root

    // The first tab and every other tab get their own title
    private val Int.pageTitle: String
        get() = when (this) {
            0 -> getString(R.string.tastings)
            else -> getString(R.string.courses)
        }

    override fun onState(viewState: ViewState) {
        // This screen has nothing to render from the state
    }

    override fun initViews() {
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar.run {
            this?.setDisplayHomeAsUpEnabled(true)
            this?.setDisplayShowHomeEnabled(true)
            this?.title = ""
            this?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_24)
        }
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // getStringExtra returns null when the intent has no "DEEPLINK_URI" extra, so the adapter
        // gets null then.
        binding.pager.adapter = BelraRaAdapter(this, intent.getStringExtra("DEEPLINK_URI"))
        // The mediator needs the adapter set above before attach, or attach throws
        // IllegalStateException.
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.text = position.pageTitle
        }.attach()
        // Swiping is turned off, so pages change only through tab taps.
        binding.pager.isUserInputEnabled = false
    }

    companion object
}
