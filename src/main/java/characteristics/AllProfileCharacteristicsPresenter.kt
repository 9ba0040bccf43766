package characteristics

import adapters.WineListAdapter
import app.product3.ProductRepository
import app.result.Result
import base.MvpPresenter
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Loads the wines the user bought (the ones the profile is built from, to rate or buy again) and
 * puts a wine into the cart.
 */
class AllProfileCharacteristicsPresenter @Inject constructor(
    private val productRepository: ProductRepository
) : MvpPresenter<AllProfileCharacteristicsView>() {

    private val scope = MainScope()

    fun loadData() {
        scope.launch {
            when (val result = productRepository.loadPurchases(1)) {
                is Result.Success -> view?.showWineList(result.value.data?.products.orEmpty())
                is Result.Failure -> view?.showError(result.error.message.orEmpty())
            }
        }
    }

    /** Two wines a screen width: the list's indicator has one dot for every two. */
    fun getAdapterParams() = WineListAdapter.Params(itemsPerScreen = 2)

    fun openProduct(id: Long) {
        view?.openProductCard(id)
    }

    fun addToCart(id: Long, quantity: Int) {
        scope.launch {
            when (val result = productRepository.loadSmallCount(id, quantity)) {
                is Result.Success -> view?.showAddToCartSuccess()
                is Result.Failure -> view?.showError(result.error.message.orEmpty())
            }
        }
    }

    override fun detachView() {
        super.detachView()
        scope.cancel()
    }
}
