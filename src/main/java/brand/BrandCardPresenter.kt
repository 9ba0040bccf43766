/*
 * Loads one brand from CategoryRepository by the id set beforehand and turns it into the card's
 * Brand model. It keeps that model and shows it with the static base address. The kept brand lets
 * a later video tap open its video. Load failures are only logged.
 */
package brand

import app.local.AppPreferences
import app.logging.Logger
import app.result.Result
import base.MvpPresenter
import brandmodel.Brand
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import wine.category.CategoryRepository

/**
 * Loads a brand from the server and shows it, its picture under the static address; the video
 * button opens the brand's video.
 */
class BrandCardPresenter @Inject constructor(
    private val categoryRepository: CategoryRepository,
    private val appPreferences: AppPreferences
) : MvpPresenter<BrandCardView>() {

    private val scope = MainScope()
    /**
     * Stays at -1 until setBrandId runs, so setBrandId has to come before loadBrand or the request
     * goes out for id -1.
     */
    private var brandId = -1
    private var brand: Brand? = null

    fun setBrandId(id: Int) {
        brandId = id
    }

    fun loadBrand() {
        scope.launch {
            when (val result = categoryRepository.fetchBrand(brandId)) {
                is Result.Success -> result.value?.data?.let {
                    // The argument order maps productListLink to apiPath, videoLink to video and
                    // detailPicture to image.
                    val shown = Brand(it.id, it.productListLink, it.name, it.description, it.videoLink, it.detailPicture)
                    // Kept for onVideoClick; until a load succeeds, a video tap does nothing.
                    brand = shown
                    view?.showBrand(appPreferences.configStaticUrl, shown)
                }
                is Result.Failure -> Logger.logError(result.error, "brand")
            }
        }
    }

    fun onBrandShown() {
        Logger.logInfo("brand %d shown", brandId)
    }

    fun onVideoClick() {
        brand?.let { view?.openVideo(it.name, it.video) }
    }

    override fun detachView() {
        super.detachView()
        scope.cancel()
    }
}
