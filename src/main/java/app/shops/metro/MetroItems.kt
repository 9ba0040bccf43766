package app.shops.metro

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout
import ru.telnelio.wine.R
import ru.telnelio.wine.ui.widget.font.SimpleTextView
import shop.MetroItem
import app.ui.DpConverter

/**
 * One tag per station: its line colour as a dot and its name. Old tags are removed first, so a
 * reused row never keeps another shop's stations.
 */
fun FlexboxLayout.setMetroItems(stations: List<MetroItem>) {
    removeAllViews()
    stations.forEach { station ->
        val tag = LayoutInflater.from(context).inflate(R.layout.layout_metro_tag, this, false) as SimpleTextView
        val icon = DpConverter.tint(ContextCompat.getDrawable(context, R.drawable.bg_dot_64), station.color)
        tag.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        tag.text = station.name
        addView(tag)
    }
}
