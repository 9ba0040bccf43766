/*
 * Shows one shop's details in a bottom sheet and routes user actions between the view model and
 * the host activity. The view model is built from screen arguments stored by newInstance. Each new
 * ShopDetailsViewState goes through renderState to bindState, which fills the views and replaces
 * the click listeners. The view model's replies arrive as ShopEvent in onEvent, which can finish
 * the host activity with a result, start booking, or launch login. Login's result comes back
 * through resultLauncher as ShopAction.SetPrivileged. bindViews sets the peek height after layout
 * and then registers sheetCallback, which keeps the bottom buttons at the visible edge until
 * onDestroy removes it.
 */
package shop.details

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.config.ConfigProvider
import app.factory.lazyViewModel
import app.mapscreen.MapMode
import app.mapscreen.ShopItemScreenArgument
import app.navigation.NavigationChooser
import app.ui.base.BottomSheetFragment
import app.ui.base.UiEvent
import app.ui.base.createIntent
import app.ui.base.getScreenArguments
import app.ui.base.setScreenArguments
import app.ui.binding.BottomDialogShopDetailsBinding
import app.ui.dpToPx
import app.shops.metro.setMetroItems
import app.util2.DateRangeFormatter
import app.util2.loadImage
import app.util2.setOnDebouncedClickListener
import app.util2.toSpanned
import app.viewbinding.fragmentViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.telnelio.wine.features.auth.AuthActivity
import ru.telnelio.wine.features.auth.AuthScreenArguments
import ru.telnelio.wine.features.booking.BookingActivity
import shopdetails.ShopDetailsViewModel
import shopdetails.ShopDetailsViewState

