/*
 * Fetches the shop's banner list from HomeRepository on a main-thread coroutine scope and looks
 * for the entry whose id matches. A match goes to the attached view with the configured static
 * base address, its name and image, and no description. A failure is only logged, and an empty
 * list or a missing id shows nothing.
 */
package banner

import app.home2.HomeRepository
import app.local.AppPreferences
import app.logging.Logger
import app.result.Result
import bannermodel.Banner
import base.MvpPresenter
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Finds a banner by its id among the shop's banners and shows it, its image under the static address.
 */
class BannerCardPresenter @Inject constructor(
    private val homeRepository: HomeRepository,
    private val appPreferences: AppPreferences
) : MvpPresenter<BannerCardView>() {

    /**
     * Cancelled in detachView, so anything launched from this scope afterwards does not run.
     */
    private val scope = MainScope()

    fun loadBanner(id: Int) {
        scope.launch {
            when (val result = homeRepository.fetchBannerCombo()) {
                is Result.Success -> result.value?.data?.firstOrNull { it.id == id }?.let {
                    view?.showBanner(appPreferences.configStaticUrl, Banner(it.name, null, it.image))
                }
                is Result.Failure -> Logger.logError(result.error, "banner")
            }
        }
    }

    override fun detachView() {
        super.detachView()
        scope.cancel()
    }
}
