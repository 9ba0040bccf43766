package app.delivery

import android.view.LayoutInflater
import android.view.ViewGroup
import app.catalog.model.ListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as DelegateScope
import app.ui.binding.ImageTextItemBinding
import app.util2.setOnDebouncedClickListener

/**
 * Делегат для одного способа доставки внутри контейнера.
 */
object DeliveryItemDelegates {

    /**
     * Создаёт делегат для отдельного [DeliveryItem].
     *
     * @param onClick обработчик клика по элементу доставки (только для BOOKING)
     */
    fun itemDelegate(
        onClick: (DeliveryItem) -> Unit
    ) = adapterDelegateViewBinding<DeliveryItem, ListItem, ImageTextItemBinding>(
        viewBinding = ::inflateItemBinding,
        on = { item, _, _ -> item is DeliveryItem },
        layoutInflater = ItemInflater::inflate,
        block = { bindItem(this, onClick) }
    )

    /**
     * Inflate ViewBinding для DeliveryItem.
     *
     * @param parent parent ViewGroup из делегата
     */
    private fun inflateItemBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ImageTextItemBinding =
        ImageTextItemBinding.inflate(inflater, parent, false)

    /**
     * Полный bind:
     * - клик
     * - обработка типа
     * - текст
     * - иконка
     */
    private fun bindItem(
        scope: DelegateScope<DeliveryItem, ImageTextItemBinding>,
        onClick: (DeliveryItem) -> Unit
    ) = with(scope) {

        // === Обработчик клика (только BOOKING) ===
        binding.root.setOnDebouncedClickListener {
            // The listener is set once per bind scope and reads item when the tap happens, so it
            // acts on whatever item is bound at that moment.
            handleItemClick(
                scope = this,
                onClick = onClick
            )
        }

        // === Подписка на bind — отрисовка ===
        bind { payloads ->
            renderItem(this)
        }
    }

    /**
     * Обработка клика.
     *
     * Для BOOKING вызывается callback, для остальных — игнорируется.
     */
    private fun handleItemClick(
        scope: DelegateScope<DeliveryItem, ImageTextItemBinding>,
        onClick: (DeliveryItem) -> Unit
    ) = with(scope) {
        // Only Booking reaches onClick, and taps on Courier, Pickup and Unknown rows do nothing.
        // Type values are singleton objects, so this comparison matches what fromValue returns.
        if (item.type == DeliveryItem.Type.Booking) {
            onClick(item)
        }
    }

    /**
     * Отрисовка содержимого.
     *
     * Применяет:
     * - текст
     * - иконку через iconRes из модели
     */
    private fun renderItem(scope: DelegateScope<DeliveryItem, ImageTextItemBinding>) {
        // Text and icon are set on every bind, so a recycled row never keeps the previous item's
        // values.
        with(scope.binding) {

            text.setText(scope.item.text)

            // Иконка из модели DeliveryItem
            image.setImageResource(scope.item.iconRes)
        }
    }

    /**
     * LayoutInflater для делегата.
     */
    private object ItemInflater {
        /**
         * Inflating from the parent's context keeps the parent's theme for the row layout.
         */
        fun inflate(parent: ViewGroup) =
            LayoutInflater.from(parent.context)
    }
}
