/*
 * Holds the initial configuration data for the user area: search hints, shield badges, bottom
 * sheets, banners, a privacy policy URL, message texts, loyalty process texts and links. The outer
 * class groups lists of nested records, and any of these can be absent. Banner and bottom-sheet
 * records carry shieldId strings of the same kind as the shield records' shieldId, but no lookup
 * between them is done here.
 */
package app.user

/**
 * Every field is nullable with a null default, so an empty instance can be built.
 */
data class InitialDataEntity(
    val hintForSearch: List<String>? = null,
    val shieldsData: List<ShieldDataEntity>? = null,
    val bottomSheetData: List<BottomSheetDataEntity>? = null,
    val bannerData: List<BannerDataEntity>? = null,
    val privacyPolicyUrl: String? = null,
    val messages: Messages? = null,
    val loyaltyProcessText: List<String>? = null,
    val links: Links? = null
) {

    /**
     * Only shieldId and shieldLabel are non-null. No field has a default value, so every argument
     * must be passed when building one.
     */
    data class ShieldDataEntity(
        val shieldId: String,
        val tooltipTextColor: String?,
        val tooltipButtonText: String?,
        val tooltipButtonTextColor: String?,
        val shieldColor: String?,
        val shieldTextColor: String?,
        val shieldLabel: String,
        val tooltipText: String?,
        val shieldIcon: String?
    )

    /**
     * Every field is nullable but has no default, so a caller must pass all twenty values, using
     * null for the unused ones.
     */
    data class BannerDataEntity(
        val colorBanner: String?,
        val image: String?,
        val leftButtonColor: String?,
        val leftButtonColorTap: String?,
        val leftButtonText: String?,
        val leftButtonTextColor: String?,
        val leftButtonTextColorTap: String?,
        val rightButtonColor: String?,
        val rightButtonColorTap: String?,
        val rightButtonText: String?,
        val rightButtonTextColor: String?,
        val rightButtonTextColorTap: String?,
        val shieldId: String?,
        val title: String?,
        val titleColor: String?,
        val bannerImage: String?,
        val deeplink: String?,
        val bannerId: String?,
        val buttonText: String?,
        val cartBannerTitle: String?

    )

    /**
     * URLs are kept as plain strings and are not parsed or checked here.
     */
    data class Links(
        val userTermsUrl: String?,
        val consentToPd2Url: String?,
        val processingPolicyUrl: String?,
        val consentToPd1Url: String?
    )


    /**
     * Holds two shield ids, shieldId and bottomShieldId, both nullable and independent of each
     * other.
     */
    data class BottomSheetDataEntity(
        val buttonColor: String?,
        val buttonText: String?,
        val buttonTextColor: String?,
        val shieldId: String?,
        val subtitle: String?,
        val title: String?,
        val bottomShieldId: String?
    )

    /**
     * All fifteen texts are nullable with no defaults, so each one has to be supplied explicitly.
     */
    data class Messages(
        val simScannerTitleFirst: String?,
        val qrMessage: String?,
        val simQrRationale: String?,
        val simTitleAuthorizationRationale: String?,
        val simFavoritesEmptyRationale: String?,
        val simTitleAuthorization: String?,
        val addPointsTitle: String?,
        val addPointsDescription: String?,
        val noBonusesAtBySimple: String?,
        val authorizationText: String?,
        val noNotifications: String?,
        val withoutDiscount: String?,
        val withoutDiscountText: String?,
        val withoutDiscountTitle: String?,
        val onlyDelivery: String?
    )
}
