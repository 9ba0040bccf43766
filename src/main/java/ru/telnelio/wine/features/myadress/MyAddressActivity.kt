/*
 * Shows the saved addresses in a list and passes user actions to MyAddressViewModel. Tapping an
 * address sends a select action, and the view model answers with an EditAddress effect that opens
 * EditAddressActivity. The delegate's delete callback opens a confirmation dialog, whose second
 * button sends a delete action. Each new state arrives in onState and is drawn by renderViewState.
 * When the activity is restarted, for example after coming back from the editor, it asks the view
 * model to refresh the list.
 */
package ru.telnelio.wine.features.myadress

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import app.address.createDelegate
import app.address.AddressViewState
import app.catalog.model.ItemDiffCallback
import app.factory.ActivityFactoryProvider
import app.factory.CreationExtrasProvider
import app.factory.ViewModelStoreProvider
import address2.AddressInput
import app.adapter.DelegatesAdapter
import app.ui.base.BaseActivity
import app.ui.base.UiEvent
import app.ui.base.createIntent
import app.ui.text.resolve
import app.util2.setOnDebouncedClickListener
import by.kirich1409.viewbindingdelegate.internal.findRootView
import app.viewbinding.viewBinding
import app.config.ConfigProvider
import ru.telnelio.wine.R
import ru.telnelio.wine.databinding.ActivityAddressesBinding
import app.ui.binding.ButtonsFrameBinding
import ru.telnelio.wine.features.edit_address.EditAddressActivity

class MyAddressActivity : BaseActivity<AddressViewState>(R.layout.activity_addresses) {

    /**
     * Created on first access by ViewBindingFactory, which binds the layout that is already
     * attached rather than inflating a new one.
     */
    private val binding by viewBinding(ViewBindingFactory())

    /**
     * The application must implement ConfigProvider, or this cast throws when the view
     * model is first used.
     */
    override val viewModel: MyAddressViewModel by ViewModelLazy(
        MyAddressViewModel::class,
        ViewModelStoreProvider(this),
        ActivityFactoryProvider(this) {
            (application as ConfigProvider).config.getAppComponent()
                .myAddressViewModelFactory()
                .createViewModel()
        },
        CreationExtrasProvider(null, this),
    )

    /**
     * Created lazily, on first use in initViews. Choice clicks go to the select action, and delete
     * clicks open the confirmation dialog instead of deleting at once.
     */
    private val adapter by lazy {
        DelegatesAdapter(
            ItemDiffCallback,
            createDelegate(
                onChoiceClicked = ::onAddressClick,
                onDeleteClicked = ::onAddressLongClick
            )
        )
    }

    private fun onAddressClick(address: AddressInput) {
        viewModel.handleEvent(MyAddressAction.SelectAddressAction(address))
    }

    private fun onAddressLongClick(address: AddressInput) {
        showDeleteDialog(address)
    }

    /**
     * Uses a custom button layout with a transparent window background, so only the layout's own
     * background shows. The second button confirms: it sends the delete action, then dismisses.
     * The first button only cancels.
     */
    private fun showDeleteDialog(address: AddressInput) {
        val dialogBinding = ButtonsFrameBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(this).setView(dialogBinding.root)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialogBinding.secondButton.setOnClickListener {
            viewModel.handleEvent(MyAddressAction.DeleteAddressAction(address))
            dialog.dismiss()
        }

        dialogBinding.firstButton.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

    }

    override fun onState(state: AddressViewState) {
        renderViewState(state)
    }

    /**
     * Puts the bound root on screen, attaches the adapter, and makes the back image finish the
     * activity; a debounced listener ignores rapid repeat taps.
     */
    override fun initViews() {
        setContentView(binding.root)

        binding.recyclerViewMyAddressList.adapter = adapter
        binding.imageMyAddressBack.setOnDebouncedClickListener { onBackClick() }
    }

    /**
     * Only EditAddress is handled; any other UiEvent is ignored without notice.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            is MyAddressEffect.EditAddress -> {
                startActivity(createIntent(this, EditAddressActivity::class.java, event.addressInput))
            }
        }
    }

    override fun getSnackbarAnchor(): RelativeLayout = binding.root


    private fun onBackClick() {
        finish()
    }

    /**
     * A function object rather than a lambda, so the viewBinding delegate can take it as its
     * factory.
     */
    class ViewBindingFactory : (Activity) -> ActivityAddressesBinding {
        override fun invoke(activity: Activity): ActivityAddressesBinding {
            return ActivityAddressesBinding.bind(findRootView(activity))
        }
    }

    /**
     * When emptyText is null, the title is cleared. The full address list is passed to the adapter
     * on every state; ItemDiffCallback keeps the redraw to changed rows. The empty title and the
     * list follow the separate empty and hasItems flags.
     */
    fun renderViewState(viewState: AddressViewState) = with(binding) {
        toolbarInclude.root.isVisible = viewState.isLoading
        emptyAddressTitle.text = viewState.emptyText?.resolve(resources)
        adapter.setItems(viewState.addresses)
        emptyAddressTitle.isVisible = viewState.empty
        recyclerViewMyAddressList.isVisible = viewState.hasItems
    }
    /**
     * The refresh is sent before super.onRestart, so the reload has started before the restart
     * finishes.
     */
    override fun onRestart() {
        viewModel.handleEvent(MyAddressAction.RefreshAction)
        super.onRestart()
    }


}
