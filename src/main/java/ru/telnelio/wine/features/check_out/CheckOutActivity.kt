/*
 * Drives the checkout screen. It draws each CheckOutViewState from the view model into the bound
 * views, and it turns taps, switch changes, miles input and results from other screens into
 * CheckOutEvent calls back to the view model. renderState is the entry point for state and hands
 * off to helpers for the amounts, the delivery type tiles, the delivery price scale, bonuses and
 * the courier, manager or pickup delivery blocks. Because it runs on every new state, it sets
 * listeners again each time so they capture the newest state. One-off effects arrive through
 * onEvent and switch to the payment page or the success page, or show dialogs, snackbars or
 * revenue reports; sheets and timers are kept in fields so a new one replaces the old.
 */
package ru.telnelio.wine.features.check_out

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.Revenue
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Date
import kotlin.math.abs
import app.adapter.DelegatesAdapter
import app.address2.AddressItem
import app.address2.toAddressInput
import app.address2.toAddressItem
import app.ui.base.BaseActivity
import app.ui.base.UiEvent
import app.ui.base.createIntent
import app.di2.SelectCityDialogFragment
import app.di2.SelectCityItem
import app.basket.ui.createProductDelegate
import app.basket.ui.createItemDelegate
import app.catalog.model.ItemDiffCallback
import app.util2.Analytics
import app.util2.DateRangeFormatter
import app.util2.dpToPx
import app.util2.loadImage
import app.util2.setOnDebouncedClickListener
import app.util2.showColoredSnackbar
import format.formatMinusPrice
import format.formatPrice
import app.infodialog.InfoDialogArguments
import app.infodialog.InfoDialogFragment
import app.logging.Logger
import app.checkout.model.MessagesItem
import app.checkout.model.DeliveryItem
import app.config.ConfigProvider
import app.mapscreen.MapMode
import app.mapscreen.ScreenArguments
import app.web.WebPageParams
import ru.telnelio.wine.R
import app.ui.binding.ActivityCheckOutBinding
import app.ui.binding.FrameTwoButtonsBinding
import app.ui.binding.FrameTwoButtonsBinding2
import ru.telnelio.wine.features.edit_address.EditAddressActivity
import ru.telnelio.wine.features.web.WebActivity
import ru.telnelio.wine.features.evrenix.host.EvreNixActivity
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutDeliveryDataApi
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutShopDeliveryApi
import ru.telnelio.wine.service.repository.entities.api.check_out.CheckOutShopDeliveryIntervalApi
import ru.telnelio.wine.service.repository.entities.data.address.AddressEntity
import ru.telnelio.wine.ui.widget.font.SimpleTextView
import ru.telnelio.wine.utils.plugin.eventCheckoutScreenDeliveryMinSumMessageAppear
import ru.telnelio.wine.utils.plugin.eventCheckoutScreenDeliveryMinSumMessageCatalogClick
import ru.telnelio.wine.utils.plugin.eventShippingAddressBanClick
import ru.telnelio.wine.utils.plugin.eventShippingAddressSetClick
import ru.telnelio.wine.utils.plugin.eventShippingDateChangeClick
import ru.telnelio.wine.utils.plugin.eventShippingDateSetClick
import app.shipping.AddressPickerSheet
import sheets.CheckOutDateSheet
import sheets.ShopDatesSheet

/**
 * Receives state through onState and one-off effects through onEvent from BaseActivity. All user
 * input leaves this class through viewModel.handleEvent, and none of the checkout data is kept
 * here apart from what the views show.
 */
class CheckOutActivity : BaseActivity<CheckOutViewState>(R.layout.activity_pay) {

    private val binding by viewBinding(ActivityCheckOutBinding::bind)
    /**
     * The view model comes from the application's component graph. The application must implement
     * ConfigProvider, or the cast in createViewModel throws ClassCastException.
     */
    override val viewModel: CheckOutViewModel by viewModels {
        viewModelFactory { initializer { createViewModel() } }
    }


    /**
     * Counts down to opening the placed order after the success page. startOrderTimer replaces it
     * and onDestroy cancels it.
     */
    private var timer: CountDownTimer? = null
    /**
     * Hides the store-type tooltip three seconds after it appears. It restarts on each show and is
     * cancelled when the tooltips are dismissed or the activity is destroyed.
     */
    private var deliveryToolTipTimer: CountDownTimer? = null

    /**
     * The sheets are kept so that opening one first dismisses the previous sheet of the same kind,
     * which leaves at most one of each on screen.
     */
    private var addressDialog: BottomSheetDialogFragment? = null
    private var deliveryDialog: BottomSheetDialogFragment? = null

    private var storeDialog: BottomSheetDialogFragment? = null




