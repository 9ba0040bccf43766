package metro

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.ui.DpConverter
import com.google.android.flexbox.FlexboxLayout
import ru.telnelio.wine.R
import ru.telnelio.wine.ui.widget.font.SimpleTextView
import shop.MetroItem

/**
 * One chip a station: its name after the metro icon tinted in the station's colour. Earlier chips
 * are removed first, so binding again does not repeat them.
 */
fun bindMetroStations(container: FlexboxLayout, stations: List<MetroItem>) {
    container.removeAllViews()
    stations.forEach { station ->
        val chip = LayoutInflater.from(container.context).inflate(R.layout.text_only, container, false) as SimpleTextView
        chip.setCompoundDrawablesWithIntrinsicBounds(
            DpConverter.tint(ContextCompat.getDrawable(container.context, R.drawable.ic_metro), station.color), null, null, null
        )
        chip.text = station.name
        container.addView(chip)
    }
}
