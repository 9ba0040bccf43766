/*
 * Shows one order's details as a RecyclerView list whose rows come from several adapter delegates,
 * with a repeat-order button beneath. OrderDetailsViewModel is built through the application's
 * ConfigProvider component from the screen argument that newInstance stores. State from the view
 * model arrives in onRender and is applied by renderState. Row clicks and button presses go back
 * as ReviewEvent values through handleEvent. OrderDetailsNavigation events come back through
 * onEvent and show a toast, a bottom sheet or the cart.
 */
package ru.telnelio.wine.features.orders.details

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import app.addreview.AddReviewScreenArguments
import app.catalog.model.ItemDiffCallback
import app.factory.lazyViewModel
import app.items.ProductOrderItem
import app.items.StaticMapItem
import app.map.StoreMapScreenArguments
import ru.telnelio.wine.features.core.ContainerScreen
import app.orderdetails.OrderDetailScreenArgument
import app.orderdetails.OrderDetailViewState
import app.product4.ProductCardArguments
import app.melsarel.MelsaRelArgument
import app.melsarel.MelsaRelBottomSheet
import app.ui.adapter.BannerDelegate
import app.ui.adapter.CallItemDelegate
import app.ui.adapter.CancelButtonDelegate
import app.adapter.DelegatesAdapter
import app.ui.adapter.InfoItemDelegate
import app.ui.adapter.ProductItemDelegate
import app.ui.adapter.ShopMapDelegate
import app.ui.base.BaseStateFragment
import app.ui.base.UiEvent
import app.ui.base.createIntent
import app.ui.base.getScreenArguments
import app.ui.base.setScreenArguments
import app.ui.dpToPx
import app.ui.setHostTitleRes
import app.util2.Analytics
import app.util2.DateRangeFormatter
import app.util2.dpToPx
import app.util2.setOnDebouncedClickListener
import app.viewbinding.fragmentViewBinding
import app.web.WebPageParams
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.ButtonListBinding
import ru.telnelio.wine.features.orders.list_container.OrdersContainerActivity
import ru.telnelio.wine.features.product_card.ProductCardActivity
import ru.telnelio.wine.features.reviews.add_review.AddReviewActivity
import ru.telnelio.wine.features.web.WebActivity
import ru.telnelio.wine.features.evrenix.activity_map_container.ActivityMapContainer
import ru.telnelio.wine.utils.plugin.eventTYPFlocktoryBannerClick

class OrderDetailsFragment : BaseStateFragment<OrderDetailViewState>(R.layout.button_list), ContainerScreen {
    /**
     * Created on first access, and createViewModel reads getScreenArguments, so the argument
     * stored by newInstance must already be on the fragment by then.
     */
    override val viewModel: OrderDetailsViewModel by lazyViewModel {
        createViewModel(this)
    }

    /**
     * Bound through requireView, so it is usable only while the fragment has a view.
     */
    private val binding by fragmentViewBinding { fragment: Fragment ->
        ButtonListBinding.bind(fragment.requireView())
    }

    /**
     * Held by the fragment rather than the view, so the same adapter is reattached if the view is
     * recreated.
     */
    private val adapter by lazy { createAdapter(this) }
    override fun onRender(state: OrderDetailViewState) {
        renderState(state)
    }

