/*
 * Shows one store's express-delivery details and lets the user choose that store. The view model
 * is built through the app component's assisted factory from the screen arguments. Each state it
 * emits reaches onState, which casts it and rebinds every view in bindViewState. Available and
 * unavailable items go to two separate, lazily created adapters that initViews attaches. Choosing
 * the store returns its id as the activity result and closes the screen, while the toolbar's up
 * arrow only finishes.
 */
package ru.telnelio.wine.features.evrenix.details_express_delivery

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import app.catalog.model.ItemDiffCallback
import app.catalog.model.ListItem
import shop.MetroItem
import app.factory.ActivityFactoryProvider
import app.factory.CreationExtrasProvider
import app.factory.ViewModelStoreProvider
import app.adapter.DelegatesAdapter
import app.ui.base.BaseActivity
import app.ui.base.UiEvent
import app.ui.base.getScreenArguments
import app.shops.metro.setMetroItems
import app.ui.text.resolve
import app.util2.DateRangeFormatter
import app.util2.setOnDebouncedClickListener
import by.kirich1409.viewbindingdelegate.internal.findRootView
import app.viewbinding.viewBinding
import express.ExpressAdapterDelegates
import express.StoreDetailsExpressArguments
import express.StoreDetailsExpressDeliveryViewState
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.ActivityExpressDeliveryStoreBinding

