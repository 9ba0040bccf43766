/*
 * Hosts an embedded Google map and an image whose drawable depends on the screen arguments. The
 * view model is built from arguments stored by newInstance. When the child SupportMapFragment
 * reports its map ready, the fragment keeps the map and sends LoadMap; the view model answers with
 * a ZoomTo event that moves the camera and a new state that hides the loader and sets the image.
 */
package solvaria

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.FragmentSolvaRiaBinding
import app.factory.lazyViewModel
import app.ui.base.BaseStateFragment
import app.ui.base.UiEvent
import app.ui.base.getScreenArguments
import app.ui.base.setScreenArguments
import app.viewbinding.fragmentViewBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment

/**
 * Фрагмент отображения карты.
 */
internal class SolvaRiaFragment : BaseStateFragment<SolvaRiaViewState>(
    R.layout.fragment_embedded_map
) {

    private val binding by fragmentViewBinding { fragment: Fragment ->
        FragmentSolvaRiaBinding.bind(fragment.requireView())
    }

    /**
     * Null until onMapReady runs; a ZoomTo arriving before that is dropped by the safe call.
     */
    private var map: GoogleMap? = null

    override val viewModel by lazyViewModel {
        (requireActivity().application as ConfigProvider).config.appComponent
            .solvaRiaViewModelFactory().create(getScreenArguments())
    }

    override fun onViewInitialized() {
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)?.apply {
            // Clicks on the map fragment's view are turned off.
            view?.isClickable = false
            getMapAsync(this@SolvaRiaFragment::onMapReady)
        }
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is SolvaRiaEvent.ZoomTo -> map?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(event.coordinates, event.zoom))
        }
    }

    override fun onRender(viewState: SolvaRiaViewState) = binding.run {
        // While the state is HiddenState the loader is shown and the icon is 0; a Result state
        // hides the loader and shows its drawable.
        mapLoader.isVisible = viewState.isHidden
        imageContent.setImageResource(viewState.icon)
    }

    private fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        viewModel.handleEvent(SolvaRiaAction.LoadMap)
    }

    companion object {

        /**
         * Создание экземпляра фрагмента с аргументами.
         */
        fun newInstance(arguments: SolvaRiaArguments) =
            SolvaRiaFragment().apply { setScreenArguments(arguments) }
    }
}
