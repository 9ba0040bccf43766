/*
 * Shows photos full screen in a swipeable pager with a "current/total" counter, drawn behind a
 * transparent status bar. FullScreenViewModel supplies the photos and the start position. onState
 * fills the adapter, sets the counter and moves the pager. The page callback keeps the counter in
 * step with swipes, which do not change the state. Tapping the image view acts as back.
 */
package ru.telnelio.wine.features.fullscreen

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.catalog.model.ItemDiffCallback
import app.factory.lazyViewModel
import app.gallery.FullScreenImageArguments
import app.gallery.ViewState as GalleryViewState
import app.gallery.createDelegate
import app.ui.base.BaseActivity
import app.ui.base.getScreenArguments
import app.util2.setOnDebouncedClickListener
import by.kirich1409.viewbindingdelegate.internal.findRootView
import app.viewbinding.viewBinding
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.config.ConfigProvider
import ru.telnelio.wine.R
import app.ui.binding.ConstraintImagePagerTextBinding

class FullScreenImageActivity : BaseActivity<GalleryViewState>(R.layout.constraint_image_pager_text) {

    private val binding by viewBinding { activity: Activity -> ConstraintImagePagerTextBinding.bind(findRootView(activity)) }
    override val viewModel: FullScreenViewModel by lazyViewModel {
        (application as ConfigProvider).config.appComponent
                .fullScreenViewModelFactory()
                .create(getScreenArguments() as FullScreenImageArguments?)
    }

    private val photoAdapter by lazy { AsyncListDifferDelegationAdapter(ItemDiffCallback, createDelegate()) }

    override fun onState(viewState: GalleryViewState) {
        // Nothing is drawn until the state has an image list.
        val placeholderPhotos = viewState.images ?: return
        // The counter is one-based: position 0 of 5 photos shows "1/5".
        binding.text.text = "${viewState.position + 1}/${placeholderPhotos.size}"
        photoAdapter.items = placeholderPhotos
        binding.pager.currentItem = viewState.position
    }

    override fun initViews() {
        // Lets content lay out under the status bar, which is made transparent next.
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window?.statusBarColor = Color.TRANSPARENT
        setContentView(binding.root)
        binding.image.setOnDebouncedClickListener { onBackPressed() }

        binding.pager.adapter = photoAdapter
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Reads the total from the current state, so the counter is not updated until
                // images are loaded.
                val photos = viewModel.state.value.images ?: return
                binding.text.text = "${position + 1}/${photos.size}"
            }
        })
    }

    override fun getSnackbarAnchor(): View = binding.root
}
