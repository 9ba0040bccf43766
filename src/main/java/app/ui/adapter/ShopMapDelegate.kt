/*
 * Builds a list adapter delegate for StaticMapItem entries that shows a shop's address, working
 * hours and a Google map centred on its coordinates. When a holder is created, the MapView is
 * created from an empty Bundle, the click handlers are attached once, and a first map callback
 * sets up the camera and the map click. Each bind then refreshes the text, icon and camera and
 * resumes the map, and recycling pauses it. Every click path passes the item bound at click time
 * to the same callback.
 */
package app.ui.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.items.StaticMapItem
import app.ui.binding.MapTextBinding
import app.util2.toSpanned
import app.util2.setOnDebouncedClickListener
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLng
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object ShopMapDelegate {
    internal fun createShopMapDelegate(
        onClicked: (StaticMapItem) -> Unit
    ): AdapterDelegate<List<Any>> {
        return adapterDelegateViewBinding<StaticMapItem, Any, MapTextBinding>(
            { layoutInflater, view ->
                layoutInflater.inflateShopMap(view)
            }
        ) {
            setupShopMap(onClicked)
        }
    }
}

private fun LayoutInflater.inflateShopMap(
    root: ViewGroup
): MapTextBinding {
    return MapTextBinding
        .inflate(this, root, false)
}

private fun AdapterDelegateViewBindingViewHolder<StaticMapItem, MapTextBinding>.setupShopMap(
    onClicked: (StaticMapItem) -> Unit
) {
    val mapView = binding.mapView
    // A fresh empty Bundle, so no earlier map state is restored.
    val savedInstanceState = Bundle()

    mapView.onCreate(savedInstanceState)

    // Runs once per view holder. The camera is moved again on each bind to follow the bound
    // item.
    mapView.getMapAsync { googleMap ->
        MapsInitializer.initialize(mapView.context)
        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(item.latitude, item.longitude), item.zoom
            )
        )
        mapView.onResume()
        // Reads item when the map is clicked, not when the listener is set, so it reports whatever
        // item the holder shows at that moment.
        googleMap.setOnMapClickListener { onClicked.invoke(item) }
        googleMap.uiSettings.isMapToolbarEnabled = false
    }

    binding.root.setOnDebouncedClickListener { onClicked.invoke(item) }
    binding.centerIcon.setOnDebouncedClickListener { onClicked.invoke(item) }

    bind {
        binding.titleText.text = item.address
        binding.priceText.text = item.workTime.toSpanned()
        binding.centerIcon.setImageResource(item.iconRes)
        mapView.getMapAsync { googleMap ->
            googleMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(item.latitude, item.longitude), item.zoom
                )
            )
        }
        mapView.onResume()
    }

    // Paused when the holder goes back to the pool; the next bind resumes it.
    onViewRecycled { mapView.onPause() }
}
