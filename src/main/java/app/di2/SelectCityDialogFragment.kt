/*
 * Bottom-sheet version of the city picker, using the same view model wiring and delegate as the
 * full-screen list. The choice goes to the optional CitySelectListener when one is given, and to
 * the view model otherwise. Rendering replaces the adapter items and shows the header while
 * loading. A Dismiss event from the view model closes the sheet.
 */
package app.di2

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import ru.telnelio.wine.R
import app.adapter.DelegatesAdapter
import app.catalog.model.ItemDiffCallback
import app.config.ConfigProvider
import app.factory.FragmentCreationExtrasProvider
import app.factory.FragmentFactoryProvider
import app.factory.FragmentProvider
import app.factory.FragmentViewModelStoreProvider
import app.factory.ViewModelStoreCaster
import app.ui.base.BottomSheetFragment
import app.ui.base.UiEvent
import app.ui.binding.BottomSheetDialogFragmentSelectCityBinding
import app.viewbinding.fragmentViewBinding

/**
 * The listener is passed through the constructor, not the arguments, so only the instance created
 * here holds it.
 */
class SelectCityDialogFragment(
    private val listener: CitySelectListener? = null,
) : BottomSheetFragment<Any>(R.layout.select_city_dialog) {

    companion object {
        /**
         * With no listener, every selection goes to SelectCityViewModel instead.
         */
        fun newInstance(listener: CitySelectListener? = null): SelectCityDialogFragment =
            SelectCityDialogFragment(listener)
    }

    interface CitySelectListener {
        fun onCitySelected(city: SelectCityItem)
    }

    /**
     * Binds to the existing view, so it is valid only after the view exists.
     */
    private val binding by fragmentViewBinding(SelectCityDialogBinder())

    /**
     * Resolved on first view model access, which needs an attached activity whose application
     * implements ConfigProvider.
     */
    private val factoryProvider = FragmentFactoryProvider(this) {
        provideViewModel(this)
    }

    private val fragmentProvider = FragmentProvider(this)

    /**
     * One lazy owner serves both the store producer and the extras producer.
     */
    private val storeOwner = lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelStoreCaster(fragmentProvider),
    )

    override val viewModel by createViewModelLazy(
        SelectCityViewModel::class,
        storeProducer = FragmentViewModelStoreProvider(storeOwner),
        extrasProducer = FragmentCreationExtrasProvider(null, storeOwner),
        factoryProducer = factoryProvider,
    )

    private val adapter = DelegatesAdapter(
        diffCallback = ItemDiffCallback,
        delegates = arrayOf(
            createCityDelegate { onCitySelected(it as SelectCityItem) },
        ),
    )


    /**
     * Throws ClassCastException if the view model emits any other state type.
     */
    override fun renderState(state: Any) = render(state as SelectCityViewState)

    override fun bindViews() {
        binding.recyclerView.adapter = adapter
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is CityDialogEvent.Dismiss -> dismiss()
        }
    }

    fun render(viewState: SelectCityViewState) {
        adapter.setItems(viewState.items)
        // The header row doubles as the loading indicator and is shown only while isLoading is
        // true.
        binding.headerItem.root.isVisible = viewState.isLoading
    }

    // With a listener the choice is reported directly, otherwise the view model handles it.
    private fun onCitySelected(city: SelectCityItem) {
        // let returns the Unit from dismiss(), which is never null, so the view-model branch runs
        // only when listener is null.
        listener?.let { callback ->
            if (!city.isSelected) {
                callback.onCitySelected(city)
            }
            dismiss()
        } ?: viewModel.handleEvent(SelectCityAction.OnCitySelected(city))
    }

    /**
     * Throws if the fragment is detached or the application does not implement
     * ConfigProvider.
     */
    private fun provideViewModel(fragment: SelectCityDialogFragment): SelectCityViewModel =
        (fragment.requireActivity().application as ConfigProvider)
            .getConfig()
            .getAppComponent()
            .selectCityViewModelFactory()
            .create()

    class SelectCityDialogBinder : (Fragment) -> BottomSheetDialogFragmentSelectCityBinding {
        override fun invoke(fragment: Fragment): BottomSheetDialogFragmentSelectCityBinding =
            BottomSheetDialogFragmentSelectCityBinding.bind(fragment.requireView())
    }
}
