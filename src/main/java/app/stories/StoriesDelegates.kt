/*
 * Builds the adapter delegate that renders a StoriesItem as a stories list next to a QR card. The
 * setup block in bindStoriesView runs once per created view holder: it sizes the list's items,
 * starts loading, wires the QR click and a StoriesListener, and registers a bind step. That bind
 * step runs on every rebind and shows the shimmer placeholder while the item's isLoaded is false.
 * StoriesListener passes load success, updates and errors on to the caller's callbacks.
 */
package app.stories

import app.catalog.model.ListItem
import app.logging.Logger
import app.ui.EndSpacingDecoration
import app.ui.binding.StoriesItemBinding
import app.ui.dpToPx
import app.util2.dpToPx
import app.util2.setOnDebouncedClickListener

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.inappstory.sdk.AppearanceManager
import com.inappstory.sdk.stories.outercallbacks.common.reader.StoryData
import com.inappstory.sdk.stories.outercallbacks.storieslist.ListCallback

import ru.telnelio.wine.utils.plugin.eventStoryOpen

/**
 * Creates the adapter delegate that shows the stories list for a [StoriesItem].
 */
fun createStoriesDelegate(
    onLoaded: () -> Unit,
    onErrorLoaded: () -> Unit,
    onQrClicked: () -> Unit
): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<StoriesItem, ListItem, StoriesItemBinding>(::inflateBinding) {
        bindStoriesView(onQrClicked, onLoaded, onErrorLoaded)
    }
}

private fun inflateBinding(
    layoutInflater: LayoutInflater,
    root: ViewGroup
): StoriesItemBinding =
    StoriesItemBinding.inflate(layoutInflater, root, false)

private fun AdapterDelegateViewBindingViewHolder<StoriesItem, StoriesItemBinding>.bindStoriesView(
    onQrClicked: () -> Unit,
    onLoaded: () -> Unit,
    onErrorLoaded: () -> Unit
) {

    // Items get zero margin and a 96dp height, converted to pixels for the current screen density.
    val storiesManager = AppearanceManager().apply {
        csListItemMargin(0)
        csListItemHeight(context.dpToPx(96f))
    }

    binding.stories.loadStories()
    binding.qrCard.setOnDebouncedClickListener { onQrCardClick(onQrClicked) }
    binding.stories.setCallback(StoriesListener(onLoaded, onErrorLoaded))
    binding.stories.setAppearanceManager(storiesManager)
    // This sits in the one-time setup rather than in bind, so each holder adds the decoration once
    // instead of stacking another on every rebind.
    binding.stories.addItemDecoration(EndSpacingDecoration(dpToPx(10)))
    bind { updateShimmerVisibility(item) }
}

private fun onQrCardClick(
    onQrClicked: () -> Unit
) {
    onQrClicked.invoke()
}

private fun AdapterDelegateViewBindingViewHolder<StoriesItem, StoriesItemBinding>.updateShimmerVisibility(
    item: StoriesItem
) {
    // For example, StoriesItem(false) shows the shimmer and StoriesItem(true) hides it.
    binding.shimmerStoriesListContainer.isVisible = !item.isLoaded
}

private class StoriesListener(
    private val onLoaded: () -> Unit,
    private val onErrorLoaded: () -> Unit,
) : ListCallback {
    override fun itemClick(data: StoryData?, index: Int) {
        // With null data the id is sent as the string "null" and the title as null.
        eventStoryOpen(data?.id.toString(), data?.title)
    }

    override fun loadError(error: String?) {
        Logger.logWarn("loadError: $error")
        onErrorLoaded.invoke()
    }

    override fun storiesLoaded(loaded: Int, count: String?) {
        onLoaded.invoke()
    }

    /**
     * An update is reported through the same onLoaded callback as a first load.
     */
    override fun storiesUpdated(updated: Int, count: String?) {
        onLoaded.invoke()
    }
}
