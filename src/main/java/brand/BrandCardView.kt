package brand

import base.MvpView
import brandmodel.Brand

/**
 * The brand card: the brand with its products, and its video.
 */
interface BrandCardView : MvpView {
    fun showBrand(baseUrl: String?, category: Brand)
    fun openVideo(name: String?, link: String?)
}
