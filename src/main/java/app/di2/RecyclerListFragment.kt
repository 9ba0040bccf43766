/*
 * Full-screen city picker that shows the cities from SelectCityViewModel in a recycler list. The
 * view model is built lazily from the application component, inside a store owner that the
 * fragment resolves through FragmentProvider. Each rendered state replaces the adapter items and
 * toggles a loading panel. A tap goes to the view model as OnCitySelected, and a Dismiss event
 * from it pops this fragment off the back stack.
 */
package app.di2

import android.view.View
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
import app.ui.base.BaseStateFragment
import app.ui.base.UiEvent
import app.ui.binding.FragmentWithRecyclerBinding
import app.ui.setHostTitleRes
import app.util2.dpToPx
import app.util2.setPaddingValues
import app.viewbinding.fragmentViewBinding

class RecyclerListFragment : BaseStateFragment<Any>(R.layout.button_list_layout) {

    companion object

    /**
     * Binds to the existing fragment view, so it can only be read after the view has been created.
     */
    private val binding by fragmentViewBinding(RecyclerBindingFactory())

    /**
     * Calls provideViewModel only when the view model is first requested, so the host activity
     * must be attached by then.
     */
    private val factoryProvider = FragmentFactoryProvider(this) {
        provideViewModel(this)
    }

    private val fragmentProvider = FragmentProvider(this)

    /**
     * A single lazy owner feeds both the store producer and the extras producer, so both of them
     * resolve against the same owner.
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

    /**
     * Holds only the city delegate; any other item type in a state has no delegate to draw it.
     */
    private val adapter = DelegatesAdapter(
        diffCallback = ItemDiffCallback,
        delegates = arrayOf(
            createCityDelegate { onItemSelected(it as SelectCityItem) },
        ),
    )


    override fun onViewInitialized() {
        binding.items.adapter = adapter

        // 16 dp is turned into pixels once and used for both the side padding and the bottom
        // padding.
        requireContext().dpToPx(16f).apply {
            binding.items.setPaddingValues(horizontal = this, bottom = this)
        }

        activity?.setHostTitleRes(R.string.select_city_title)
    }

    override fun onEvent(event: UiEvent) {
        // This fragment is not a dialog, so closing it means popping the parent's back stack.
        when (event) {
            is CityDialogEvent.Dismiss -> parentFragmentManager.popBackStack()
        }
    }

    override fun onRender(state: Any) {
        // Any state other than SelectCityViewState makes this cast throw ClassCastException.
        render(state as SelectCityViewState)
    }

    fun render(viewState: SelectCityViewState) {
        adapter.setItems(viewState.items)
        // The loading panel is removed with GONE instead of being hidden, so it takes no layout
        // space when nothing is loading.
        binding.panel.root.setVisibility(if (viewState.isLoading) View.VISIBLE else View.GONE)
    }

    private fun onItemSelected(city: SelectCityItem) {
        // Unlike the dialog, this screen always hands the selection to the view model, even when
        // the city is already selected.
        viewModel.handleEvent(SelectCityAction.OnCitySelected(city))
    }

    /**
     * Throws if the fragment is detached or the application does not implement
     * ConfigProvider.
     */
    private fun provideViewModel(fragment: RecyclerListFragment): SelectCityViewModel =
        (fragment.requireActivity().application as ConfigProvider)
            .getConfig()
            .getAppComponent()
            .selectCityViewModelFactory()
            .create()

    class RecyclerBindingFactory : (Fragment) -> FragmentWithRecyclerBinding {
        override fun invoke(fragment: Fragment): FragmentWithRecyclerBinding =
            FragmentWithRecyclerBinding.bind(fragment.requireView())
    }
}
