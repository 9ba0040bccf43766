/*
 * Draws store markers on a Google map from a list of ShopItem. addMarkers clears the map, then
 * either adds plain icon markers or styled markers; in the styled path a partner checkout shows a
 * rendered done/total count bitmap instead of an icon. Each added marker keeps its ShopItem as its
 * tag. Selected stores are anchored at the bottom centre of the icon so its tip sits on the
 * location, and others are centred on it.
 */
package app.map2

import ru.telnelio.wine.R

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.mapscreen.MapMode
import app.ui.DpConverter
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import shop.ShopItem

fun GoogleMap.addMarkers(
    stores: List<ShopItem>,
    addItemWithCount: Boolean,
    isPartnerCheckout: Boolean,
    mapMode: MapMode,
    context: Context
) {
    // Removes every marker and anything else drawn on the map, so each call fully replaces what
    // was shown.
    clear()

    if (!addItemWithCount) {
        addIconMarkers(this, stores, context)
    } else {
        addStyledMarkers(this, stores, isPartnerCheckout, context, mapMode)
    }
}

/**
 * Icons are drawable resources turned into descriptors through DpConverter, unlike the styled
 * path, which reads resources through BitmapDescriptorFactory.
 */
private fun addIconMarkers(googleMap: GoogleMap, markers: List<ShopItem>, context: Context) {
    markers.forEach { item ->
        val markerOptions = if (item.isSelected) {
            anchorBottom(
                MarkerOptions()
                    .position(item.location)
                    .icon(
                        DpConverter.toBitmapDescriptor(
                            context, when {
                                // isBySimple is checked before partner, so a store with both
                                // flags gets the pvz icon. The same order holds for every icon
                                // choice below.
                                item.isBySimple -> R.drawable.ic_map_selected_pvz
                                item.partner -> R.drawable.ic_map_selected_partner
                                else -> R.drawable.ic_map_selected_simple
                            }
                        )
                    )
            )
        } else {
            anchorCenter(
                MarkerOptions()
                    .position(item.location)
                    .icon(
                        DpConverter.toBitmapDescriptor(
                            context, when {
                                item.isBySimple -> R.drawable.ic_map_pvz
                                item.partner -> R.drawable.ic_map_partner
                                else -> R.drawable.ic_map_simple
                            }
                        )
                    )
            )
        }

        val marker = googleMap.addMarker(markerOptions)
        // addMarker may return null; then no tag is set and the loop goes on to the next store.
        marker?.tag = item
    }
}

// Draws the checkout progress (done/total) of a store into a marker bitmap.
private fun renderCountBitmap(context: Context, marker: ShopItem): Bitmap? {
    val vg = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val v = vg.inflate(R.layout.marker_order_card_shop, null)
    val backgroundView = v.findViewById<View>(R.id.bg)
    val text = v.findViewById<TextView>(R.id.text)

    // Equal counts mean the store is done: 3 of 3, and also 0 of 0, get the success background,
    // while 2 of 3 gets the plain one.
    if (marker.checkOutAll == marker.checkOutCnt) {
        backgroundView.setBackgroundResource(R.drawable.bg_preloader_order_success)
    } else {
        backgroundView.setBackgroundResource(R.drawable.bg_preloader_order)
    }
    // Shows done over total, for example "2/3".
    text.text = "${marker.checkOutCnt}/${marker.checkOutAll}"


    // UNSPECIFIED lets the layout take its natural size; layout must follow so the measured size
    // is applied before it sizes the bitmap and drawing.
    v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    v.layout(0, 0, v.measuredWidth, v.measuredHeight)
    v.buildDrawingCache()
    val b = Bitmap.createBitmap(
        v.measuredWidth,
        v.measuredHeight,
        Bitmap.Config.ARGB_8888
    )

    val c = Canvas(b)
    c.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
    val drawable = v.background
    drawable?.draw(c)
    v.draw(c)

    return b
}

private fun addStyledMarkers(
    googleMap: GoogleMap,
    markers: List<ShopItem>,
    isPartnerCheckout: Boolean,
    context: Context,
    mapMode: MapMode
) {
    markers.forEach { item ->
        val markerOptions = MarkerOptions()
        markerOptions.position(item.location)

        if (isPartnerCheckout) {
            // If no bitmap comes back, the options keep the default marker icon; this path sets no
            // anchor, so the library default applies.
            val markerIcon = renderCountBitmap(context, item)
            markerIcon?.let { m ->
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(m))
            }
        } else {
            // Uses the same order as the icon markers: isBySimple wins over partner, and plain
            // stores take the last branch.
            if (item.isSelected) {
                when {
                    item.isBySimple -> {
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_my_pvz))
                    }

                    item.partner -> {
                        markerOptions.icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_my_partner)
                        )
                    }

                    else -> {
                        markerOptions.icon(
                            BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_my)
                        )
                    }
                }

                anchorBottom(markerOptions)
            } else {
                when {
                    item.isBySimple -> {
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_pvz))
                    }

                    item.partner -> {
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_partner))
                    }

                    else -> {
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker))
                    }
                }

                anchorCenter(markerOptions)
            }
        }

        val marker = googleMap.addMarker(markerOptions)
        marker?.tag = item
    }
}

/**
 * Anchor values are fractions of the icon: (0.5, 1) puts the middle of its bottom edge on the
 * position.
 */
private fun anchorBottom(o: MarkerOptions): MarkerOptions = o.anchor(0.5f, 1f)

/**
 * (0.5, 0.5) puts the icon's centre on the position.
 */
private fun anchorCenter(o: MarkerOptions): MarkerOptions = o.anchor(0.5f,
    0.5f
)
