/*
 * Shows the address screen as a list built from the layout fragment_button_list. Each rendered
 * AddressViewState passes its items to the adapter. The adapter sends item clicks back to the view
 * model's handleEvent. The view model answers with AddressNavigation events, which onEvent turns
 * into fragment replacements or an activity launch. The binding reads the fragment's root view, so
 * it can only be used while that view exists.
 */
package address

import app.adapter.DelegatesAdapter
import android.content.Intent
import androidx.fragment.app.Fragment
import app.catalog.model.ItemDiffCallback
import app.factory.lazyViewModel
import app.nav.replaceFragment
import app.ui.base.BaseStateFragment
import app.ui.base.UiEvent
import app.ui.setHostTitleRes
import app.viewbinding.fragmentViewBinding
import app.di2.RecyclerListFragment
import notifications.NotificationsFragment
import profile.edit.ProfileFragment
import app.listitem.create
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.FragmentWithRecyclerBinding
import ru.telnelio.wine.features.myadress.MyAddressActivity

/**
 * Фрагмент экрана адреса.
 */
internal class AddressFragment : BaseStateFragment<AddressViewState>(
    R.layout.fragment_button_list
) {

    /**
     * Сборка ViewBinding.
     */
    val binding by fragmentViewBinding(FragmentBindingFactory)

    /**
     * ViewModel экрана, создаваемая через компонент приложения.
     */
    override val viewModel: AddressViewModel by lazyViewModel {
        // Throws ClassCastException if the application does not implement ConfigProvider.
        // requireActivity needs the fragment to be attached.
        val application = (requireActivity().application as ConfigProvider).config
        // Resolves the instance through the component's addressViewModelProvider instead of
        // constructing it here.
        application.getAppComponent()
            .addressViewModelProvider()
            .viewModel
    }

    /**
     * Отобразить новый стейт.
     */
    override fun onRender(viewState: AddressViewState) {
        // Each render hands the full item list to the adapter, which was built with
        // ItemDiffCallback for comparing old and new items.
        adapter.setItems(viewState.items)
    }

    /**
     * Настройка списка и заголовка экрана.
     */
    override fun onViewInitialized(): Unit = with(receiver = binding) {
        // The adapter field is created when the fragment is constructed, so it already exists when
        // the view is initialized. Its click lambda reads viewModel only when a click happens.
        items.adapter = adapter

        // activity is nullable here, so the title is set only while the fragment is attached.
        activity?.setHostTitleRes(R.string.address_title)
    }

    /**
     * Handles the four AddressNavigation cases here; every other event falls through to the base
     * class handler.
     */
    override fun onEvent(event: UiEvent) {
        when (event) {
            AddressNavigation.ShowInfoDialog -> {
                replaceFragment(fragment = ProfileFragment.create())
            }
            AddressNavigation.OpenMyAddress -> {
                // MyAddress opens as a separate activity instead of replacing a fragment.
                // requireContext throws if the fragment is not attached.
                startActivity(
                    Intent(
                        requireContext(),
                        MyAddressActivity::class.java
                    )
                )
            }
            AddressNavigation.OpenFeedback -> {
                replaceFragment(fragment = NotificationsFragment())
            }
            AddressNavigation.ShowErrorDialog -> {
                replaceFragment(RecyclerListFragment())
            }
            else -> super.onEvent(event)
        }
    }

    /**
     * Инициализация адаптера списка.
     */
    private val adapter = DelegatesAdapter(
        ItemDiffCallback,
        create(
            onClick = { viewModel.handleEvent(it) }
        )
    )

    /**
     * Фабрика биндинга фрагмента.
     */
    private object FragmentBindingFactory : (Fragment) -> FragmentWithRecyclerBinding {

        /**
         * Создаёт биндинг из корневого view фрагмента.
         */
        override fun invoke(fragment: Fragment): FragmentWithRecyclerBinding {
            // requireView throws if called before the view is created or after it is destroyed.
            return FragmentWithRecyclerBinding.bind(fragment.requireView())
        }
    }
}
