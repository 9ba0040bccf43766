/*
 * Bundles the image, texts, link and title color of a referral banner.
 */
package app.cart2

data class ReferralBannerItem(
    val image: String,
    val title: String,
    val bannerImage: String,
    val deeplink: String,
    val buttonText: String,
    val titleColor: Int
)
