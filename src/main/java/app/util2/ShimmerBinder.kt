package app.util2

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Управление состоянием шиммера
 * @param visible Видимость шиммера
 */
fun ShimmerFrameLayout.setShimmerVisible(visible: Boolean) {
    // hideShimmer stops the animation too, so a gone view doesn't keep animating.
    if (visible) showShimmer(true) else hideShimmer()
    visibility = if (visible) View.VISIBLE else View.GONE
}
