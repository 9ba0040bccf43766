package ru.telnelio.wine.features.fullscreen

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.viewpager2.widget.ViewPager2
import app.catalog.model.ItemDiffCallback
import app.factory.ActivityFactoryProvider
import app.factory.CreationExtrasProvider
import app.factory.ViewModelStoreProvider
import app.gallery.FullScreenImageArguments
import app.gallery.GalleryViewState
import app.gallery.ImageDelegates
import app.ui.base.BaseActivity
import app.ui.base.getScreenArguments
import app.util2.setOnDebouncedClickListener
import by.kirich1409.viewbindingdelegate.internal.findRootView
import app.viewbinding.viewBinding
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.config.ConfigProvider
import ru.telnelio.wine.R
import ru.telnelio.wine.databinding.ActivityFullScreenImageBinding

/**
 * Pager of photos with a "current/total" counter over a transparent status bar.
 */
class FullScreenImageActivity : BaseActivity<GalleryViewState>(R.layout.constraint_image_pager_text) {

    private val binding by viewBinding { activity: Activity -> ActivityFullScreenImageBinding.bind(findRootView(activity)) }
    override val viewModel: FullScreenViewModel by ViewModelLazy(
            FullScreenViewModel::class,
            ViewModelStoreProvider(this),
            ActivityFactoryProvider(this) {
                (application as ConfigProvider).config.viewModelComponent()
                        .fullScreenImageViewModelFactory()
                        .create(getScreenArguments() as FullScreenImageArguments?)
            },
            CreationExtrasProvider(null, this)
    )

    private val photoAdapter by lazy { AsyncListDifferDelegationAdapter(ItemDiffCallback, ImageDelegates.createDelegate()) }

    override fun onState(viewState: GalleryViewState) {
        // Until images are set nothing renders, and the counter keeps its old text.
        val placeholderPhotos = viewState.images ?: return
        // The counter is 1-based: position 0 of 5 images shows "1/5".
        binding.text.text = "${viewState.position + 1}/${placeholderPhotos.size}"
        photoAdapter.items = placeholderPhotos
        binding.pager.currentItem = viewState.position
    }

    override fun initViews() {
        // Content is laid out behind the status bar; together with the transparent color, the
        // image shows through it.
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window?.statusBarColor = Color.TRANSPARENT
        setContentView(binding.root)
        binding.ivClose.setOnDebouncedClickListener { onBackPressed() }

        binding.pager.adapter = photoAdapter
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // State position changes only on OnDataLoaded, so swipes update the counter here
            // instead.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Uses the current state's list for the total; with null images the counter is
                // left as is.
                val photos = viewModel.stateFlow.value.images ?: return
                binding.text.text = "${position + 1}/${photos.size}"
            }
        })
    }

    override fun getSnackbarAnchor(): View = binding.root
}
