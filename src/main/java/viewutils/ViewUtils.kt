package viewutils

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams

/**
 * Sets the view's bottom margin; its other margins stay.
 */
fun View.updateMargins(bottom: Int) = updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = bottom }
