package app.ui.text

import android.content.Context
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/**
 * Sets the typeface of this text from a font resource.
 */
fun TextView.setFont(context: Context, @FontRes font: Int) {
    typeface = ResourcesCompat.getFont(context, font)
}
