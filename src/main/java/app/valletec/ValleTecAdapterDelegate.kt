package app.valletec

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.catalog.model.ListItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.ImageTextBinding5
import ru.telnelio.wine.utils.plugin.eventProductScreenPromoBannerClick
import app.util2.createHeaders
import app.util2.loadImage
import app.util2.Analytics
import app.util2.setOnDebouncedClickListener

/**
 * Делегат для баннера [ValleTecItem].
 * Отображает фоновое изображение, заголовок и иконку.
 * По нажатию открывает диплинк и отправляет событие аналитики.
 */
object ValleTecAdapterDelegate {

    /**
     * Создаёт делегат для адаптера списка.
     * @return Настроенный делегат для ValleTecItem
     */
    fun createDelegate(): AdapterDelegate<List<ListItem>> {
        // Only list items that are ValleTecItem are handled by this delegate, and each one is
        // bound through ImageTextBinding5.
        return adapterDelegateViewBinding<ValleTecItem, ListItem, ImageTextBinding5>(
            ::createBinding
        ) {
            // The bind logic is set once per created view holder. It then runs again every time
            // that holder is reused.
            registerBindCallback(this)
        }
    }

    /**
     * Создаёт ViewBinding для разметки баннера.
     * @param inflater LayoutInflater для создания View
     * @param parent Родительский ViewGroup
     * @return Экземпляр ImageTextBinding5
     */
    private fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ImageTextBinding5 {
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        return ImageTextBinding5.inflate(inflater, parent, false)
    }

    /**
     * Регистрирует callback для биндинга элемента.
     * @param scope Контекст делегата
     */
    private fun registerBindCallback(scope: AdapterDelegateViewBindingViewHolder<ValleTecItem, ImageTextBinding5>) {
        // Payloads are ignored, so every bind, partial or full, rebuilds text, images and the
        // click listener.
        scope.bind { bindItem(scope, it) }
    }

    /**
     * Устанавливает данные в биндинг: текст, изображения и фон.
     * @param scope Контекст делегата
     */
    private fun bindItem(scope: AdapterDelegateViewBindingViewHolder<ValleTecItem, ImageTextBinding5>, payloads: List<Any>) {
        // назначим слушателя нажатия
        scope.binding.root.setOnDebouncedClickListener { onBannerClick(scope, it) }

        // Binding and item are read on each bind, so a reused holder shows its current item and
        // not the one it was created for.
        val binding = scope.binding
        val item = scope.item

        // Устанавливаем текст
        binding.titleText.text = item.title
        // Already resolved in ValleTecItem, and falls back to black when the color string cannot
        // be parsed.
        binding.titleText.setTextColor(item.textColorValue)

        // Загружаем изображения
        binding.image.loadImage(item.image)
        // The background is loaded into the container's background through a custom target, not an
        // ImageView. The request headers are built from the same URL that is loaded.
        val previousTarget = binding.container.tag as? GiftBackgroundTarget
        if (previousTarget != null) {
            Glide.with(scope.context).clear(previousTarget)
        }
        val backgroundTarget = GiftBackgroundTarget(scope)
        binding.container.tag = backgroundTarget
        Glide.with(scope.context)
            .load(GlideUrl(item.background, createHeaders(item.background)))
            .into(
                backgroundTarget
            )
    }

    /**
     * Обработка нажатия на баннер: переход по диплинку и событие аналитики.
     */
    private fun onBannerClick(scope: AdapterDelegateViewBindingViewHolder<ValleTecItem, ImageTextBinding5>, view: View) {
        // The item is read at click time, so the click acts on whatever item the holder shows now.
        val item = scope.item
        // A null deeplink opens nothing.
        item.deeplink?.let { Analytics.openLink(scope.context, it) }
        // The analytics event is sent after the deeplink call and carries only shieldId.
        eventProductScreenPromoBannerClick(item.shieldId)
    }

    /**
     * Класс-обработчик для загрузки фонового изображения баннера.
     */
    class GiftBackgroundTarget(private val scope: AdapterDelegateViewBindingViewHolder<ValleTecItem, ImageTextBinding5>) : CustomTarget<Drawable>() {
        /**
         * Метод для применения загруженного фонового изображения к баннеру.
         * @param resource Загруженный Drawable
         * @param transition Переход анимации
         */
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // Set as a View background, the drawable is sized to the container's bounds.
            scope.binding.container.background = resource
        }

        /**
         * Метод, вызываемый при очистке ресурса.
         * @param placeholder Placeholder Drawable
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            scope.binding.container.background = placeholder
        }
    }
}
