/*
 * The loyalty card screen draws each LoyaltyCardViewState from LoyaltyViewModel and sends user
 * taps back to it as LoyaltyUiEvent values. onState fills in the card fields, tier colour,
 * visibility flags and operations list. onEvent handles one-off effects: it shows the QR dialog or
 * opens the rules screen. The info menu item does not open the dialog itself; it asks the view
 * model, which replies with ShowAlertDialog. While that dialog is open the window is marked
 * FLAG_SECURE. The view model is built by a factory from the application's config component.
 */
package ru.telnelio.wine.features.loyalty

import app.adapter.DelegatesAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseActivity
import app.ui.base.UiEvent
import app.ui.base.getScreenArguments
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.zxing.WriterException
import app.catalog.model.ItemDiffCallback
import java.util.Locale
import app.logging.Logger
import app.loyalty.data.LoyaltyCardArguments
import app.loyalty.data.createProductDelegate
import app.ui.dialogs.MenuHandler.handleMenuItem
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.ActivityLoyaltyCardBinding
import ru.telnelio.wine.features.loyalty.info.LoyaltyInfoActivity
import ru.telnelio.wine.features.orders.details.OrderCardActivity
import ru.telnelio.wine.utils.plugin.eventLoyaltyCardQRClick
import app.util2.formatFloat
import app.util2.DateRangeFormatter.generateQrCode
import app.util2.loadImage
import app.util2.Analytics.openLink
import app.util2.setOnDebouncedClickListener

class LoyaltyCardActivity : BaseActivity<LoyaltyCardViewState>(R.layout.activity_loyalty_card) {

    private val binding by viewBinding(ActivityLoyaltyCardBinding::bind)

