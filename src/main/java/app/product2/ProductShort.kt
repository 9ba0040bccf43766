/*
 * Mutable holder with a no-argument constructor, so it can exist before any field is set.
 */
package app.product2

/**
 * One product of a set's composition. The product mapper creates it empty and fills it field by
 * field; a field it does not set keeps the default here.
 */
class ProductShort {
    var article: String? = null
    /**
     * Numeric fields start at zero, so an unset id, price or quantity reads the same as a real
     * zero.
     */
    var bitrixId: Long = 0L
    var image: String? = null
    var manufacturer: String? = null
    var name: String? = null
    var price: Int = 0
    var oldPrice: Int = 0
    var oldPricePerUnit: Double? = null
    var discountPricePerUnit: Double? = null
    var diff: Int = 0
    var pack: Int = 0
    var rating: Float? = null
    var voteCount: Int? = null
    var year: Int = 0
    var volume: String? = null
    var countryName: String? = null
    var region: String? = null
    var sugar: String? = null
    var sugarType: String? = null
    var color: String? = null
    var sale: Boolean = false
    /**
     * Unlike the other flags, which start false, available starts true, so a product the mapper
     * leaves untouched counts as available.
     */
    var available: Boolean = true
    var canReserved: Boolean = false
    var isSet: Boolean = false
    var basketQuantity: Int = 0
    var availableQuantity: Int = 0
    var basketItemId: Long = 0L
    var dyProduct: Boolean = false
    var isNonAlcoholic: Boolean = false
    var showStatusDiscount: Boolean = false
    var volumeOutsize: Boolean = false
    var buttonBuyText: String? = null
    var itemAddPoints: Int = 0
    var staticUnificator: String? = null
    var unificator: String? = null
    var text: String? = null
    var deeplink: String? = null
    var itemType: String? = null
    var fineRare: Boolean = false
    /**
     * The two lists start empty rather than null, while ratings stays null until it is set.
     */
    var morePhotos: List<String> = emptyList()
    var sales: List<ProductSaleEntity> = emptyList()
    var ratings: List<ProductRatingEntity>? = null
    var title: String? = null
    var subtitle: String? = null
}
