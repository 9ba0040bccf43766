package app.loyalty.data

import androidx.annotation.ColorRes
import java.util.Locale

// Known card statuses share one color; any other status gets the fallback color.
@ColorRes
fun statusColorRes(status: String): Int =
        when (status.lowercase(Locale.getDefault())) {
            "bronze", "silver", "gold", "grey", "bordo", "platinum" -> 2131100647
            else -> 2131100637
        }
