package brands

import base.MvpView
import brandapi.BrandApi

/**
 * The brands list: the server's brands, and the card of one.
 */
interface BrandsView : MvpView {
    fun showBrands(brands: List<@JvmSuppressWildcards BrandApi>)
    fun openBrand(id: Int)
}
