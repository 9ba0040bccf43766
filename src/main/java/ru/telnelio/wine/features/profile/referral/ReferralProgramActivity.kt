/*
 * Shows the referral program screen and redraws it from each ReferralProgramViewState passed to
 * onState. initViews sets up the toolbar back arrow, marks the Profile tab in the bottom
 * navigation and attaches one list adapter that renders city and referral items through its
 * delegates. onState toggles the empty state, cart badge, unread indicator, rules button and
 * invite section, replaces the list items and rebinds both buttons to the state just received. The
 * view model comes from the app component, reached by casting the application to ConfigProvider.
 */
package ru.telnelio.wine.features.profile.referral

import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import app.factory.ActivityFactoryProvider
import app.factory.CreationExtrasProvider
import app.factory.ViewModelStoreProvider
import app.referral.ReferralProgramViewState
import app.adapter.DelegatesAdapter
import app.ui.base.BaseActivity
import app.ui.base.createIntent
import app.ui.dialogs.MenuHandler
import app.util2.setOnDebouncedClickListener
import by.kirich1409.viewbindingdelegate.viewBinding
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.ActivityReferralProgramBinding
import ru.telnelio.wine.features.web.WebActivity
import app.web.WebPageParams
import ru.telnelio.wine.utils.plugin.eventReferralFriendInviteScreenAppear
import referral.CityAdapterDelegate
import referral.ReferralAdapterDelegate
import app.catalog.model.ItemDiffCallback
import app.catalog.model.ListItem

class ReferralProgramActivity :
    BaseActivity<ReferralProgramViewState>(R.layout.activity_referral_program) {

    /**
     * Created on first access and then kept, so every state reuses the same adapter and only swaps
     * its items.
     */
    private val adapter: DelegatesAdapter by lazy {
        DelegatesAdapter(
            ItemDiffCallback,
                CityAdapterDelegate.create(),
                ReferralAdapterDelegate.create()
        )
    }

    // The view model instance comes from the application's component graph
    override val viewModel: ReferralViewModel by ViewModelLazy(
        ReferralViewModel::class,
        ViewModelStoreProvider(this),
        ActivityFactoryProvider(this) {
            (application as ConfigProvider).config.appComponent
                .referralViewModelProvider().getViewModel()
        },
        CreationExtrasProvider(null, this)
    )

    /**
     * Binds to the layout given to BaseActivity's constructor.
     */
    private val binding: ActivityReferralProgramBinding by viewBinding(ActivityReferralProgramBinding::bind)


    override fun initViews() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The title is blanked so the toolbar shows only the custom back arrow.
        supportActionBar?.title = ""
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)

        binding.toolbar.setNavigationOnClickListener { navigateBack() }
        binding.headerBinding.bottomNavigation.menu.findItem(R.id.menuProfile).isChecked = true
        // The lambda returns MenuHandler's result, which the navigation view takes as whether to
        // show the tapped item as selected.
        binding.headerBinding.bottomNavigation.setOnItemSelectedListener {
            MenuHandler.handleMenuItem(this, it)
        }

        binding.recyclerView.adapter = adapter
    }

    override fun getSnackbarAnchor(): ConstraintLayout {
        return binding.root
    }

    override fun onState(viewState: ReferralProgramViewState) {
        val binding = binding

        // The empty-state view stays visible until the state reports loaded.
        binding.emptyStateBinding.root.isVisible = !viewState.isLoaded

        binding.headerBinding.cartBadge.isVisible = viewState.hasCart
        // The count text is written even while the badge is hidden.
        binding.headerBinding.cartBadge.text = viewState.cartCount.toString()
        binding.headerBinding.newNotificationsIndicator.isVisible = viewState.hasUnreadMessages
        binding.btnRules.text = viewState.urlReferralText
        binding.rulesBackground.isVisible = viewState.hasReferralUrls

        // Only ListItem entries reach the adapter; items of any other type are dropped.
        adapter.setItems(viewState.items.filterIsInstance<ListItem>())

        // Listeners are reset on every state so a click uses the newest state's URLs and link
        // rather than an older capture.
        binding.btnRules.setOnDebouncedClickListener { openRules(viewState) }
        binding.layoutInvite.isVisible = viewState.isInviteButtonVisible
        binding.btnInvite.setOnDebouncedClickListener { shareReferralLink(viewState) }
    }

    private fun navigateBack() {
        onBackPressed()
    }

    private fun shareReferralLink(viewState: ReferralProgramViewState) {
        // Called on each tap, before the share chooser opens.
        eventReferralFriendInviteScreenAppear()
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, viewState.referralLink)
        startActivity(Intent.createChooser(intent, getString(R.string.user_referral_share)))
    }

    private fun openRules(viewState: ReferralProgramViewState) {
        // A null rules URL is passed on as an empty string.
        startActivity(createIntent(this, WebActivity::class.java, WebPageParams(viewState.urlReferralRules.orEmpty())))
    }
}
