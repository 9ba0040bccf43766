package app.home

import app.catalog4.HorizontalProductItem
import kotlinx.coroutines.Job

/**
 * Изменение количества продукта в корзине, у которого пока еще не был отправлен запрос на сервер
 *
 * @property [job] запущенная отправка изменения
 * @property [product] сам продукт
 * @property [initQuantity] первоначальное количество товара в корзине
 */
data class PendingCountChange(
    val job: Job,
    val product: HorizontalProductItem,
    val initQuantity: Int,
)
