/*
 * Shows shops on a Google map and passes map, button and permission input to EvreNixViewModel as
 * UserAction events. The view model replies with view states, drawn by onRender, and with MapEvent
 * commands, handled in onEvent. The map arrives asynchronously: onViewInitialized requests it, and
 * onMapReady stores it and sends MapReady. Until then, camera work that goes through the nullable
 * googleMap is skipped. Location-permission results and the express-delivery activity result come
 * back through two launchers registered when the fragment is constructed.
 */
package evrenix

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.logging.Logger
import app.map2.addMarkers
import app.mapscreen.ScreenArguments
import app.mapscreen.ShopItemScreenArgument
import app.ui.base.BaseStateFragment
import app.ui.base.UiEvent
import app.ui.base.createIntent
import app.ui.base.getScreenArguments
import app.ui.base.setScreenArguments
import app.factory.lazyViewModel
import app.util2.LocationPermissionChecker
import app.util2.dpToPx
import app.util2.setOnDebouncedClickListener
import app.viewbinding.fragmentViewBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import express.StoreDetailsExpressArguments
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.FragmentEvreNixMapBinding
import shop.ShopItem
import shop.details.ShopDetailsDialog
import ru.telnelio.wine.features.evrenix.details_express_delivery.StoreDetailsExpressDeliveryActivity

