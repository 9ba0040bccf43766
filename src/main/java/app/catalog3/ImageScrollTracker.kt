/*
 * Logs a listing image-scroll analytics event each time a product card's photo pager settles on a
 * page, sending the page index and the item's photo count; other scroll callbacks do nothing.
 */
package app.catalog3

import androidx.viewpager.widget.ViewPager
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import ru.telnelio.wine.utils.plugin.eventProductImageScroll

class ImageScrollTracker(private val scope: AdapterDelegateViewBindingViewHolder<*, *>) : ViewPager.OnPageChangeListener {


    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        val item = scope.item as ProductVerticalItem
        eventProductImageScroll("listing", position, item.morePhotos.size)
    }

}