    override fun onViewInitialized() {
        val activity = requireActivity()
        // Inside OrdersContainerActivity the toolbar title is cleared; any other host gets the
        // order card title from resources.
        if (activity is OrdersContainerActivity) {
            activity.setToolbarTitle("")
        } else {
            activity.setHostTitleRes(R.string.order_card_title)
        }
        with(binding) {
            // If the fragment has no context, the color falls back to 0, which is fully
            // transparent.
            root.setBackgroundColor(context?.getColor(R.color.gray_light) ?: 0)
            list.setBackgroundColor(context?.getColor(R.color.gray_light) ?: 0)
            // Lets rows draw into the list's padding area instead of being cut off at it.
            list.clipToPadding = false
            (list.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
            list.adapter = adapter
            actionButton.text = getString(R.string.repeat_order)
            // The debounced listener absorbs rapid repeated taps; the press reaches the view model
            // as ReviewEvent.SendReviewClick.
            actionButton.setOnDebouncedClickListener {
                viewModel.handleEvent(ReviewEvent.SendReviewClick)
            }
        }
    }

    override fun onEvent(event: UiEvent) {
        // Only OrderDetailsNavigation events are handled; any other UiEvent is ignored.
        if (event is OrderDetailsNavigation) {
            when (event) {
                is OrderDetailsNavigation.ShowError -> {
                    Analytics.showToast(requireContext(), getString(R.string.error_while_get_order_card_button))
                }

                is OrderDetailsNavigation.OpenQuestionLink -> {
                    val bottomSheet = MelsaRelBottomSheet.newInstance(MelsaRelArgument(event.url))
                    // Shown in childFragmentManager, so the sheet belongs to this fragment and
                    // goes away with it.
                    bottomSheet.show(childFragmentManager, bottomSheet.tag)
                }

                is OrderDetailsNavigation.OpenCart -> {
                    // The cart is opened through an ACTION_VIEW intent on a custom-scheme URI, so
                    // whichever activity is registered for that scheme handles it.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("simplewine://cart")))
                }
            }
        }
    }

    /**
     * Applies the whole state on each call: the list items, the loading panel, the repeat button's
     * visibility and enabled flag, and the list's bottom margin.
     */
    fun renderState(state: OrderDetailViewState) {
        adapter.setItems(state.items)
        binding.panel.root.isVisible = state.isLoading
        binding.actionButton.isVisible = state.isRepeatOrderVisible
        binding.actionButton.isEnabled = state.isRepeatOrderEnabled
        val params = binding.list.layoutParams as? ViewGroup.MarginLayoutParams
        // repeatOrderAlpha is used as a dp value and converted to pixels for the list's bottom
        // margin; a value of 0 gives no margin.
        params?.bottomMargin = dpToPx(state.repeatOrderAlpha)
        // Assigning the params back makes the list request a new layout, so the margin change
        // takes effect.
        binding.list.layoutParams = params
    }

    /**
     * Builds a custom dialog from repeat_order_alert_dialog with 20dp side padding. The window
     * background is made transparent so only the inflated layout's own drawing shows.
     */
    private fun showRepeatDialog() {
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
        // Inflated with no parent because the dialog attaches the view itself, so any layout
        // params on the XML root are ignored.
        val dialogView = layoutInflater.inflate(R.layout.repeat_order_alert_dialog, null)
        val horizontalPadding = requireContext().dpToPx(20f)
        dialogView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        alertDialogBuilder.setView(dialogView)
        val alertDialog = alertDialogBuilder.create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogView.findViewById<Button>(R.id.btnClose).setOnDebouncedClickListener {
            alertDialog.dismiss()
        }
        dialogView.findViewById<TextView>(R.id.tvRepeat).setOnDebouncedClickListener {
            // Confirming sends ReviewEvent.ReviewFlagClick before the dialog closes; the close
            // button only dismisses and sends nothing.
            viewModel.handleEvent(ReviewEvent.ReviewFlagClick)
            alertDialog.dismiss()
        }
        alertDialog.show()
    }
    companion object {
        /**
         * Each delegate renders one row type, and ItemDiffCallback decides which rows changed when
         * renderState passes a new item list. Every callback receives the fragment explicitly and
         * acts on it when the row is clicked.
         */
        private fun createAdapter(fragment: OrderDetailsFragment): DelegatesAdapter {
            return DelegatesAdapter(
                ItemDiffCallback,
                delegates = arrayOf(
                    ProductItemDelegate.createProductDelegate(
                        clickListener = { openProductCard(fragment, it) },
                        addToListener = { dispatchAddToCart(fragment, it) },
                        onReviewClicked = { openAddReview(fragment, it) }
                    ),
                    InfoItemDelegate.createInfoDelegate(),
                    CallItemDelegate.createCallDelegate { openDialer(fragment, it) },
                    BannerDelegate.createBannerDelegate {
                        // The banner row's click ignores any payload and opens the banner web
                        // page.
                        openFlocktoryBanner(fragment)
                    },
                    ShopMapDelegate.createShopMapDelegate { openMap(fragment, it) },
                    CancelButtonDelegate.createCancelButtonDelegate { showRepeatDialog(fragment) },
                )
            )
        }

        /**
         * Passes the item's bitrixId, as a Long, to the product card screen.
         */
        private fun openProductCard(fragment: OrderDetailsFragment, item: ProductOrderItem) {
            fragment.startActivity(
                createIntent(fragment.requireContext(), ProductCardActivity::class.java, ProductCardArguments(item.bitrixId.toLong()))
            )
        }

        private fun dispatchAddToCart(fragment: OrderDetailsFragment, item: ProductOrderItem) {
            // The row's add action reaches the view model as ReviewEvent.RatingSelected carrying
            // the whole item.
            fragment.viewModel.handleEvent(ReviewEvent.RatingSelected(item))
        }

        private fun openAddReview(fragment: OrderDetailsFragment, item: ProductOrderItem) {
            fragment.startActivity(
                createIntent(fragment.requireContext(), AddReviewActivity::class.java, AddReviewScreenArguments(item.bitrixId.toLong()))
            )
        }

        private fun openDialer(fragment: OrderDetailsFragment, phone: String) {
            // Dialing is delegated to DateRangeFormatter.dialPhone with the row's phone string.
            DateRangeFormatter.dialPhone(fragment.requireContext(), phone)
        }

        private fun openFlocktoryBanner(fragment: OrderDetailsFragment) {
            // The analytics event is recorded before the web screen opens, so it fires even if the
            // launch fails.
            eventTYPFlocktoryBannerClick()
            val params = WebPageParams(url = "https://share.flocktory.com/exchange/login?ssid=YOUR_SITE_ID&bid=YOUR_BANNER_ID", needScroll = true)
            // WebPageParams asks WebActivity to allow scrolling of the loaded page.
            fragment.startActivity(createIntent(fragment.requireContext(), WebActivity::class.java, params))
        }

        private fun openMap(fragment: OrderDetailsFragment, item: StaticMapItem) {
            // The view model is told first, through TasteClick with the raw item, and then the
            // store map opens for that item's pointId using the activity as context.
            fragment.viewModel.handleEvent(ReviewEvent.TasteClick(item.rawItem))
            fragment.startActivity(
                createIntent(fragment.requireActivity(), ActivityMapContainer::class.java, StoreMapScreenArguments(
                        item.rawItem.pointId
                    ))
            )
        }

        private fun showRepeatDialog(fragment: OrderDetailsFragment) {
                // Bridges the adapter callback to the fragment's private instance method, which
                // needs the fragment's context and view model.
                fragment.showRepeatDialog()
        }
        /**
         * Stores the order argument with setScreenArguments, where createViewModel later reads it
         * back.
         */
        fun newInstance(order: OrderDetailScreenArgument): OrderDetailsFragment {
            return OrderDetailsFragment().apply {
                setScreenArguments(order)
            }
        }

        private fun createViewModel(fragment: OrderDetailsFragment): OrderDetailsViewModel {
            // The application is cast to ConfigProvider, so a host application that does not
            // implement it throws ClassCastException here; the factory then receives the stored
            // screen arguments.
            return (fragment.requireActivity().application as ConfigProvider)
                .config
                .appComponent
                .orderDetailsViewModelFactory()
                .create(fragment.getScreenArguments())
        }
    }
}