    /**
     * The factory ignores modelClass and always builds a LoyaltyViewModel, so the unchecked cast
     * holds only because this delegate asks for that type.
     */
    override val viewModel: LoyaltyViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                createViewModel(this@LoyaltyCardActivity) as T
        }
    }

    /**
     * Lazy, so the adapter is created when initViews attaches it to the list; tapping a product
     * row opens the order card for its id.
     */
    private val adapter by lazy {
        DelegatesAdapter(
            ItemDiffCallback,
            createProductDelegate { openOrderCard(it) }
        )
    }

    /**
     * FLAG_SECURE stops screenshots and screen recording of the window. It is switched on only
     * while the QR dialog is open.
     */
    private fun setSecureFlag(on: Boolean) {
        if (on) {
            this.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * The when has no else branch, so any other UiEvent reaching this screen is ignored.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is LoyaltyEffect.ShowAlertDialog -> showQrDialog(event.qrLoyaltyCardNumber)
            is LoyaltyEffect.ShowRulesScreen -> openLoyaltyInfo()
        }
    }

    override fun initViews() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setTitle("")
            setHomeAsUpIndicator(R.drawable.ic_back_action)
        }
        binding.toolbar.setNavigationOnClickListener { handleNavigationClick(it) }
        // Marks the profile tab as selected, because this screen sits under profile in the bottom
        // navigation.
        with(binding.appBar.bottomNavigation.menu.findItem(R.id.menuProfile)) {
            isChecked = true
        }
        binding.appBar.bottomNavigation.setOnItemSelectedListener { onBottomNavItemSelected(it) }

        binding.itemsList.adapter = adapter

        // The subtitle tap goes through the view model, which answers with ShowRulesScreen, and
        // onEvent then opens LoyaltyInfoActivity.
        binding.tvSubtitle.setOnDebouncedClickListener { onCatalogClick(it) }
        // The button opens the external page whose address is kept in a string resource.
        binding.btnToCatalog.setOnDebouncedClickListener { onShowInfo(it) }
        // Hiding happens only in the view, so the next onState with operations loaded sets the
        // visibility again from alarmBonuses.
        binding.ivOperationsMessage.setOnDebouncedClickListener { hideOperationsMessage(it) }

    }

    private fun handleNavigationClick(view: View) {
        onBackPressed()
    }

    private fun onBottomNavItemSelected(item: MenuItem): Boolean {
        return handleMenuItem(this, item)
    }

    private fun onCatalogClick(view: View) {
        viewModel.handleEvent(LoyaltyUiEvent.OnShowRulesClicked)
    }

    private fun onShowInfo(view: View) {
        openLink(this, getString(R.string.event_loyalty_page))
    }

    private fun hideOperationsMessage(view: View) {
        binding.layoutOperationsMessage.isVisible = false
    }

    override fun getSnackbarAnchor(): CoordinatorLayout {
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The view model answers with ShowAlertDialog carrying the card number, and onEvent turns
        // that into the QR dialog.
        if (item.itemId == R.id.menu_item_info) {
            viewModel.handleEvent(LoyaltyUiEvent.OnShowAlertClicked)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_alert, menu)
        return super.onCreateOptionsMenu(menu)
    }

    private fun showQrDialog(qrLoyaltyCardNumber: String) {
        val alertDialog = AlertDialog.Builder(this)
        // The dialog gets its own window, so both the activity window and the dialog window are
        // flagged secure. The dismiss listener clears the activity flag again.
        setSecureFlag(true)

        val layoutInflater = layoutInflater
        val dialogLayout = layoutInflater.inflate(R.layout.dialog_loyalty_payment, null)
        val imageView = dialogLayout.findViewById<AppCompatImageView>(R.id.qr_code)
        val bannerCloseImage = dialogLayout.findViewById<AppCompatImageView>(R.id.bannerCloseImage)
        alertDialog.setView(dialogLayout)
        val dialog = alertDialog.create()
        dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.setOnDismissListener { setSecureFlag(false) }

        try {
            // The QR bitmap is sized from the max_width dimension. If encoding throws
            // WriterException, the error is logged and the dialog still opens with an empty image.
            val bitmap = generateQrCode(qrLoyaltyCardNumber, resources.getDimensionPixelSize(R.dimen.max_width))
            imageView.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            Logger.logDebugThrowable(e)
        }
        bannerCloseImage.setOnDebouncedClickListener { dialog.dismiss() }
        dialog.show()
        // The analytics event is sent each time the dialog is shown, tagged with the source label.
        eventLoyaltyCardQRClick("loyalty page")
    }

    private fun openOrderCard(itemId: String) {
        val intent = Intent(this, OrderCardActivity::class.java)
        intent.putExtra("itemId", itemId)
        startActivity(intent)
    }

    private fun openLoyaltyInfo() {
        val intent = Intent(this, LoyaltyInfoActivity::class.java)
        startActivity(intent)
    }

    override fun onState(viewState: LoyaltyCardViewState) {

        with(binding) {
            appBar.cartBadge.isVisible = viewState.hasCart
            appBar.cartBadge.text = viewState.cartCount.toString()
            appBar.newNotificationsIndicator.isVisible = viewState.hasUnreadMessages

            tvSubtitle.text = viewState.subtitleText
            // The bottom sheet stays visible until the state reports isLoaded.
            bottomSheet.root.isVisible = viewState.isLoaded.not()

            val loyaltyCard = viewState.loyaltyCard
            // The card fields are updated only when a card is present in the state.
            if (loyaltyCard != null) {
                cardLayout.isVisible = true

                image.loadImage(loyaltyCard.statusImg)

                // The tier colour resource from the state is resolved once and applied to every
                // text on the card.
                val contentNormalColor = ContextCompat.getColor(this@LoyaltyCardActivity, viewState.tierColorRes)
                label2.setTextColor(contentNormalColor)
                label3.setTextColor(contentNormalColor)
                label7.setTextColor(contentNormalColor)
                titleText.setTextColor(contentNormalColor)

                label4.setTextColor(contentNormalColor)
                label5.setTextColor(contentNormalColor)
                label10.setTextColor(contentNormalColor)
                label6.setTextColor(contentNormalColor)
                label8.setTextColor(contentNormalColor)
                label11.setTextColor(contentNormalColor)

                label2.text = getString(R.string.filters_loyalty_card, loyaltyCard.card)

                label3.visibility = viewState.firstCountVisibility
                // The %% escape gives a literal percent sign, so a discount of 5 becomes "5%". It
                // is put into the tier title resource and uppercased with the default locale.
                label3.text = getString(viewState.tierTitleRes, String.format("%s%%", loyaltyCard.discount)).uppercase(Locale.getDefault())
                label7.text = loyaltyCard.discountStores
                titleText.text = loyaltyCard.registrationDate

                label4.visibility = viewState.secondCountVisibility
                label4.text = getString(R.string.filters_loyalty_card_discount_to_new, loyaltyCard.discountToNew)

                // The amount is formatted by formatFloat and the rouble sign is appended to it.
                label5.text = loyaltyCard.sumMax.formatFloat() + " ₽"
                label5.visibility = viewState.pointsVisibility
                // label4 is shown only when both secondCountVisibility and pointsVisibility allow it.
                label4.visibility = if (viewState.secondCountVisibility == View.VISIBLE) viewState.pointsVisibility else viewState.secondCountVisibility
                label10.text = loyaltyCard.sum.formatFloat() + " ₽"
                label6.text = loyaltyCard.points

                // The operations block changes only once the operations have loaded; until then
                // the message and list keep their previous contents.
                if (viewState.isOperationsLoaded) {
                    // The message box is shown only when alarmBonuses is not empty.
                    layoutOperationsMessage.isVisible = viewState.alarmBonuses.isNotEmpty()
                    label9.text = viewState.alarmBonuses
                    adapter.setItems(viewState.operations)
                }
            }
            // The empty-state layout follows its own flag and does not depend on whether a card is
            // present.
            layoutEmpty.isVisible = viewState.isEmptyState
        }
    }

    /**
     * Called from the factory's create; it builds the view model through the app component's
     * loyalty factory, passing in the screen arguments.
     */
    private fun createViewModel(activity: Activity): LoyaltyViewModel {
        val config = (activity.application as ConfigProvider).getConfig()
        // The Application must implement ConfigProvider, otherwise the cast throws. The
        // arguments can be null when the intent carries none.
        return config.appComponent.loyaltyViewModelFactory().create(activity.getScreenArguments<LoyaltyCardArguments>())
    }

    companion object
}