class StoreDetailsExpressDeliveryActivity : BaseActivity<Any>(
  contentLayoutId = R.layout.activity_express_delivery_store
) {

  /**
   * ViewModelFactory builds the binding by binding the activity's existing root view instead of
   * inflating a new one.
   */
  private val binding: ActivityExpressDeliveryStoreBinding by viewBinding(ViewModelFactory())

  /**
   * Scoped to this activity's ViewModelStore, so one instance survives configuration changes; the
   * factory lambda runs only when no instance exists yet.
   */
  override val viewModel: StoreDetailsExpressDeliveryViewModel by ViewModelLazy(
    StoreDetailsExpressDeliveryViewModel::class,
    ViewModelStoreProvider(this),
    ActivityFactoryProvider(this) { createViewModel(this) },
    CreationExtrasProvider(null, this),
  )

  /**
   * Each RecyclerView gets its own adapter instance, but both share the same delegate and diff
   * callback.
   */
  private val availableAdapter by lazy { createAvailableAdapter() }
  private val unavailableAdapter by lazy { createUnavailableAdapter() }

  private fun createAvailableAdapter() = DelegatesAdapter(
    diffCallback = ItemDiffCallback,
    ExpressAdapterDelegates.createAdapterDelegate(),
  )

  private fun createUnavailableAdapter() = DelegatesAdapter(
    diffCallback = ItemDiffCallback,
    ExpressAdapterDelegates.createAdapterDelegate(),
  )

  /**
   * The cast requires the Application to implement ConfigProvider and throws a ClassCastException
   * otherwise.
   */
  private fun createViewModel(activity: StoreDetailsExpressDeliveryActivity) =
    (activity.application as ConfigProvider).config
      .appComponent
      .storeDetailsExpressDeliveryViewModelFactory()
      .create(activity.getScreenArguments())

  override fun initViews() = with(binding) {
    setContentView(root)

    setSupportActionBar(toolbar)
    supportActionBar?.apply {
      setDisplayHomeAsUpEnabled(true)
      // The title is blanked so only the custom back arrow shows in the toolbar.
      title = ""
      setHomeAsUpIndicator(R.drawable.ic_arrow_back_ios_24)
    }

    listView.adapter = availableAdapter
    secondaryList.adapter = unavailableAdapter
  }

  override fun onEvent(event: UiEvent) {
  }

  /**
   * The base class passes state as Any, so this cast throws if anything other than the view state
   * arrives.
   */
  override fun onState(state: Any) = bindViewState(state as StoreDetailsExpressDeliveryViewState)

  override fun getSnackbarAnchor() = binding.root

  /**
   * Runs for every emitted state, so the click listeners below are replaced each time and always
   * capture the latest viewState.
   */
  fun bindViewState(
    viewState: StoreDetailsExpressDeliveryViewState
  ) {
    with(binding) {
      layoutWarning.isVisible = viewState.hasShopWarning
      labelFive.apply {
        text = viewState.shopWarning
      }

      labelFour.apply {
        text = viewState.tooltipText
      }

      // The tooltip opens only when its text is non-empty; tapping linearLayout hides it again.
      ivBySimple.setOnDebouncedClickListener {
        showTooltip(viewState, it)
      }

      linearLayout.setOnDebouncedClickListener {
        hideTooltip(it)
      }

      // Shown when either flag is set; the partner flag decides the icon, so a shop with both
      // flags shows the partner logo.
      ivBySimple.apply {
        isVisible = viewState.isBySimple || viewState.isPartner
        setImageResource(
          if (viewState.isPartner) {
            R.drawable.ic_logo_partner_b
          } else {
            R.drawable.ic_bubble_simple
          }
        )
      }

      labelThree.apply {
        text = viewState.shopTitle
      }

      titleText.apply {
        text = viewState.shopAddress
      }

      subtitleText.apply {
        text = viewState.timeWork
      }

      // Hidden when hasShopPhone is false; dialPhone still rechecks the number before dialing.
      itemMapInfoPhone.apply {
        isVisible = viewState.hasShopPhone
        text = viewState.shopPhone
        setOnDebouncedClickListener {
          dialPhone(viewState, it)
        }
      }

      layoutMetro.setMetroItems(viewState.metroStations as List<MetroItem>)

      tvProductsCnt.apply {
        isVisible = viewState.hasAvailableItems
        text = viewState.productAvailableText.resolve(resources)
      }

      tvProductsNotAvailableCnt.apply {
        isVisible = viewState.hasUnavailableItems
        text = viewState.productUnavailableText.resolve(resources)
      }

      // The adapters diff each new list with ItemDiffCallback.
      availableAdapter.items = viewState.availableItems as List<ListItem>
      unavailableAdapter.items = viewState.unavailableItems as List<ListItem>

      layoutAvailable.isVisible = viewState.hasAvailableItems
      layoutNotAvailable.isVisible = viewState.hasUnavailableItems

      buttonLayout.isVisible = viewState.showAvailableItems

      buttonMakeChoice.setOnDebouncedClickListener {
        selectStore(it)
      }
    }
  }

  private fun ActivityExpressDeliveryStoreBinding.showTooltip(
    viewState: StoreDetailsExpressDeliveryViewState,
    it: View,
  ) {
    if (viewState.tooltipText.isNotEmpty()) cvTooltipText.isVisible = true
  }

  private fun ActivityExpressDeliveryStoreBinding.hideTooltip(it: View) {
    cvTooltipText.isVisible = false
  }

  private fun ActivityExpressDeliveryStoreBinding.dialPhone(
    viewState: StoreDetailsExpressDeliveryViewState,
    it: View,
  ) {
    // Trimming every char up to space, including tabs and newlines, turns a blank number such as "
    // " into an empty string, so nothing is dialed.
    if (viewState.shopPhone.trim { char -> char <= ' ' }.isNotEmpty()) {
      DateRangeFormatter.dialPhone(root.context, viewState.shopPhone)
    }
  }

  /**
   * Reads the shop from the screen arguments again and returns its pointId as the string extra
   * "storeId" with RESULT_OK before closing.
   */
  private fun selectStore(it: View) {
    val data = Intent()
    val store = getScreenArguments<StoreDetailsExpressArguments>()
    val storeId = store?.getShop()?.pointId

    data.putExtra(
      /* name = */ "storeId",
      /* value = */ storeId.toString()
    )

    setResult(Activity.RESULT_OK, data)
    finish()
  }


  /**
   * The toolbar up arrow goes through backCallback, so it only finishes; other items fall through
   * to the base handling.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        backCallback.handleOnBackPressed()
        true
      }

      else -> super.onOptionsItemSelected(item)
    }
  }

  /**
   * Finishes without calling setResult, so the caller receives RESULT_CANCELED.
   */
  private val backCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      finish()
    }
  }

  /**
   * Builds the view binding, not a view model, by binding the layout under the activity's root
   * view.
   */
  class ViewModelFactory : (Activity) -> ActivityExpressDeliveryStoreBinding {

    override fun invoke(activity: Activity): ActivityExpressDeliveryStoreBinding {
      return ActivityExpressDeliveryStoreBinding.bind(findRootView(activity))
    }
  }
}
