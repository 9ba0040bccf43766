package characteristics

import base.MvpView
import ru.telnelio.wine.service.repository.entities.api.product.ProductApi

/**
 * The wine profile screen as its presenter sees it.
 */
interface AllProfileCharacteristicsView : MvpView {
    fun showError(error: String)
    fun openProductCard(id: Long)
    fun showWineList(list: List<ProductApi>)
    fun showAddToCartSuccess()
}