    /**
     * Takes the result from the map screen that openShopPicker starts. Only an OK result carrying
     * a storeId extra selects a shop; any other result leaves the current choice unchanged.
     */
    private val shopLauncher =
        registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getStringExtra("storeId")?.let {
                    viewModel.handleEvent(CheckOutEvent.OnStoreChosen(it))
                }
            }
        }
    /**
     * Takes the result from the address editor, which comes in one of two shapes: a saved address
     * id, or a serialized address entity with optional info text. An OK result with neither extra
     * changes nothing.
     */
    private val addressLauncher =
        registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    // The address_id case is checked first. An intent carrying both extras is
                    // therefore treated as a saved internal address, and the serialized entity is
                    // ignored.
                    when {
                        it.hasExtra("address_id") ->
                            viewModel.handleEvent(CheckOutEvent.OnSaveInternalAddress(
                                    it.getStringExtra("address_id")
                                )
                            )
                        it.hasExtra("address") -> {
                            // The editor must put an AddressEntity under this key, because any
                            // other value fails the cast.
                            val api =
                                it.getSerializableExtra("address") as AddressEntity
                            viewModel.handleEvent(CheckOutEvent.OnSaveCheckedAddress(
                                    api.toAddressItem()
                                )
                            )
                            // The info text appears at once, before the view model's next state
                            // arrives.
                            val address = it.getStringExtra("info")
                            if (address != null) {
                                binding.tvAddressInfo.setText(address)
                            }
                        }
                    }
                }
            }
        }
    /**
     * Only an OK result that carries an intent clears the order. Closing the web page without data
     * leaves the order in place.
     */
    private val webLauncher =
        registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                viewModel.handleEvent(CheckOutEvent.OnOrderClear)
            }
        }

    /**
     * Created on first use, when initViews attaches them. Product rows and payment rows share the
     * same diff callback.
     */
    private val imagesAdapter: DelegatesAdapter by lazy { createImagesAdapter() }
    private val paymentAdapter: DelegatesAdapter by lazy { createPaymentAdapter() }
    private var infoDialog: BottomSheetDialogFragment? = null
    /**
     * Kept so that each pickup render can remove the watcher it added last time before it adds a
     * new one.
     */
    private var milesWatcher: TextWatcher? = null


    override fun getSnackbarAnchor(): View { return binding.root }

    override fun onState(state: CheckOutViewState) { renderState(state) }

    /**
     * Runs for every new state. Listeners are set again inside each block so their lambdas see the
     * latest state. Apart from milesWatcher and the dialog fields, nothing here keeps state
     * between calls.
     */
    fun renderState(state: CheckOutViewState) {
        with(binding) {
            // The header is only touched while the form is showing. The payment page reuses
            // tvHeaderCity for its own title, and a state update would overwrite that title.
            // onBackPressed restores the city when the user returns to the form.
            if (nestedScroll.isVisible) {
                layoutHeaderCity.isVisible = state.cityName != null
                if (state.cityName != null)
                tvHeaderCity.text = state.cityName
            }

            // The order matters. renderBonuses may uncheck switchBonuses and send events;
            // renderDelivery runs later, sets the switch from state again and attaches the
            // listener that matches the delivery type.
            renderAmounts(state)
            renderPaymentInfo(state)
            renderDeliveryTypes(state)
            renderDeliveryPrice(state)
            renderBonuses(state)

            // Assigning new lists lets the adapters diff them against the previous ones through
            // ItemDiffCallback.
            imagesAdapter.items = state.activeItems
            paymentAdapter.items = state.paymentItem

            layoutOrderImages.isVisible = true

            tvPaymentDescription.text = state.deliveryTitle

            // Hidden when there is no common item, or when its discount text is null or empty.
            layoutDiscountInformer.isVisible = !state.commonItem?.discountCart.isNullOrEmpty()

            tvDiscountInformer.text = state.commonItem?.discountCart
            tvUserName.text = state.orderItem?.userName
            tvTooltipCourier.text = state.messages?.minPriceForDeliverySubtitle

            // Set again on every render so that the click logs the current total.
            tvTooltipCourierToCatalog.setOnDebouncedClickListener { onCatalogLinkClick(state) }

            renderDelivery(state)

            layoutBonusesBanner.root.isVisible = state.isSpendMilesAvailable

            // The main layout appears once the first common item arrives, and nothing here hides
            // it again.
            if (state.commonItem != null) {
                layoutMain.isVisible = true
            }

            bntOrder.isEnabled = state.canCreateOrder

            // The manager call switch exists only while the messages carry its text. Every toggle
            // by the user is forwarded as OnNeedManagerChanged.
            switchPrive.isVisible = !state.messages?.needManagerCallText.isNullOrEmpty()
            switchPrive.text = state.messages?.needManagerCallText
            switchPrive.setOnCheckedChangeListener { _, isChecked -> onPrivilegeChanged(isChecked) }

            // Tapping the header city opens the city picker through showManagerDelivery.
            layoutHeaderCity.setOnDebouncedClickListener { showManagerDelivery(state) }
        }
    }

    fun renderDelivery(state: CheckOutViewState) {
        with(binding) {
            val checkedDelivery = state.checkedDelivery
            if (checkedDelivery != null) {
                tvDeliverySubtitle.text = checkedDelivery.name
                ivBonusesDetailTitle.isVisible = true
                layoutBonusesDetailTitle.isEnabled = true
                // Removing the listener first stops the isChecked assignment below from being sent
                // back as a user event; each branch then attaches its own listener. For a delivery
                // type other than the three handled here, the switch is left with no listener.
                switchBonuses.setOnCheckedChangeListener(null)
                when (checkedDelivery.type) {
                    "microservice" -> {
                        switchBonuses.isChecked = state.isSpendBonuses
                        renderCourierDelivery(state)
                    }
                    "manager" -> {
                        switchBonuses.isChecked = state.isSpendBonuses
                        renderManagerDelivery(checkedDelivery)
                    }
                    "pickup" -> {
                        // For pickup, the switch also shows as on when only miles are being spent.
                        switchBonuses.isChecked = state.isSpendBonuses || state.hasSpendMiles
                        renderPickupDelivery(checkedDelivery, state)
                    }
                }
            }
        }
    }

    /**
     * Manager delivery shows only the ask-manager block with the option's name. The address block,
     * the shop card, the price scale and the tomorrow note are all hidden. The switch sends only
     * the plain bonuses toggle.
     */
    private fun renderManagerDelivery(checkedDelivery: DeliveryItem) {
        with(binding) {
            layoutWineStore.isVisible = false
            layoutDeliveryInfo.isVisible = false
            layoutDeliveryAskManager.isVisible = true
            layoutBtnDelivery.isVisible = false
            layoutDeliverySubtitle.isVisible = false
            tvShopTomorrowInfoLayout.isVisible = false
            clDeliveryPrice.isVisible = false
            tvDeliveryTitle.isVisible = true
            tvDeliveryAskManager.text = checkedDelivery.name
            switchBonuses.setOnCheckedChangeListener { _, isChecked ->
                viewModel.handleEvent(CheckOutEvent.OnUseBonusesChanged(isChecked))
            }
        }
    }

    /**
     * Pickup has two layouts. With a chosen shop it shows the shop card, the date, labels and
     * notes; without one it shows a button that opens the shop map. In both cases it rebuilds the
     * miles watcher and picks the bonus switch listener by payment mode.
     */
    private fun renderPickupDelivery(checkedDelivery: DeliveryItem, state: CheckOutViewState) {
        with(binding) {
            layoutDeliveryResult.isVisible = false
            layoutDeliveryAskManager.isVisible = false
            layoutDeliveryInfo.isVisible = false
            layoutDelivery.isVisible = true
            tvDeliveryTitle.isVisible = false
            val shop = state.checkedShop
            // A chosen shop whose stock types lack pickup gets the option's alternative
            // description. A null shop, or one that supports pickup, gets the plain name.
            if (shop != null && !shop.stockTypes.contains("pickup")) {
                tvDeliverySubtitle.text = checkedDelivery.notWinestoreDescription
            } else {
                tvDeliverySubtitle.text = checkedDelivery.name
            }
            clDeliveryPrice.isVisible = false
            tvDeliveryTomorrowInfoLayout.isVisible = false
            tvShopTomorrowInfoLayout.isVisible = false
            // Reset before the shop branch, so the subtitle appears only where that branch turns
            // it back on.
            layoutDeliverySubtitle.isVisible = false
            if (state.checkedShop != null) {
                layoutDeliverySubtitle.isVisible = true
                layoutWineStore.isVisible = true
                layoutBtnDelivery.isVisible = false
                tvWineStoreName.text = state.checkedShop.name
                tvWineStoreAddress.text = state.checkedShop.address
                ivBySimpleLabel.isVisible = state.checkedShop.isBySimple
                btnWineStoreShopDelivery.setOnDebouncedClickListener { openShopPicker(state) }
                val shopDate = state.deliveryShopData
                if (shopDate != null) {
                    tvShopDeliveryDate.text = shopDate.name
                    if (!shopDate.message.isNullOrEmpty()) {
                        // The message is HTML and is rendered through DateRangeFormatter.fromHtml.
                        // A non-empty message shows the shop note and always hides the courier
                        // note.
                        tvShopTomorrowInfo.text = shopDate.message.let { DateRangeFormatter.fromHtml(it) }
                        tvShopTomorrowInfoLayout.isVisible = true
                        tvDeliveryTomorrowInfoLayout.isVisible = false
                    } else {
                        tvShopTomorrowInfoLayout.isVisible = false
                        tvDeliveryTomorrowInfoLayout.isVisible = false
                    }
                    // Express booking replaces the subtitle with today's description and hides the
                    // subtitle when that text is null or empty.
                    if (state.isExpressBooking) {
                        tvDeliverySubtitle.text = state.effectivePriceItem?.todayDescription
                        layoutDeliverySubtitle.isVisible = !state.effectivePriceItem?.todayDescription.isNullOrEmpty()
                    }
                    tvDeliverySubtitleSomeItem.text = state.effectivePriceItem?.someItemsNotAvailable
                    layoutDeliverySubtitleSomeItem.isVisible =
                        !state.effectivePriceItem?.someItemsNotAvailable.isNullOrEmpty()
                    btnDateShopDelivery.setOnDebouncedClickListener { showShopDatesDialog(state, shopDate) }
                    // A shop with the delivery_point stock type always gets the first label and
                    // the informer. When the date also carries an informer date, that date is
                    // formatted into the informer text and the generic subtitle is hidden.
                    if (state.checkedShop.stockTypes.contains("delivery_point")) {
                        tvPickupLabel.setText(2131952847)
                        layoutInformerDeliveryPoint.isVisible = true
                        val dateInformerDeliveryPoint = shopDate.dateInformerDeliveryPoint
                        if (dateInformerDeliveryPoint != null) {
                            layoutDeliverySubtitle.isVisible = false
                            tvInformerDeliveryPoint.text = getString(2131951802, dateInformerDeliveryPoint)
                        }
                    } else {
                        // For any other shop, the label depends on whether any items are reserved.
                        tvPickupLabel.setText(if (state.reservItems.isNotEmpty()) 2131952847 else 2131952846)
                        layoutInformerDeliveryPoint.isVisible = false
                    }
                }
                // Bonus details are shown and clickable only when the shop is not flagged
                // isBySimple.
                ivBonusesDetailTitle.isVisible = !state.checkedShop.isBySimple
                layoutBonusesDetailTitle.isEnabled = !state.checkedShop.isBySimple
            } else {
                layoutBtnDelivery.isVisible = true
                layoutWineStore.isVisible = false
                // Without a shop, the button, header and label texts depend on whether reserved
                // items exist. Tapping the button opens the same map picker as the shop card.
                if (state.reservItems.isNotEmpty()) {
                    btnDelivery.setText(2131951752)
                    tvDeliveryHeader.setText(2131952847)
                    tvPickupLabel.setText(2131952847)
                } else {
                    btnDelivery.setText(2131951751)
                    tvDeliveryHeader.setText(2131952846)
                    tvPickupLabel.setText(2131952846)
                }
                btnDelivery.setOnDebouncedClickListener { openShopPicker(state) }
            }
            // Remove, then add again. Without the removal, each render would add another watcher,
            // and every keystroke would send OnMilesChanged once for each earlier render.
            milesWatcher?.let { etMiles.removeTextChangedListener(it) }
            milesWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Empty or non-numeric input, including numbers too large for Int, is sent as
                    // 0 miles.
                    viewModel.handleEvent(CheckOutEvent.OnMilesChanged(s?.toString()?.toIntOrNull() ?: 0))
                }
            }
            etMiles.addTextChangedListener(milesWatcher)
            // In miles mode the switch controls both bonuses and miles, and the tabs choose
            // between them. Otherwise the switch toggles bonuses only, and only when there is an
            // amount available to spend.
            if (state.bonusState?.isMilesPayment == true) {
                // The miles input is capped at the configured miles limit, or at 0 when the miles
                // config or its limit is missing.
                etMiles.filters = arrayOf<InputFilter>(MinMaxInputFilter(0, state.commonItem?.configMiles?.maxLimit ?: 0))
                tvBonusesTab.text = state.messages?.bonusesTitle
                tvMilesTab.text = state.messages?.bonusesMilesTitle
                switchBonuses.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.handleEvent(CheckOutEvent.OnUseBonusesAndMilesChanged(isChecked))
                    // Turning the switch on selects the bonuses tab. Turning it off clears the
                    // miles field, which makes the watcher send OnMilesChanged(0), and then turns
                    // bonuses off.
                    if (isChecked) {
                        switchBonusesTab(true, state)
                    } else {
                        etMiles.setText("")
                        viewModel.handleEvent(CheckOutEvent.OnUseBonusesChanged(false))
                    }
                }
                tvBonusesTab.setOnClickListener { switchBonusesTab(true, state) }
                tvMilesTab.setOnClickListener { switchBonusesTab(false, state) }
            } else if ((state.effectivePriceItem?.availableToSpend ?: 0) != 0) {
                switchBonuses.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.handleEvent(CheckOutEvent.OnUseBonusesChanged(isChecked))
                }
            }
        }
    }

    /**
     * Courier delivery shows either a button to add or pick an address or, once an address is
     * checked, the address card. Below that it shows the date and interval block or a no-intervals
     * message, followed by the interval price and the tomorrow note.
     */
    private fun renderCourierDelivery(state: CheckOutViewState) {
        with(binding) {
            layoutDeliveryAskManager.isVisible = false
            layoutDelivery.isVisible = true
            layoutDeliveryInfo.isVisible = false
            layoutWineStore.isVisible = false
            layoutDeliverySubtitleSomeItem.isVisible = false
            tvDeliveryTomorrowInfoLayout.isVisible = false
            tvShopTomorrowInfoLayout.isVisible = false
            tvDeliveryTitle.isVisible = false
            layoutDeliverySubtitle.isVisible = false
            layoutBtnDelivery.isVisible = true
            // The button text and action depend on whether the user has saved addresses. With
            // some, the tap opens the picker sheet; with none, it opens an empty address editor.
            btnDelivery.setText(if (!state.userAddresses.isNullOrEmpty()) 2131952773 else 2131951650)
            tvDeliveryHeader.setText(2131952239)
            btnDelivery.setOnDebouncedClickListener {
                if (!state.userAddresses.isNullOrEmpty()) {
                    showAddressDialog(state)
                } else {
                    openEditAddress(null)
                }
            }
            btnDeliveryInfo.setOnDebouncedClickListener { showAddressDialog(state) }
            state.checkedAddress?.let { address ->
                tvDeliveryInfoAddress.text = address.addressShort ?: address.address
                tvDeliveryInfoAddressSubtitle.text = address.fullAddress
                tvDeliveryInfoAddressSubtitle.isVisible = address.fullAddress.isNotEmpty()
                layoutDeliveryInfo.isVisible = true
                layoutBtnDelivery.isVisible = false
                layoutNoAddressInfo.isVisible = address.address.isNullOrEmpty()
            }
            layoutDeliveryIntervalInfo.isVisible = false
            layoutDeliveryNoIntervals.isVisible = false
            val delivery = state.deliveryInfo
            if (delivery != null) {
                val info = delivery.info
                // A forbidden delivery sends an analytics event with the short address. This
                // happens on every render that sees the flag, and only when a short address
                // exists.
                if (delivery.isForbidden) {
                    state.checkedAddress?.addressShort?.let { eventShippingAddressBanClick(it) }
                }
                // Non-empty info text means no date can be picked. The text is shown, and the
                // chosen date and interval are cleared in the view model on each such render.
                if (!info.isNullOrEmpty()) {
                    layoutDeliveryNoIntervals.isVisible = true
                    tvDeliveryNoIntervals.text = info
                    viewModel.handleEvent(CheckOutEvent.OnDeliveryDateAndTimeChanged(null, null))
                } else {
                    layoutDeliveryIntervalInfo.isVisible = true
                    layoutDeliveryNoIntervals.isVisible = false
                    btnDeliveryIntervalInfo.setOnDebouncedClickListener {
                        showDeliveryDatesDialog(delivery)
                        eventShippingDateChangeClick()
                    }
                }
            }
            // An interval price above 0 is shown formatted. A price of 0 or less shows the free
            // label instead.
            state.deliveryInterval?.let { interval ->
                tvDeliveryInfoInterval.text = interval.name ?: ""
                val price = interval.price
                if (price > 0) {
                    tvDeliveryInfoPrice.text = formatPrice(price)
                    tvDeliveryInfoPrice.isVisible = true
                    tvDeliveryInfoPriceFree.isVisible = false
                } else {
                    tvDeliveryInfoPrice.isVisible = false
                    tvDeliveryInfoPriceFree.isVisible = true
                }
            }
            state.deliveryData?.let { date ->
                tvDeliveryInfoDate.text = date.name
                if (!date.message.isNullOrEmpty()) {
                    // The HTML note is handled as in pickup, except that the courier note shows
                    // and the shop note is hidden.
                    tvDeliveryTomorrowInfo.text = date.message.let { DateRangeFormatter.fromHtml(it) }
                    tvDeliveryTomorrowInfoLayout.isVisible = true
                    tvShopTomorrowInfoLayout.isVisible = false
                } else {
                    tvDeliveryTomorrowInfoLayout.isVisible = false
                    tvShopTomorrowInfoLayout.isVisible = false
                }
            }
            switchBonuses.setOnCheckedChangeListener { _, isChecked ->
                viewModel.handleEvent(CheckOutEvent.OnUseBonusesChanged(isChecked))
            }
        }
    }

    /**
     * The type switcher appears only when there is more than one delivery option. The tiles are
     * filled from the options typed microservice and pickup, and other types are ignored. A
     * disabled option shows the overlay on its tile but stays clickable.
     */
    private fun renderDeliveryTypes(state: CheckOutViewState) {
        with(binding) {
            if ((state.commonItem?.delivery?.size ?: 0) > 1) {
                state.commonItem?.delivery?.forEach { item ->
                    if (item.type == "microservice") {
                        ivChangeDeliveryCourier.loadImage(item.icon)
                        tvChangeDeliveryCourier.text = item.name
                        layoutChangeDeliveryCourierDisabled.isVisible = item.disable
                    }
                    if (item.type == "pickup") {
                        ivChangeDeliveryStore.loadImage(item.icon)
                        tvChangeDeliveryStore.text = item.name
                        layoutChangeDeliveryStoreDisabled.isVisible = item.disable
                    }
                }
                layoutChangeDelivery.isVisible = true
                // The two backgrounds swap between the tiles according to which type is checked. A
                // checked type of any other kind leaves the backgrounds as they were.
                state.checkedDelivery?.let {
                    if (it.type == "microservice") {
                        layoutChangeDeliveryCourier.setBackgroundResource(2131230888)
                        layoutChangeDeliveryStore.setBackgroundResource(2131231689)
                    } else if (it.type == "pickup") {
                        layoutChangeDeliveryCourier.setBackgroundResource(2131231689)
                        layoutChangeDeliveryStore.setBackgroundResource(2131230888)
                    }
                }
                // The click handlers capture this state, so a tap works against the options as of
                // the last render.
                layoutChangeDeliveryCourier.setOnDebouncedClickListener { onCourierTypeClick(state) }
                layoutChangeDeliveryStore.setOnDebouncedClickListener { onStoreTypeClick(state) }
            } else {
                layoutChangeDelivery.isVisible = false
            }
        }
    }

    /**
     * Acts only when courier is not already the checked type. A disabled courier option shows the
     * courier tooltip and logs the total against the config's minimum price; that tooltip has no
     * timer and stays until closed. An enabled option asks the view model to switch.
     */
    private fun onCourierTypeClick(state: CheckOutViewState) {
        if (state.checkedDelivery == null || state.checkedDelivery.type != "microservice") {
            state.commonItem?.let { config ->
                config.delivery?.forEach { item ->
                    if (item.type == "microservice") {
                        if (item.disable) {
                            binding.toolTipCourier.isVisible = true
                            eventCheckoutScreenDeliveryMinSumMessageAppear(state.totalPrice, config.defaultMinPrice)
                        } else {
                            viewModel.handleEvent(CheckOutEvent.OnSwitchDelivery(item))
                        }
                    }
                }
            }
        }
    }

    /**
     * Works like the courier tile, except that a disabled pickup option shows the delivery
     * tooltip, which hides itself after three seconds.
     */
    private fun onStoreTypeClick(state: CheckOutViewState) {
        if (state.checkedDelivery == null || state.checkedDelivery.type != "pickup") {
            state.commonItem?.delivery?.forEach { item ->
                if (item.type == "pickup") {
                    if (item.disable) {
                        showDeliveryTooltip()
                    } else {
                        viewModel.handleEvent(CheckOutEvent.OnSwitchDelivery(item))
                    }
                }
            }
        }
    }

    private fun showDeliveryTooltip() {
        binding.toolTipDelivery.isVisible = true
        showDeliveryTooltipTimer()
    }

    /**
     * Selects the bonuses tab or the miles tab. Clearing the miles field first sends
     * OnMilesChanged(0) through the watcher, so every tab switch resets the spent miles. The
     * bonuses tab hides the miles field and turns bonuses on only when availableToSpend is
     * positive. The miles tab shows the field and turns bonuses off.
     */
    private fun switchBonusesTab(isBonuses: Boolean, state: CheckOutViewState) {
        with(binding) {
            etMiles.setText("")
            val bonuses = state.effectivePriceItem?.availableToSpend ?: 0
            if (isBonuses) {
                layoutDiscountMiles.isVisible = false
                tvBonusesTab.setBackgroundResource(2131230874)
                tvMilesTab.setBackgroundResource(2131230940)
                // The selected tab gets the darker text colour and the other tab the lighter one.
                // The miles branch swaps both the colours and the backgrounds.
                tvBonusesTab.setTextColor(Color.parseColor("#28282A"))
                tvMilesTab.setTextColor(Color.parseColor("#89898A"))
                etMiles.isVisible = false
                tvMilesError.isVisible = false
                if (bonuses > 0) {
                    viewModel.handleEvent(CheckOutEvent.OnUseBonusesChanged(true))
                }
            } else {
                tvBonusesTab.setBackgroundResource(2131230873)
                tvMilesTab.setBackgroundResource(2131230941)
                tvBonusesTab.setTextColor(Color.parseColor("#89898A"))
                tvMilesTab.setTextColor(Color.parseColor("#28282A"))
                etMiles.isVisible = true
                tvMilesError.isVisible = false
                viewModel.handleEvent(CheckOutEvent.OnUseBonusesChanged(false))
            }
            // The miles description appears only on the miles tab, and only when the miles config
            // reports that miles are available.
            tvBonusesDescription.isVisible = state.commonItem?.configMiles?.available == true && !isBonuses
            tvBonusesDescription.text = state.messages?.milesDescription
        }
    }

    /**
     * Draws the delivery price scale: one equal-width label for each threshold in deliveryPrices,
     * with every threshold at or above the current interval price highlighted. It also sets a
     * progress bar, and shows a catalog button while progress is below 100.
     */
    private fun CheckOutActivity.renderDeliveryPrice(state: CheckOutViewState) {
        with(binding) {
            if (state.deliveryPriceInfo != null) {
                clDeliveryPrice.isVisible = true
                // Cleared first because this runs on every state and would otherwise add another
                // row of labels.
                layoutDeliveryPrices.removeAllViews()
                // When no interval is chosen the price counts as 0. Every non-negative threshold
                // is then highlighted and the bar is full.
                val price = state.deliveryInterval?.price ?: 0
                val prices = state.deliveryPriceInfo.deliveryPrices
                for (value in prices) {
                    val view: TextView = SimpleTextView(this@CheckOutActivity)
                    view.text = value.toString()
                    view.gravity = Gravity.CENTER_HORIZONTAL
                    if (value >= price) {
                        view.setTextColor(Color.parseColor("#3548F5"))
                    }
                    layoutDeliveryPrices.addView(view, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                }
                tvDeliveryPriceInfo.text = state.deliveryPriceInfo.mess
                val progress: Int
                if (price > 0) {
                    // Progress places the bar at the threshold nearest the current price; on a
                    // tie, minByOrNull keeps the earlier one. With prices [0, 1000, 3000] and
                    // price 1000, the index is 1, so 1/2*100 gives 50, and the step below raises
                    // it to 75. With price 3000, the index is 2, giving exactly 100, so there is
                    // no adjustment and the catalog button hides.
                    val closest = prices.minByOrNull { abs(price - it) }
                    val index = prices.indexOf(closest ?: 0)
                    // Dividing by size minus one maps the first threshold to 0 and the last to
                    // 100.
                    var value = (index.toDouble() / (prices.size - 1) * 100).toInt()
                    // Below the last step the bar stops halfway to the next step
                    if (value < 100) {
                        val next = (index + 1).toDouble() / (prices.size - 1) * 100
                        value = (value + (next - value) / 2).toInt()
                    }
                    progress = value
                } else {
                    progress = 100
                }
                progressDeliveryPrice.progress = progress
                if (progress < 100) {
                    // The catalog link is a string resource, opened through Analytics.openLink.
                    btnShowCatalog.setOnClickListener { Analytics.openLink(this@CheckOutActivity, getString(2131951805)) }
                    btnShowCatalog.isVisible = true
                } else {
                    btnShowCatalog.isVisible = false
                }
            } else {
                clDeliveryPrice.isVisible = false
            }
        }
    }

    /**
     * Fills the QR-only payment notice and the employee disclaimer. When messages are null, the
     * previous texts stay.
     */
    private fun renderPaymentInfo(state: CheckOutViewState) {
        with(binding) {
            state.messages?.let { messages ->
                tvNoticeTitle.text = messages.onlyQrStepOne
                tvNoticeText.text = messages.onlyQrStepTwo
                tvNoticeFooter.text = messages.onlyQrStepThree
                tvNoticeCaption.text = messages.disclaimerEmployee
            }
        }
    }

    /**
     * Fills the totals card from effectivePriceItem. When that item is null the card keeps its
     * previous values, but the order button text, the promo note and the payment description still
     * update.
     */
    private fun CheckOutActivity.renderAmounts(state: CheckOutViewState) {
        with(binding) {
            bntOrder.text = getString(state.deliveryMessageRes)
            layoutNoBonusesForPromo.isVisible = state.isPaymentReady
            tvNoBonusesForPromo.text = state.messages?.noBonusesForPromo
            state.effectivePriceItem?.let { amounts ->
                tvResultItems.text =
                    resources.getQuantityString(2131820559, amounts.availableItemsCount, amounts.availableItemsCount)
                tvResultSum.text = formatPrice(amounts.basketPrice)
                layoutDiscount.isVisible = amounts.discountPrice > 0
                tvResultDiscount.text = formatMinusPrice(amounts.discountPrice)
                // The miles rows follow hasSpendMiles and the bonuses row follows isSpendBonuses,
                // so each discount line shows only while that discount is applied.
                layoutDiscountMiles.isVisible = state.hasSpendMiles
                tvResultMiles.isVisible = state.hasSpendMiles
                tvResultMilesDiscount.text = formatMinusPrice(state.totalMiles)
                layoutDiscountBonuses.isVisible = state.isSpendBonuses
                tvResultBonuses.text = formatMinusPrice(amounts.availableToSpend)
                layoutDeliveryResult.isVisible = state.isMicroserviceDelivery
                // A positive interval price is shown formatted. No interval, or a price of 0,
                // shows the free text.
                tvResultDelivery.text =
                    if ((state.deliveryInterval?.price ?: 0) > 0) {
                        state.deliveryInterval?.let { formatPrice(it.price) }
                    } else {
                        getString(2131951927)
                    }
                tvResultTotal.text = formatPrice(state.totalPrice)
                tvResultMiles.text =
                    resources.getQuantityString(2131820550, state.spendMiles, state.spendMiles)
                layoutBonuses.isVisible = amounts.addPoints > 0
                tvBonusesAccrual.text =
                    resources.getQuantityString(2131820553, amounts.addPoints, amounts.addPoints)
            }
            // The description is visible only when there are no payment items.
            tvPaymentDescription.isVisible = state.paymentItem.isEmpty()
        }
    }

    /**
     * Shows the bonus block according to the bonus state's visibility. It sets the switch's
     * enabled state, the subtitle, the warning and the miles controls, and it binds the details
     * tap to the info sheet.
     */
    private fun CheckOutActivity.renderBonuses(state: CheckOutViewState) {
        with(binding) {
            val bonusesState = state.bonusState
            if (bonusesState != null) {
                // If the block is hidden while bonuses or miles are in use, both are reset in the
                // view model and the switch is unchecked, so no hidden discount stays applied.
                if ((state.isSpendBonuses || state.hasSpendMiles) && bonusesState.bonusBlockVisibility == CheckOutBonusState.BonusBlockVisibility.Hidden) {
                    viewModel.handleEvent(CheckOutEvent.OnMilesChanged(0))
                    viewModel.handleEvent(CheckOutEvent.OnUseBonusesChanged(false))
                    switchBonuses.isChecked = false
                }
                tvBonusesTitle.text = bonusesState.bonusesPay
                // The switch works only when the bonus state enables the block and the view state
                // does not disable bonuses.
                switchBonuses.isEnabled = bonusesState.isBonusBlockEnabled && !state.isBonusesDisabled
                // The subtitle is the miles description or the points description, depending on
                // the payment mode, and is rendered as HTML.
                tvBonusesSubtitle.text = (if (bonusesState.isMilesPayment) bonusesState.bonusMiles.milesDescription else bonusesState.bonusPoints.bonusDescription).let { DateRangeFormatter.fromHtml(it) }
                layoutBonusesWarning.root.isVisible = bonusesState.isPickupShopBySimple
                layoutBonusesWarning.textView.text = bonusesState.noBonusesMessage.let { DateRangeFormatter.fromHtml(it) }
                layoutBonusesAndMilesSwitcher.isVisible = bonusesState.isMilesPayment
                layoutBonusesDetail.isVisible = bonusesState.isMilesPayment
                layoutBonusesDetailTitle.setOnDebouncedClickListener { showBonusInfo(bonusesState) }
            }
            // Visible only for the Visible variant. A null bonus state hides the whole block.
            layoutBonusesMain.isVisible = bonusesState?.bonusBlockVisibility is CheckOutBonusState.BonusBlockVisibility.Visible
        }
    }

    /**
     * Opens an info sheet with the bonus title and HTML text taken from the bonus state.
     */
    private fun CheckOutActivity.showBonusInfo(bonusesState: CheckOutBonusState) {
        InfoDialogFragment.newInstance(
            InfoDialogArguments(
                bonusesState.bonusesBottomSheetTitle,
                InfoDialogArguments.InfoText.HtmlText(bonusesState.bonusesBottomSheetText)
            )
        ).show(supportFragmentManager, null)
    }


    private fun CheckOutActivity.onPrivilegeChanged(checked: Boolean) {
        viewModel.handleEvent(CheckOutEvent.OnNeedManagerChanged(checked))
    }

    /**
     * Both order buttons send OnOrderClicked with the notification check made at tap time. The
     * order button also passes true as the second argument; the payment button leaves that
     * argument at its default.
     */
    private fun CheckOutActivity.onOrderClick() {
        viewModel.handleEvent(CheckOutEvent.OnOrderClicked(hasNotificationPermission(), true))
    }

    private fun CheckOutActivity.onPaymentClick() {
        viewModel.handleEvent(CheckOutEvent.OnOrderClicked(hasNotificationPermission()))
    }

    private fun CheckOutActivity.onCourierTooltipClose() {
        binding.toolTipCourier.isVisible = false
    }

    /**
     * Any tap on the content closes both tooltips and stops the store tooltip timer, so it cannot
     * fire later.
     */
    private fun CheckOutActivity.onTooltipsDismiss() {
        binding.toolTipDelivery.isVisible = false
        binding.toolTipCourier.isVisible = false
        cancelDeliveryTimer()
    }

    /**
     * Logs the checkout total against the config's default minimum price, which is 0 when the
     * config is missing, tagged with the checkout page source. It then opens the add-products
     * deeplink from the messages.
     */
    private fun CheckOutActivity.onCatalogLinkClick(state: CheckOutViewState) {
        eventCheckoutScreenDeliveryMinSumMessageCatalogClick(
            state.totalPrice,
            state.commonItem?.defaultMinPrice ?: 0,
            "checkout page"
        )
        Analytics.openLink(this, state.messages?.addProductForDeliveryDeeplink.orEmpty())
    }

    /**
     * Without a URL nothing is shown. The dialog has only an OK button and cannot be cancelled, so
     * the only way forward from it is to open the payment page.
     */
    private fun CheckOutActivity.showRedirectDialog(url: String?, orderId: String?) {
        if (url != null) {
            showDialog(
                params =
                DialogParameters(
                    title = getString(R.string.order_success_redirect_to_payment),
                    message = null,
                    okButtonDialog =
                    DialogParameters.ButtonDialog(getString(R.string.mapTry)) {
                        openWebPage(url, orderId)
                    },
                    cancelButtonDialog = null
                )
            )
        }
    }

    /**
     * Opened through webLauncher so that its result can clear the order. The page is told to close
     * on back, and it carries the order id.
     */
    private fun CheckOutActivity.openWebPage(url: String, orderId: String?) {
        webLauncher.launch(
            createIntent(this,
                WebActivity::class.java,
                WebPageParams(
                    url,
                    orderId = orderId,
                    closeOnBack = true
                )
            )
        )
    }

    /**
     * Reports one purchase to AppMetrica, with the token as both the product id and the OrderID
     * value in the JSON payload. Any exception from building or sending the report is logged and
     * swallowed, so a failed report does not stop the order flow.
     */
    private fun CheckOutActivity.reportRevenue3(token: String?, quantity: Int, price: Int) {
        try {
            // Revenue is passed in millionths of a rouble and built from the per-unit price. The
            // price is scaled before the division, so price 1500 with quantity 2 gives
            // 750,000,000, and price 1000 with quantity 3 gives 333,333,333. A quantity of zero
            // throws ArithmeticException, which the catch below logs instead of crashing.
            val revenue =  ((price * 1000000L) / quantity)
            val currency = Currency.getInstance("RUB")
            val revenueInput: Revenue = Revenue.newBuilder(revenue, currency)
                .withProductID(token)
                .withQuantity(
                    quantity
                )
                .withPayload("{\"OrderID\":"+token+"}")
                .build()
            AppMetrica.getReporter(applicationContext, "APPMETRICA_API_KEY")
                .reportRevenue(revenueInput)
        } catch (exc: Exception) {
            Logger.logDebugThrowable(exc)
        }
    }

    /**
     * Builds a dialog that back presses and outside taps cannot close. The OK button always shows,
     * and each button runs its callback before dismissing the dialog; a null caption keeps the
     * layout's own text. A title, when present, also recolours the message text, and a null title
     * or message hides its view.
     */
    private fun CheckOutActivity.showDialog(params: DialogParameters) {
        val dialogBinding = FrameTwoButtonsBinding2.inflate(layoutInflater)
        val builder = AlertDialog.Builder(this)
        builder.setView(dialogBinding.root)
        val dialog = builder.create().apply {
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        with(dialogBinding) {
            with(params) {
                okButton.setOnClickListener { okButtonDialog.clicked(); dialog.dismiss() }
                okButtonDialog.caption?.let { okButton.text = it }
                if (cancelButtonDialog != null) {
                    cancelButton.isVisible = true
                    cancelButton.setOnClickListener { cancelButtonDialog.clicked(); dialog.dismiss() }
                    cancelButtonDialog.caption?.let { cancelButton.text = it }
                } else {
                    cancelButton.isVisible = false
                }
                if (title != null) {
                    titleText.isVisible = true
                    titleText.text = title
                    messageText.setTextColor(ResourcesCompat.getColor(resources, 2131100620, null))
                } else {
                    titleText.isVisible = false
                }
                if (message != null) {
                    messageText.isVisible = true
                    messageText.text = message
                } else {
                    messageText.isVisible = false
                }
            }
        }
        dialog.show()
    }

    /**
     * Reached through openConfirmDialog. The frame gets 20 dp side padding, and the dialog can
     * only be closed with its buttons.
     */
    private fun showCityChangeDialog(messages: MessagesItem, city: SelectCityItem) {
        val dialogBinding = FrameTwoButtonsBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(this)
        val root = dialogBinding.root
        val padding = dpToPx(20f)
        root.setPadding(padding, 0, padding, 0)
        builder.setView(root)
        val dialog = builder.create().apply {
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialogBinding.firstText.text = messages.changeCityTitle
        dialogBinding.secondText.text = messages.changeCityText
        dialogBinding.secondButton.setOnDebouncedClickListener { dialog.dismiss() }
        // The city changes only on "Change city"; "Cancel" just closes the dialog.
        dialogBinding.firstButton.setOnDebouncedClickListener {
            viewModel.handleEvent(CheckOutEvent.OnCityChange(city))
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun CheckOutActivity.cancelTimer() {
        timer?.cancel()
    }
    private fun CheckOutActivity.cancelDeliveryTimer() {
        deliveryToolTipTimer?.cancel()
    }

    /**
     * cancelTimer runs first, so the second call from the ShowSuccessPage branch replaces the one
     * started in animateSuccess instead of running alongside it. The order card opens 3 s after
     * the last call.
     */
    private fun CheckOutActivity.startOrderTimer(orderId: String) {
        cancelTimer()
        timer = OrderRedirectTimer(orderId, this).start()
    }

    /**
     * Cancelling first makes repeated taps restart the three-second countdown, instead of letting
     * an earlier timer hide the new tooltip early. The timer ticks every second, but only onFinish
     * does anything.
     */
    private fun CheckOutActivity.showDeliveryTooltipTimer() {
        cancelDeliveryTimer()
        deliveryToolTipTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                binding.toolTipDelivery.isVisible = false
            }
        }.start()
    }

    /**
     * The icon slides up 100 px over 500 ms, then the title and subtitle slide up together over
     * another 500 ms. The caller has made all three views invisible while keeping their layout
     * space, and the start listener makes them visible as the first animation begins. The method
     * also starts the order timer.
     */
    private fun CheckOutActivity.animateSuccess(
        ivSuccess: ImageView,
        tvTitle: TextView,
        tvSubtitle: TextView,
        orderId: String
    ) {
        val ivAnimator = ObjectAnimator.ofFloat(ivSuccess, View.TRANSLATION_Y, 100f, 0f)
        ivAnimator.duration = 500
        val tvTitleAnimator = ObjectAnimator.ofFloat(tvTitle, View.TRANSLATION_Y, 100f, 0f)
        val tvSubtitleAnimator = ObjectAnimator.ofFloat(tvSubtitle, View.TRANSLATION_Y, 100f, 0f)
        tvTitleAnimator.duration = 500
        tvSubtitleAnimator.duration = 500

        val animation = AnimatorSet()
        with(animation) {
            play(ivAnimator).before(tvTitleAnimator)
            play(tvTitleAnimator).with(tvSubtitleAnimator)
        }
        ivAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                ivSuccess.isVisible = true
                tvTitle.isVisible = true
                tvSubtitle.isVisible = true
            }
        })
        animation.start()
        startOrderTimer(orderId)
    }

    /**
     * On Android 8 and later, returns false if notifications are disabled for the app or any
     * channel has importance NONE; an app with no channels counts as allowed. Earlier versions
     * check only the app-wide switch through NotificationManagerCompat.
     */
    private fun CheckOutActivity.hasNotificationPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (!manager.areNotificationsEnabled()) return false

            val notChannels = manager.notificationChannels
            for (it in notChannels) {
                if (it.importance == NotificationManager.IMPORTANCE_NONE) {
                    return false
                }
            }
            true

        } else {
            val manager = NotificationManagerCompat.from(this)
            manager.areNotificationsEnabled()
        }
    }

    private fun CheckOutActivity.createViewModel(): CheckOutViewModel {
        return (application as ConfigProvider).config.getAppComponent().checkOutViewModelFactory().create()
    }

    /**
     * The product delegate draws the order item images in layoutOrderImages.
     */
    private fun CheckOutActivity.createImagesAdapter(): DelegatesAdapter {
        return DelegatesAdapter(
            ItemDiffCallback,
            createProductDelegate()
        )
    }

    /**
     * Tapping a payment row sends OnPaymentClick with that row's item.
     */
    private fun CheckOutActivity.createPaymentAdapter(): DelegatesAdapter {
        return DelegatesAdapter(
            ItemDiffCallback,
            createItemDelegate { viewModel.handleEvent(CheckOutEvent.OnPaymentClick(it)) }
        )
    }

    /**
     * Sets up the toolbar with a close icon whose tap goes through onBackPressed, so on the
     * payment page it returns to the form instead of leaving. The adapters are attached once here,
     * and renderState only replaces their items.
     */
    override fun initViews() {
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = ""
            setHomeAsUpIndicator(R.drawable.ic_baseline_close_24)
        }
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        binding.layoutOrderImages.adapter = imagesAdapter
        binding.rvPaymentTypes.adapter = paymentAdapter

        with(binding) {
            bntOrder.setOnDebouncedClickListener { onOrderClick() }
            bntOrderPayment.setOnDebouncedClickListener { onPaymentClick() }

            layoutContent.setOnDebouncedClickListener { onTooltipsDismiss() }
            ivCourierTooltipClose.setOnDebouncedClickListener { onCourierTooltipClose() }
        }

    }

    /**
     * Handles one-off effects from the view model. Each branch changes views or opens a dialog
     * directly, without going through renderState, and effect types not listed here are ignored.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is CheckOutEffect.OnShowSmallPriceForDelivery -> {
                showMessages(event.messages)
            }
            is CheckOutEffect.ShowAeroflotPage -> {
                showRedirectDialog(
                    url = event.orderItem.redirect,
                    orderId = event.orderItem.orderId
                )
            }
            is CheckOutEffect.OnFinishActivity -> {
                finish()
            }
            is CheckOutEffect.ShowPaymentsPage -> {
                // Switches to the payment page. The form is hidden, and the header loses its click
                // and icon while showing the page title. onBackPressed undoes these steps.
                binding.nestedScroll.isVisible = false
                binding.layoutPaymentTypes.isVisible = true
                binding.layoutHeaderCity.isEnabled = false
                binding.ivHeaderCity.isVisible = false
                // A QR-only order shows the QR notice instead of the list of payment types.
                if (event.isOnlyQrPayment){
                    binding.tvHeaderCity.text  = getString(R.string.only_qr_payment)
                    binding.layoutPaymentQr.isVisible = true
                    binding.layoutPaymentList.isVisible = false
                }
                else{
                    binding.tvHeaderCity.text  =  getString(R.string.pay_order)
                    binding.layoutPaymentQr.isVisible = false
                    binding.layoutPaymentList.isVisible = true
                }
            }
            is CheckOutEffect.ShowSuccessPage -> {
                // Success page: the form, the payment page and the action bar are hidden. The
                // three success views are made invisible but stay in the layout until
                // animateSuccess slides them in.
                with(binding) {
                    val orderItem = event.orderItem
                    nestedScroll.isVisible = false
                    layoutPaymentTypes.isVisible = false
                    supportActionBar?.run {
                        hide()
                    }
                    // successIconColor chooses between the two check icons.
                    if (orderItem.successIconColor)
                    ivSuccess.setImageResource(R.drawable.ic_check_circle_48dp)
                    else{
                        ivSuccess.setImageResource(R.drawable.ic_check_circle_teal_48dp)
                    }
                    tvTitle.text = orderItem.newMessages?.successOrder
                    tvSubtitle.text = orderItem.newMessages?.successOrderDescription

                    layoutSuccess.isVisible = true
                    ivSuccess.isInvisible = true
                    tvTitle.isInvisible = true
                    tvSubtitle.isInvisible = true

                    animateSuccess(ivSuccess, tvTitle, tvSubtitle, orderItem.orderId)
                    startOrderTimer(orderItem.orderId)
                }
            }
            is CheckOutEffect.OnSendRevenue -> {
                  // The effect's order id becomes the report token, and its revenue is passed as
                  // the price that reportRevenue3 divides by the quantity.
                  reportRevenue3(event.orderId, event.quantity, event.revenue)
            }
            is CheckOutEffect.OnShowNoIntervalDelivery ->
            {
                binding.root.showColoredSnackbar(event.message, 2131100613, 2131100647)
                // A forbidden delivery disables ordering; otherwise ordering is enabled. The next
                // state sets the button from canCreateOrder again.
                binding.bntOrder.isEnabled = !event.isForbidden
            }
            is CheckOutEffect.ShowErrorToast -> showDialog(
                DialogParameters(
                    message = event.text,
                    okButtonDialog = DialogParameters.ButtonDialog(null) {
                        // The OK button hides the delivery only for errors that block the order.
                        // Other errors are simply closed.
                        if (event.isBlockOrder) {
                            viewModel.handleEvent(CheckOutEvent.OnHideDelivery)
                        }
                    }
                )
            )
            else -> {}
        }
    }

    /**
     * Only the OK button is required. Title, message and the cancel button default to null, and
     * showDialog hides them when they are absent.
     */
    data class DialogParameters(
        val title: String? = null,
        val message: String? = null,
        val okButtonDialog: ButtonDialog,
        val cancelButtonDialog: ButtonDialog? = null
    ) {

        data class ButtonDialog(
            val caption: String?,
            val clicked: () -> Unit
        )
    }

    /**
     * Opens the map screen in checkout mode with the express booking flag. The chosen store comes
     * back through shopLauncher.
     */
    private fun CheckOutActivity.openShopPicker(state: CheckOutViewState) {
        shopLauncher.launch(
            createIntent(this,
                EvreNixActivity::class.java,
                ScreenArguments(MapMode.CHECK_OUT, null, null, false, state.isExpressBooking, 0)
            )
        )
    }

    /**
     * A null address opens an empty editor for a new address; otherwise the editor receives the
     * address as input. The result returns through addressLauncher.
     */
    private fun CheckOutActivity.openEditAddress(address: AddressItem?) {
        val intent =
            when {
                address != null ->
                    createIntent(this, EditAddressActivity::class.java, address.toAddressInput())
                else -> Intent(this, EditAddressActivity::class.java)
            }
        addressLauncher.launch(intent)
    }

    /**
     * Logs the tap and replaces any open picker. The sheet gets a copy of the saved addresses,
     * empty when null, with the checked address text as the current choice. Selecting an address
     * saves it as checked, cancel opens an editor for a new address, and edit opens the editor for
     * that address.
     */
    private fun CheckOutActivity.showAddressDialog(state: CheckOutViewState) {

        eventShippingAddressSetClick()

        addressDialog?.dismiss()
        addressDialog = null

        addressDialog =
            AddressPickerSheet.newInstance(
                ArrayList(state.userAddresses ?: emptyList()),
                state.checkedAddress?.address,
                object :
                    AddressPickerSheet
                    .AddressPickerListener {
                    override fun onSelected(address: AddressItem) {
                        sendAddressSelected(address)
                    }

                    override fun onCancel() {
                        openEditAddress(null)
                    }

                    override fun onEdit(addressEntity: AddressItem) {
                        openEditAddress(addressEntity)
                    }
                }
            )

        // Not null here, because it was assigned just above.
        addressDialog!!.show(supportFragmentManager, AddressPickerSheet::class.java.name)
    }

    private fun CheckOutActivity.sendAddressSelected(address: AddressItem) {
        this.viewModel.handleEvent(CheckOutEvent.OnSaveCheckedAddress(address))
    }

    /**
     * Only entries that are CheckOutDeliveryDataApi are offered, and the current shop date's name
     * marks the selection. Picks are handled by DeliveryDataListener, which holds this activity.
     */
    private fun showShopDatesDialog(state: CheckOutViewState, shopDate: CheckOutDeliveryDataApi) {
        storeDialog?.dismiss()
        storeDialog = null
        storeDialog = ShopDatesSheet.newInstance(
            ArrayList(state.deliveryDates.filterIsInstance<CheckOutDeliveryDataApi>()),
            shopDate.name ?: "",
            DeliveryDataListener(this)
        )
        storeDialog?.show(supportFragmentManager, ShopDatesSheet::class.java.name)
    }

    private fun CheckOutActivity.showDeliveryDatesDialog(delivery: CheckOutShopDeliveryApi) {
        // Set when any interval on any date is free. The break leaves only the inner loop, which
        // is enough because the flag never goes back to false.
        var hasFreeInterval = false
        for (date in delivery.dates) {
            val intervals = date.intervals ?: emptyList()
            for (interval in intervals) {
                if (interval.price == 0) {
                    hasFreeInterval = true
                    break
                }
            }
        }

        deliveryDialog?.dismiss()
        deliveryDialog = null

        // The sheet preselects the date and interval kept in the view model's state. If those are
        // absent, it falls back to the first date and that date's first interval; with no dates,
        // both are null.
        val chosenDate =
            if (viewModel.state.value.deliveryData == null) {
                if (delivery.dates.isEmpty()) null else delivery.dates[0]
            } else {
                viewModel.state.value.deliveryData
            }
        val chosenInterval =
            if (viewModel.state.value.deliveryInterval == null) {
                if (delivery.dates.isNotEmpty()) delivery.dates[0].intervals?.firstOrNull() else null
            } else {
                viewModel.state.value.deliveryInterval
            }

        deliveryDialog =
            CheckOutDateSheet.newInstance(
                ArrayList(delivery.dates),
                chosenDate,
                chosenInterval,
                object : CheckOutDateSheet.CheckOutDateListener {
                    override fun onDateSelected(
                        entity: CheckOutDeliveryDataApi,
                        intervalApi: CheckOutShopDeliveryIntervalApi,
                        position: Int
                    ) {
                        // The pick goes to the view model first; the analytics event follows.
                        viewModel.handleEvent(CheckOutEvent.OnDeliveryDataAndIntervalChanged(entity, intervalApi))
                        // The date value is in seconds. It is converted to milliseconds and
                        // formatted as day.month.year with the default locale and time zone, then
                        // sent with the interval's price, code and name and whether any free
                        // interval exists.
                        val date = SimpleDateFormat("dd.MM.yyyy").format(Date(entity.value * 1000))
                        eventShippingDateSetClick(
                            date,
                            intervalApi.price,
                            hasFreeInterval,
                            intervalApi.code.toString(),
                            intervalApi.name ?: ""
                        )
                    }
                }
            )

        deliveryDialog?.show(supportFragmentManager, CheckOutDateSheet::class.java.name)
    }

    /**
     * Shows the minimum-sum dialog. OK opens the add-products deeplink, and cancel asks the view
     * model to hide the delivery.
     */
    private fun CheckOutActivity.showMessages(messages: MessagesItem) {
        showDialog(
            DialogParameters(
                title = messages.addProductForDelivery,
                okButtonDialog = DialogParameters.ButtonDialog(getString(2131952818)) {
                    Analytics.openLink(this@CheckOutActivity, messages.addProductForDeliveryDeeplink)
                },
                cancelButtonDialog = DialogParameters.ButtonDialog(getString(2131951718)) {
                    viewModel.handleEvent(CheckOutEvent.OnHideDelivery)
                }
            )
        )
    }

    /**
     * Tapping the header city closes both tooltips, replaces any open city picker and opens a new
     * one. Its listener receives this state and the activity.
     */
    private fun CheckOutActivity.showManagerDelivery(state: CheckOutViewState) {

        binding.toolTipCourier.isVisible = false
        binding.toolTipDelivery.isVisible = false

        infoDialog?.dismiss()
        infoDialog = null

        infoDialog = SelectCityDialogFragment.newInstance(CityListener(state, this))

        infoDialog!!.show(supportFragmentManager, SelectCityDialogFragment::class.java.name)
    }

    /**
     * From the payment page, back returns to the form and restores what ShowPaymentsPage changed:
     * the header click, the icon and the city name. Anywhere else it falls through to the default
     * behaviour.
     */
    override fun onBackPressed() {
        if (binding.layoutPaymentTypes.isVisible) {
            binding.nestedScroll.isVisible = true
            binding.layoutHeaderCity.isEnabled = true
            binding.layoutPaymentTypes.isVisible = false
            binding.ivHeaderCity.isVisible = true
            // The header is visible only when a city name exists, which matches renderState.
            binding.layoutHeaderCity.isVisible = viewModel.state.value.cityName != null
            if (viewModel.state.value.cityName != null)
               binding.tvHeaderCity.text = viewModel.state.value.cityName
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Stops both timers so neither one fires after the activity is gone; their callbacks touch
     * views or open the order.
     */
    override fun onDestroy() {
        cancelTimer()
        cancelDeliveryTimer()
        super.onDestroy()
    }

    /**
     * Lets code outside the activity that holds the instance show the city change confirmation.
     */
    companion object {
        fun openConfirmDialog(activity: CheckOutActivity, messages: MessagesItem, city: SelectCityItem) =
            activity.showCityChangeDialog(messages, city)
    }
}
