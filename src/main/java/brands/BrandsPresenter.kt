/*
 * On the first view attach it loads the brand list and passes it to the view; a failure is only
 * logged. Brand taps go straight back to the view to open that brand.
 */
package brands

import app.logging.Logger
import app.result.Result
import base.MvpPresenter
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import wine.category.CategoryRepository

/**
 * Loads the brands once the list is first shown; a tapped brand opens its card.
 */
class BrandsPresenter @Inject constructor(
    private val categoryRepository: CategoryRepository
) : MvpPresenter<BrandsView>() {

    private val scope = MainScope()

    /**
     * MvpPresenter calls this once, on the first attachView, so a later attach does not reload.
     */
    override fun onFirstViewAttach() {
        scope.launch {
            when (val result = categoryRepository.fetchBrands()) {
                is Result.Success -> result.value?.data?.let { view?.showBrands(it) }
                is Result.Failure -> Logger.logError(result.error, "brands")
            }
        }
    }

    fun onBrandClick(id: Int) {
        view?.openBrand(id)
    }

    override fun detachView() {
        super.detachView()
        scope.cancel()
    }
}