class ShopDetailsDialog :
    BottomSheetFragment<ShopDetailsViewState>(2131558487) {

    companion object {
        /**
         * Arguments must be stored this way, because the viewModel initializer casts
         * getScreenArguments() to ShopItemScreenArgument.
         */
        fun newInstance(arguments: ShopItemScreenArgument): ShopDetailsDialog =
            ShopDetailsDialog().apply {
                setScreenArguments(arguments)
            }
    }

    /**
     * Registration happens in a property initializer, during fragment construction, which the
     * Activity Result API requires. Only RESULT_OK is handled, so a cancelled login leaves the
     * state unchanged.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // Missing result data and a missing extra both produce false.
            val isUserPrive = data?.getBooleanExtra("isUserPrive", false) ?: false
            viewModel.handleEvent(ShopAction.SetPrivileged(isUserPrive))
        }
    }

    // Keeps the bottom buttons pinned to the visible edge of the sheet while it is dragged.
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {}

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // The parent's height minus the sheet's top gives how many pixels of sheet are on
            // screen. For example, a parent 2000 tall with top at 1400 gives 600, and a 150‑tall
            // button layout gets y = 450, so its bottom sits on the screen's lower edge.
            val height = (bottomSheet.parent as View).height
            val top = bottomSheet.top
            val visibleTop = height - top
            val layoutBottomButtonHeight = binding.layoutBottomButton.height
            binding.layoutBottomButton.y = visibleTop.toFloat() - layoutBottomButtonHeight
            val layoutBottomButtonsHeight = binding.layoutBottomButtons.height
            binding.layoutBottomButtons.y = visibleTop.toFloat() - layoutBottomButtonsHeight
        }
    }

    /**
     * Binds against requireView(), so it is only usable while the fragment has a view. Both
     * onSlide and the posted runnables in bindViews read it.
     */
    private val binding by fragmentViewBinding { fragment: Fragment ->
        BottomDialogShopDetailsBinding.bind(fragment.requireView())
    }

    /**
     * Needs an Application that implements ConfigProvider and arguments set through
     * newInstance. Otherwise a cast throws.
     */
    override val viewModel: ShopDetailsViewModel by lazyViewModel {
        val application = requireActivity().application
        (application as ConfigProvider).config
            .getAppComponent()
            .shopDetailsViewModelFactory()
            .create(getScreenArguments() as ShopItemScreenArgument)
    }

    override fun renderState(state: ShopDetailsViewState) {
        bindState(state)
    }

    override fun bindViews() {
        val binding = binding
        // If the dialog is not a BottomSheetDialog, the whole behavior setup is skipped, including
        // registration of sheetCallback.
        val bottomSheetDialog = dialog as? BottomSheetDialog

        bottomSheetDialog?.behavior?.apply {
            this.state = BottomSheetBehavior.STATE_COLLAPSED
            skipCollapsed = false
            isHideable = true

            // Posting waits for layout, so divider.y has been measured. Peek height is the
            // divider's offset plus dpToPx(120); for example, a divider at 500 px with dpToPx(120)
            // = 360 gives 860.
            binding.divider.post {
                val visibleSize = (binding.divider.y.toInt() + dpToPx(120))
                this.peekHeight = visibleSize
                // A second post waits for the layout that follows the new peek height before
                // placing the buttons. The callback is added afterwards, so onSlide handles every
                // later move.
                binding.root.post {
                    applyPeekOffset(visibleSize)
                }
                addBottomSheetCallback(sheetCallback)
            }
        }
        binding.imageWineShopDetailClose.setOnDebouncedClickListener { dismiss() }

        // The last listener set on select wins, and bindState replaces this one in
        // INDIVIDUAL_EVENT mode.
        binding.select.setOnDebouncedClickListener {
            viewModel.handleEvent(ShopAction.Confirm)
        }
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is ShopEvent.FinishShops -> {
                // With no attached activity the event is dropped. This path, unlike the
                // INDIVIDUAL_EVENT button, also returns shop_status_key.
                activity?.let { activity ->
                    val resultIntent = Intent().apply {
                        putExtra("storeId", event.shopItem.pointId.toString())
                        putExtra("shop_status_key", event.shopItem.shopStatus)
                        putExtra("store_name", event.shopItem.name)
                    }
                    activity.setResult(Activity.RESULT_OK, resultIntent)
                    activity.finish()
                }
            }
            is ShopEvent.BookInShop -> {
                Intent(requireContext(), BookingActivity::class.java).apply {
                    putExtra("productId", event.productId)
                    putExtra("shopItem", event.shopItem)
                }.let(::startActivity)
            }
            is ShopEvent.OpenLogin -> {
                val context = requireContext()
                // The auth screen's result returns through resultLauncher, which feeds
                // SetPrivileged back to the view model.
                val intent = createIntent(context, AuthActivity::class.java, AuthScreenArguments())
                resultLauncher.launch(intent)
            }
            is ShopEvent.Dismiss -> {
                // Finishes with RESULT_OK and no data, then dismisses the sheet. Neither step runs
                // if the fragment has no activity.
                activity?.let { activity ->
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                    dismiss()
                }
            }
            else -> Unit
        }
    }

    /**
     * Runs for every state. Listeners are reassigned each time, so their captured shopItem always
     * matches the latest state.
     */
    fun bindState(viewState: ShopDetailsViewState) {
        val binding = binding
        val shopItem = viewState.shopItem

        // loadImage is still called when the image string is empty; only the layout is hidden.
        binding.storePicLayout.isVisible = shopItem.image.isNotEmpty()
        binding.storePic.loadImage(shopItem.image)

        // Either flag shows the badge, and partner decides which image it uses.
        binding.ivBySimple.isVisible = shopItem.isBySimple || shopItem.partner
        if (shopItem.partner) {
            binding.ivBySimple.setImageResource(2131231361)
        } else {
            binding.ivBySimple.setImageResource(2131231200)
        }

        binding.textFive.text = shopItem.tooltipText

        // The tooltip opens only when there is text to show; tapping layoutMain hides it again.
        binding.ivBySimple.setOnDebouncedClickListener {
            if (shopItem.tooltipText.isNotEmpty()) {
                binding.cvTooltipText.isVisible = true
            }
        }

        binding.layoutMain.setOnDebouncedClickListener {
            binding.cvTooltipText.isVisible = false
        }

        binding.subtitleText.text = shopItem.name
        binding.textOne.text = shopItem.address
        binding.itemMapInfoDetailsText.text = shopItem.text
        binding.itemMapInfoDetailsText.isVisible = shopItem.hasTextFlag

        binding.itemMapInfoPhoneLayout.isVisible = shopItem.hasPhoneFlag
        binding.captionText.text = shopItem.phoneText

        binding.itemMapInfoWorkTimeLayout.isVisible = shopItem.hasBusinessHoursFlag
        binding.textTwo.text = shopItem.formattedText

        binding.metro.setMetroItems(viewState.shopItem.metroStations)
        binding.metro.isVisible = shopItem.hasMetroStationsFlag

        // The cast needs the footer's parent to be a LinearLayout, or it throws
        // ClassCastException. The margins are set again on every bind.
        binding.includedFooter.root.apply {
            isVisible = shopItem.hasWarningFlag
            (layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = dpToPx(16)
                rightMargin = dpToPx(16)
                leftMargin = dpToPx(16)
            }
        }

        // A null warning clears the footer text.
        binding.includedFooter.footerText.text =
            shopItem.bySimpleWarning?.toSpanned()

        binding.timeWarning.isVisible = shopItem.hasEndTimeMessageFlag
        binding.textFour.text = shopItem.endTimeMessageCard

        binding.layoutInformerDeliveryPoint.isVisible = shopItem.hasInformerDeliveryPoint
        binding.textThree.text = shopItem.informerDeliveryPoint

        // Exactly one of the two button layouts is visible; INDIVIDUAL_EVENT then forces the
        // single-button layout.
        binding.layoutBottomButton.isVisible = viewState.showBottomButton
        binding.layoutBottomButtons.isVisible = !viewState.showBottomButton

        if (viewState.mapMode == MapMode.INDIVIDUAL_EVENT) {
            binding.layoutBottomButton.isVisible = true
            binding.layoutBottomButtons.isVisible = false
            binding.select.setText(2131952438)

            // In this mode select skips the view model and finishes the activity directly with
            // storeId and store_name only.
            binding.select.setOnDebouncedClickListener {
                activity?.let { activity ->
                    val resultIntent = Intent().apply {
                        putExtra("storeId", viewState.shopItem.pointId.toString())
                        putExtra("store_name", viewState.shopItem.name)
                    }
                    activity.setResult(Activity.RESULT_OK, resultIntent)
                    activity.finish()
                }
            }
        } else if (viewState.mapMode == MapMode.PRODUCT_RESERVE) {
            // Only the label changes here, and select keeps the Confirm listener from bindViews.
            binding.select.setText(2131952797)
        }

        // The call button and the phone row dial the same number, and both ignore an empty phone.
        binding.buttonCall.setOnDebouncedClickListener {
            if (shopItem.phone.isNotEmpty()) {
                DateRangeFormatter.dialPhone(requireContext(), shopItem.phone)
            }
        }

        binding.itemMapInfoPhoneLayout.setOnDebouncedClickListener {
            if (shopItem.phone.isNotEmpty()) {
                DateRangeFormatter.dialPhone(requireContext(), shopItem.phone)
            }
        }

        binding.buttonRoute.setOnDebouncedClickListener {
            // Uses the nullable context rather than requireContext(), so a detached fragment
            // passes null.
            NavigationChooser.navigateWithChooser(
                context,
                null,
                null,
                shopItem.latitude,
                shopItem.longitude,
            )
        }

        binding.buttonShare.setOnDebouncedClickListener {
            if (shopItem.url.isNotEmpty()) {
                DateRangeFormatter.shareText(requireContext(), shopItem.name, shopItem.url)
            }
        }
    }

    override fun onDestroy() {
        // Removes the listener added in bindViews so the behavior stops calling onSlide. A
        // non-BottomSheetDialog skips this, matching bindViews.
        val bottomSheetDialog = dialog as? BottomSheetDialog
        bottomSheetDialog?.behavior?.removeBottomSheetCallback(sheetCallback)
        super.onDestroy()
    }

    /**
     * Uses the same formula as onSlide, with the peek height standing in for the visible top, so
     * the buttons start at the peek edge before any drag.
     */
    private fun applyPeekOffset(visibleSize: Int) {
        binding.layoutBottomButton.y = visibleSize.toFloat() - binding.layoutBottomButton.height
        binding.layoutBottomButtons.y = visibleSize.toFloat() - binding.layoutBottomButtons.height
    }
}
