/*
 * Builds each ViewPager page on demand as a fresh image view, a PhotoView when pinch zoom is
 * enabled, and lets Glide load whatever model the images list holds at that position. The view
 * itself is the page's key: instantiateItem returns it, isViewFromObject matches it by identity
 * and destroyItem removes it from the container.
 */
package adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView

/**
 * Pages of a product's photos: one image each, loaded by Glide, zoomable by pinch when asked; a tap reports the
 * page's position.
 */
class PhotoPagerAdapter(
    private val context: Context,
    private val images: List<Any>,
    private val enablePinchZoom: Boolean,
    private val onImageClick: (Int) -> Unit,
) : PagerAdapter() {

    override fun getCount(): Int = images.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = if (enablePinchZoom) PhotoView(context, null) else ImageView(context)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        // Captures this page's position, so the callback gets an index into images.
        image.setOnClickListener { onImageClick(position) }
        Glide.with(context).load(images[position]).into(image)
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
