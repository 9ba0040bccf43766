/*
 * Groups nine message strings that are all nullable, so any text may be absent and each field
 * needs a null check before use.
 */
package app.product2

data class ProductListNewMessagesEntity(
    val floatingDiscountTextShort: String?,
    val simDddToCartSuccess: String?,
    val enterEmail: String?,
    val successfullySubscribed: String?,
    val contactYouAsSoonAs: String?,
    val searchTitle: String?,
    val searchText: String?,
    val redirectMessage: String?,
    val textWithoutReview: String?
)
