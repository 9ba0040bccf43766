package app.delivery

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.adapter.DelegatesAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder as DelegateScope
import app.catalog.model.ItemDiffCallback
import app.catalog.model.ListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.LastItemSpacingDecoration
import app.ui.binding.LinearListBinding
import app.util2.dpToPx

/**
 * Делегат контейнера доставки (дом/самовывоз/забронировать).
 *
 * Отвечает за внутреннюю вёрстку контейнера:
 * - RecyclerView
 * - внутренний DelegatesAdapter
 * - отступы между элементами
 *
 * Делегат объявлен через [AdapterDelegate] —
 * тип контейнера и скоуп выводятся из DSL.
 */
object DeliveryContainerDelegates {

    /**
     * Создаёт делегат для [DeliveryContainerItem].
     *
     * @param onClick обработчик клика по элементу доставки
     */
    fun containerDelegate(
        onClick: (DeliveryItem) -> Unit
    ): AdapterDelegate<List<ListItem>> = adapterDelegateViewBinding<DeliveryContainerItem, ListItem, LinearListBinding>(
        viewBinding = ::inflateContainerBinding,
        on = { item, _, _ -> item is DeliveryContainerItem },
        layoutInflater = ContainerInflater::inflate,
        block = {
            bindContainer(
                scope = this,
                onClick = onClick
            )
        }
    )

    /**
     * Inflate корневого биндинга контейнера.
     */
    private fun inflateContainerBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): LinearListBinding =
        LinearListBinding.inflate(inflater, parent, false)

    /**
     * Полный bind контейнера.
     * - настраивает адаптер
     * - добавляет отступы между элементами
     * - регистрирует refresher
     */
    private fun bindContainer(
        scope: DelegateScope<DeliveryContainerItem, LinearListBinding>,
        onClick: (DeliveryItem) -> Unit
    ) = with(scope) {
        // === Создаём внутренний адаптер доставки ===
        val deliveryAdapter =
            DelegatesAdapter(
                ItemDiffCallback,
                DeliveryItemDelegates.itemDelegate(onClick)
            )

        // === Подключаемся к RecyclerView ===
        binding.ingredientsList.adapter = deliveryAdapter
        // The gap is 6 dp, converted to pixels with this context's density. The adapter created
        // above uses ItemDiffCallback, and each onBind below hands it the container's current
        // deliveryItems.
        binding.ingredientsList.addItemDecoration(
            LastItemSpacingDecoration(context.dpToPx(6f), false)
        )

        // === Регистрируем обновление внутреннего списка ===
        bind { payloads ->
            deliveryAdapter.setItems(item.deliveryItems)
        }
    }

    /**
     * Объект-параметр для AdapterDelegate.
     * По умолчанию использует стандартный LayoutInflater.
     */
    private object ContainerInflater {
        /**
         * Inflating from the parent's context keeps the parent's theme for the container layout.
         */
        fun inflate(parent: ViewGroup) =
            LayoutInflater.from(parent.context)
    }
}
