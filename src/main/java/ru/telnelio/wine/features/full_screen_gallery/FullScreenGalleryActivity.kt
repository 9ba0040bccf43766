/*
 * Shows a gallery of images in a swipeable pager above a strip of previews, both fed from
 * GalleryViewModel state. Page selections and preview taps go to the view model as GalleryAction
 * values, which set the selected position. onState then pushes both item lists into their adapters
 * and moves the pager when the state's position differs from the visible page. A one-time
 * GalleryEvent jumps the pager to its start page without animation, and an analytics event goes
 * out for each page selection after the first.
 */
package ru.telnelio.wine.features.full_screen_gallery

import android.app.Activity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import app.catalog.model.ItemDiffCallback
import app.factory.lazyViewModel
import app.ui.EndSpacingDecoration
import app.ui.base.BaseActivity
import app.ui.base.UiEvent
import app.ui.base.getScreenArguments
import app.ui.dpToPx
import app.util2.setOnDebouncedClickListener
import by.kirich1409.viewbindingdelegate.internal.findRootView
import app.viewbinding.viewBinding
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import fullscreen.gallery.FullScreenGalleryScreenArguments
import fullscreen.gallery.FullScreenGalleryViewState
import gallery.galleryDelegate
import gallery2.createDelegate
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.CoordinatorPagerListBinding
import ru.telnelio.wine.utils.plugin.eventProductImageScroll

class FullScreenGalleryActivity : BaseActivity<FullScreenGalleryViewState>(R.layout.coordinator_pager_list) {

    private val binding by viewBinding { activity: Activity -> CoordinatorPagerListBinding.bind(findRootView(activity)) }
    /**
     * The arguments are cast as nullable, so missing arguments reach the factory as null, while
     * arguments of another type throw.
     */
    override val viewModel: GalleryViewModel by lazyViewModel {
        (application as ConfigProvider).config.appComponent
                .galleryViewModelFactory()
                .create(getScreenArguments() as FullScreenGalleryScreenArguments?)
    }

    // Skips the analytics event for the first page selection
    private var hasScrolled = false

    /**
     * Backs the pager and shows the state's images.
     */
    private val thumbnailAdapter by lazy {
        AsyncListDifferDelegationAdapter(ItemDiffCallback, galleryDelegate {
            // clicks on a full-size image do nothing
        })
    }
    /**
     * Backs the preview list; a tapped preview goes to the view model, which looks up its index
     * and selects that page.
     */
    private val previewAdapter = AsyncListDifferDelegationAdapter(ItemDiffCallback, createDelegate { previewItem ->
        viewModel.handleEvent(GalleryAction.OnPreviewClicked(previewItem))
    })

    override fun onState(viewState: FullScreenGalleryViewState) {
        thumbnailAdapter.items = viewState.images
        previewAdapter.items = viewState.items
        // The check stops a feedback loop: a swipe reports its page, the state takes that
        // position, and this line then finds the pager already there.
        if (binding.pager.currentItem != viewState.position) binding.pager.setCurrentItem(viewState.position, true)
    }

    override fun initViews() {
        setContentView(binding.root)
        // Tapping the image closes the screen, reversing any activity transition.
        binding.image.setOnDebouncedClickListener { supportFinishAfterTransition() }
        binding.pager.adapter = thumbnailAdapter
        binding.list.adapter = previewAdapter

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.handleEvent(GalleryAction.OnPageSelected(position))
                if (hasScrolled) {
                    eventProductImageScroll("full image page", position, binding.pager.adapter?.itemCount ?: 0)
                }
                hasScrolled = true
            }
        })

        binding.list.itemAnimator = null
        binding.list.addItemDecoration(EndSpacingDecoration(dpToPx(ITEM_SPACING)))
    }

    override fun onEvent(event: UiEvent) {
        when(event) {
            is GalleryEvent.ScrollToPositionImmediately -> binding.pager.setCurrentItem(event.position, false)
        }
    }

    override fun getSnackbarAnchor(): CoordinatorLayout = binding.root

    companion object {
        const val ITEM_SPACING = 8
    }
}
