package banner

import base.MvpView
import bannermodel.Banner

/**
 * The banner card: one banner's name, text and image; image addresses are relative to baseUrl.
 */
interface BannerCardView : MvpView {
    fun showBanner(baseUrl: String?, mediaItem: Banner)
}
