package viewutils

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams

/**
 * Sets the bottom margin of a view whose layout params carry margins.
 */
fun View.updateMargins(bottom: Int) {
    updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = bottom }
}