class EvreNixMapFragment : BaseStateFragment<EvreNixMapViewState>(
    R.layout.fragment_wine_shops_map,
), OnMapReadyCallback {

    companion object {
        /**
         * The arguments are attached before the fragment is shown, and provideViewModel and
         * renderViewState read them back with getScreenArguments.
         */
        fun newInstance(arguments: ScreenArguments): EvreNixMapFragment {
            return EvreNixMapFragment().apply {
                setScreenArguments(arguments)
            }
        }
    }

    /**
     * Null until onMapReady, so event branches that move the camera do nothing before the map is
     * ready.
     */
    private var googleMap: GoogleMap? = null

    private val binding: FragmentEvreNixMapBinding by fragmentViewBinding { FragmentEvreNixMapBinding.bind(it.requireView()) }

    override val viewModel: EvreNixViewModel by lazyViewModel { provideViewModel() }


    /**
     * Activity-result launchers have to be registered during fragment initialization, which is why
     * both are field initializers rather than being created when needed.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { permissions ->
        onPermissionsResult(permissions)
    }

    /**
     * Only a RESULT_OK result is acted on. Its data becomes the host activity's result and the
     * activity finishes; any other result code is ignored.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result -> onActivityResult(result) }


    /**
     * Runs once from onViewInitialized. If permission is already held the view model gets
     * PermissionGranted; otherwise it gets Refresh, without prompting the user.
     */
    private fun updateLocationState(context: Context) {
        if (LocationPermissionChecker.hasLocationPermission(context)) {
            viewModel.handleEvent(UserAction.PermissionGranted)
        } else {
            viewModel.handleEvent(UserAction.Refresh)
        }
    }

    private fun requestLocationPermission() {
        val thisContext = requireContext()
        // Skips the system permission dialog entirely when permission is already held.
        if (LocationPermissionChecker.hasLocationPermission(thisContext)) {
            viewModel.handleEvent(UserAction.PermissionGranted)
            return
        }
        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ),
        )
    }

    /**
     * Either fine or coarse location counts as granted. A key that is missing from the map reads
     * as not true, so a dismissed request falls through to Refresh.
     */
    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        val isFineGranted = permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true
        val isCoarseGranted = permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true
        if (isFineGranted || isCoarseGranted) {
            viewModel.handleEvent(UserAction.PermissionGranted)
        } else {
            viewModel.handleEvent(UserAction.Refresh)
        }
    }

    private fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity?.let {
                it.setResult(Activity.RESULT_OK, result.data)
                it.finish()
            }
        }
    }

    /**
     * Only fine location is checked before turning on the my-location layer, so with coarse
     * permission alone the layer stays off. The built-in zoom, compass and my-location buttons are
     * disabled because the fragment's own buttons handle zooming and locating.
     */
    @SuppressLint("MissingPermission")
    private fun setupMapSettings(googleMap: GoogleMap) {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            googleMap.isMyLocationEnabled = true
        }
        googleMap.uiSettings.apply {
            setAllGesturesEnabled(true)
            isCompassEnabled = false
            isIndoorLevelPickerEnabled = false
            isMapToolbarEnabled = false
            isMyLocationButtonEnabled = false
            isRotateGesturesEnabled = true
            isScrollGesturesEnabled = true
            isScrollGesturesEnabledDuringRotateOrZoom = true
            isTiltGesturesEnabled = true
            isZoomControlsEnabled = false
            isZoomGesturesEnabled = true
        }
    }

    /**
     * MapMoved is sent as soon as the animation starts, not when it finishes.
     */
    private fun onZoomInClick(view: View) {
        googleMap?.animateCamera(CameraUpdateFactory.zoomIn())
        viewModel.handleEvent(UserAction.MapMoved)
    }

    private fun onZoomOutClick(view: View) {
        googleMap?.animateCamera(CameraUpdateFactory.zoomOut())
        viewModel.handleEvent(UserAction.MapMoved)
    }

    /**
     * Moves nothing itself; any camera change comes back from the view model as a MapEvent.
     */
    private fun onMyLocationClick(view: View) {
        viewModel.handleEvent(UserAction.LocateUser)
    }


    private fun onMarkerClick(gMap: GoogleMap, marker: Marker): Boolean {
        return onMarkerSelected(marker, gMap)
    }

    /**
     * Returning true consumes the tap and suppresses the map's default marker handling. Markers
     * whose tag is not a ShopItem return false and keep that default.
     */
    private fun onMarkerSelected(marker: Marker, googleMap: GoogleMap): Boolean {
        val shopItem = marker.tag as? ShopItem
        if (shopItem != null) {
            showShopOnMap(googleMap, shopItem)
            return true
        }

        return false
    }

    /**
     * Details open only after the zoom animation finishes. If the animation is cancelled, onCancel
     * does nothing, so no details are opened.
     */
    private fun showShopOnMap(googleMap: GoogleMap, item: ShopItem) {
        animateCameraTo(googleMap, item.location) {
            openShopDetails(item)
        }
    }

    /**
     * Sends three events in this fixed order: CameraMoved, PermissionDialogShown, then
     * OnShopClicked for the item.
     */
    private fun openShopDetails(item: ShopItem) {
        viewModel.handleEvent(UserAction.CameraMoved)
        viewModel.handleEvent(UserAction.PermissionDialogShown)
        viewModel.handleEvent(UserAction.OnShopClicked(item))
    }

    private fun onCameraAnimationEnd() {
        viewModel.handleEvent(UserAction.CameraMoved)
    }

    /**
     * The layout must contain a SupportMapFragment with id map, otherwise the cast throws.
     * getMapAsync calls onMapReady later, while updateLocationState runs immediately.
     */
    override fun onViewInitialized() {
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
        binding.fabEvreNixMapZoomIn.setOnDebouncedClickListener {
            onZoomInClick(it)
        }
        binding.fabEvreNixMapZoomOut.setOnDebouncedClickListener {
            onZoomOutClick(it)
        }
        binding.fabEvreNixMapMyLocation.setOnDebouncedClickListener {
            onMyLocationClick(it)
        }
        updateLocationState(requireContext())
    }

    override fun onRender(state: EvreNixMapViewState) {
        renderViewState(state)
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is MapEvent.ShowDetails -> {
                val shopDialog = ShopDetailsDialog.newInstance(
                    ShopItemScreenArgument(event.shopItem, event.mapMode, event.isCanReserved, event.productId),
                )
                // The tag lookup stops a second dialog from being stacked when ShowDetails arrives
                // while one is already showing.
                if (childFragmentManager.findFragmentByTag(ShopDetailsDialog::class.java.simpleName) == null) {
                    shopDialog.show(childFragmentManager, ShopDetailsDialog::class.java.simpleName)
                }
            }

            is MapEvent.MoveToCord -> {
                // Uses the same zoom level, 13, as animateCameraTo. CameraMoved is sent
                // immediately here rather than when the animation ends.
                googleMap?.let {
                    it.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(event.location.latitude, event.location.longitude),
                            13f,
                        ),
                    )
                    viewModel.handleEvent(UserAction.CameraMoved)
                }
            }

            is MapEvent.FillToCords -> {
                // An empty list does nothing. A single point is zoomed to at level 13, because
                // bounds built from one point have no extent. Two or more points are fitted inside
                // 32 dp of padding over 100 ms.
                if (event.locations.isNotEmpty()) {
                    if (event.locations.size == 1) {
                        googleMap?.let {
                            animateCameraTo(it, event.locations[0]) {
                                onCameraAnimationEnd()
                            }
                        }
                        return
                    }
                    val boundsBuilder = LatLngBounds.Builder()
                    event.locations.forEach {
                        boundsBuilder.include(LatLng(it.latitude, it.longitude))
                    }
                    val bounds = boundsBuilder.build()
                    // Failures here, such as newLatLngBounds being used before the map has been
                    // laid out, are logged instead of propagating.
                    try {
                        val padding = requireContext().dpToPx(32.0f)
                        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding)
                        googleMap?.animateCamera(
                            cameraUpdate,
                            100,
                            object : GoogleMap.CancelableCallback {
                                override fun onCancel() = Unit

                                override fun onFinish() {
                                    viewModel.handleEvent(UserAction.CameraMoved)
                                }
                            },
                        )
                    } catch (e: Exception) {
                        Logger.logError(e)
                    }
                }
            }

            is MapEvent.SelectOnMap -> {
                googleMap?.let { showShopOnMap(it, event.shop) }
            }

            is MapEvent.HideDetails -> {
                // The cast assumes whatever sits under this tag is a ShopDetailsDialog, as only
                // the ShowDetails branch adds it.
                childFragmentManager.findFragmentByTag(ShopDetailsDialog::class.java.simpleName)?.let {
                    (it as ShopDetailsDialog).dismiss()
                }
            }

            is MapEvent.RequestLocationPermission -> {
                requestLocationPermission()
            }

            is MapEvent.ShowExpressDetails -> {
                // The outcome arrives in onActivityResult through activityLauncher.
                activityLauncher.launch(
                    createIntent(
                        requireContext(),
                        StoreDetailsExpressDeliveryActivity::class.java,
                        StoreDetailsExpressArguments(event.store),
                    ),
                )
            }
        }
    }


    /**
     * Markers are drawn only once the state reports isMapReady and googleMap is set. The warning
     * banner's visibility and text are updated on every render, whatever the map's state.
     */
    fun renderViewState(viewState: EvreNixMapViewState) {
        if (viewState.isMapReady) {
            val screenArguments: ScreenArguments = getScreenArguments()
            googleMap?.let {
                it.addMarkers(
                    viewState.shops,
                    screenArguments.bookingMode,
                    screenArguments.expressBooking,
                    screenArguments.mapMode,
                    requireContext(),
                )
            }
        }
        binding.evreNixMapWarning.isVisible = viewState.hasWarningMessage
        binding.titleText.setText(viewState.warningMessage)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Stored before MapReady is sent, so states and events that follow can already use the
        // map.
        this.googleMap = googleMap

        setupMapSettings(googleMap)
        viewModel.handleEvent(UserAction.MapReady)

        googleMap.setOnMarkerClickListener { onMarkerClick(googleMap, it) }
    }

    /**
     * Requires the application to implement ConfigProvider, otherwise the cast throws.
     */
    private fun provideViewModel(): EvreNixViewModel {
        // The factory receives the same screen arguments that newInstance attached.
        return (requireActivity().application as ConfigProvider)
            .getConfig()
            .appComponent
            .evreNixViewModelFactory()
            .create(getScreenArguments())
    }

    /**
     * The animation takes 100 ms at zoom 13. onZoomed runs only when the animation finishes, never
     * when it is cancelled, for example by another camera move.
     */
    private fun animateCameraTo(googleMap: GoogleMap, location: LatLng, onZoomed: () -> Unit) {
        googleMap.animateCamera(
            CameraUpdateFactory.newLatLngZoom(location, 13f),
            100,
            object : GoogleMap.CancelableCallback {
                override fun onCancel() = Unit

                override fun onFinish() = onZoomed()
            },
        )
    }
}
