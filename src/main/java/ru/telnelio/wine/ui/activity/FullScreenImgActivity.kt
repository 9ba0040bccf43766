/*
 * Shows a list of image addresses full screen in a swipeable pager, with a strip of thumbnails
 * when there is more than one image. The list and the start position come from the intent under
 * KEY_IMAGE_LIST and KEY_POSITION; without a list, the screen closes. Thumbnail taps and page
 * swipes both redraw the highlight over previewViews, which keeps the strip in step with the
 * pager. Views are reached through findViewCached, which fills viewCache on first use.
 */
package ru.telnelio.wine.ui.activity

import adapters.ImagePagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import base.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ids.ViewIds
import java.util.ArrayList
import java.util.LinkedHashMap
import ru.telnelio.wine.R
import utils.DimenUtils
import utils.ScreenUtils

class FullScreenImgActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra keys a caller sets: a string array list of image addresses and an int start
         * index.
         */
        const val KEY_IMAGE_LIST = "imageList"
        const val KEY_POSITION = "position"
    }

    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Background views of the thumbnails in image order, so index i matches pager page i; both
     * highlight handlers rely on this.
     */
    val previewViews = mutableListOf<View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_img_fullscreen)

        if (intent.getStringArrayListExtra(KEY_IMAGE_LIST) != null) {
            val images: ArrayList<String> = intent.getStringArrayListExtra(KEY_IMAGE_LIST)!!
            // The position defaults to 0 when the extra is absent.
            val position = intent.getIntExtra(KEY_POSITION, 0)

            val imagePagerAdapter = ImagePagerAdapter(this,
                imageList = images,
                needToFullScreen = false
            )
            findViewCached<ViewPager>(ViewIds.view_pager).adapter = imagePagerAdapter
            // Preview
            if (images.size > 1) {
                for (i in images.indices) {
                    // Inflated with no parent; the view is attached to layout_previews at the end
                    // of this loop pass.
                    val previewView = LayoutInflater.from(this).inflate(R.layout.element_full_screen_img_preview, null, false)
                    val previewLayout = previewView.findViewById<View>(R.id.layoutBg)
                    val previewImg = previewView.findViewById<View>(R.id.ivPreview) as ImageView
                    // Only the thumbnail at the start position begins highlighted; all others
                    // start gray.
                    if (position == i) {
                        previewLayout.setBackgroundResource(R.drawable.bg_full_screen_preview)
                    } else {
                        previewLayout.setBackgroundResource(R.drawable.bg_full_screen_preview_gray)
                    }
                    previewViews.add(previewLayout)

                    val screenWidth =
                        ScreenUtils.of(resources.getDimensionPixelSize(R.dimen.sim_screen_default_width))

                    // The thumbnail address is the image address plus "@" and the width value
                    // divided by 30 as a whole number, so a width value of 1080 gives the suffix
                    // "@36".
                    Glide.with(this)
                        .load("${images[i]}@${screenWidth.value().toLong() / 30}")
                        .transform(CenterCrop(), RoundedCorners(DimenUtils.dpToPx(this, 6f)))
                        .into(previewImg)

                    // Clears every highlight, marks thumbnail i and moves the pager to page i;
                    // each loop pass captures its own i.
                    previewView.setOnClickListener {
                        for (view in previewViews) {
                            view.setBackgroundResource(R.drawable.bg_full_screen_preview_gray)
                        }
                        previewViews[i].setBackgroundResource(R.drawable.bg_full_screen_preview)

                        findViewCached<ViewPager>(ViewIds.view_pager).currentItem = i
                    }
                    findViewCached<LinearLayout>(ViewIds.layout_previews).addView(previewView)
                }
                findViewCached<LinearLayout>(ViewIds.layout_previews).visibility = View.VISIBLE
                // The pager jumps to the start position only in this branch, so with one image it
                // stays on page 0.
                findViewCached<ViewPager>(ViewIds.view_pager).currentItem = position
            } else {
                findViewCached<LinearLayout>(ViewIds.layout_previews).visibility = View.GONE
            }

            findViewCached<ViewPager>(ViewIds.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(p0: Int) {
                }

                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                }

                // Indexes previewViews with the selected page, so the highlight follows swipes as
                // well as taps.
                override fun onPageSelected(position: Int) {
                    for (view in previewViews) {
                        view.setBackgroundResource(R.drawable.bg_full_screen_preview_gray)
                    }
                    previewViews[position].setBackgroundResource(R.drawable.bg_full_screen_preview)
                }

            })
        } else {
            finish()
        }

        // The close button is wired in both branches, after the image setup.
        findViewCached<ImageView>(ViewIds.iv_close).setOnClickListener {
            finish()
        }
    }

    override fun getCoordinatorLayout(): CoordinatorLayout =
        findViewCached(ViewIds.coordinator)

    // Looks a view up once and keeps it for later calls with the same id
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }
}
