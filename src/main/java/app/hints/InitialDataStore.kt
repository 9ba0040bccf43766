/*
 * Fetches initial configuration from a backend API, maps it into an InitialDataEntity and
 * publishes it through a StateFlow. updateInitialData first wraps the call in a Result. A non-null
 * response goes to the error handler, and its isSuccess flag decides between success and failure.
 * Exceptions other than cancellation go to handleThrowable. On success with non-null data, the
 * nested lists and groups are copied into entity types and the privacy URL gets a stored prefix.
 * The new value and the initialized flag are then set together, while failures are only logged and
 * leave the previous value in place.
 */
package app.hints

import app.backend.InitialDataApi
import app.local.AppPreferences
import app.local.ErrorHandler
import app.logging.Logger
import app.result.Result
import app.user.InitialDataEntity
import app.hints.InitialDataRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class InitialDataStore(
    private val initialDataService: InitialDataApi,
    private val requestProcessor: ErrorHandler,
    private val localRepository: AppPreferences
) : InitialDataRepository {
    /**
     * Starts false and becomes true only after the first update whose successful response carries
     * data; nothing here sets it back to false.
     */
    private var initialized = false

    /**
     * Holds a default-constructed entity from creation, so collectors get a value even before any
     * update succeeds.
     */
    private val state = MutableStateFlow(InitialDataEntity())

    override val stateFlow: StateFlow<InitialDataEntity> = state

    override fun isInitialized(): Boolean = initialized
    override suspend fun updateInitialData() {
        Logger.logDebug("hints: initialData update started")
        val success = try {
            val response = initialDataService.getInitialData()
            // A missing response is reported as a failure without being handled
            if (response != null) {
                requestProcessor.handleResponse(response)
                if (response.isSuccess) {
                    Result.Success(response)
                } else {
                    // The first server error string wins; with no errors the inner code is used
                    // instead, so an empty error list and inner code 500 give "server error 500".
                    Result.Failure(Exception(response.errors.firstOrNull() ?: "server error ${response.getInnerCode()}"))
                }
            } else {
                Result.Failure(Exception("empty response"))
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so that coroutine cancellation propagates instead of being
            // turned into a Failure and logged.
            if (e is CancellationException) throw e
            requestProcessor.handleThrowable(e)
            Logger.logError(e, "")
            Result.Failure(e)
        }
        if (success is Result.Success) {
            // A successful response with null data changes nothing and logs nothing, so both the
            // state and the initialized flag keep their old values.
            success.value.data?.let { initData ->
                val hints = initData.hintsForSearch

                // A null list stays null instead of becoming empty. Each element is copied by
                // position, so the argument order must match the entity constructor's parameter
                // order; the same holds for the two mappings below.
                val shieldsData = initData.shieldsData?.map {
                    InitialDataEntity.ShieldDataEntity(
                        it.shieldId,
                        it.tooltipTextColor,
                        it.tooltipButtonText,
                        it.tooltipButtonTextColor,
                        it.shieldColor,
                        it.shieldTextColor,
                        it.shieldLabel,
                        it.tooltipText,
                        it.shieldIcon
                    )
                }

                val bottomSheetData = initData.bottomSheetData?.map {
                    InitialDataEntity.BottomSheetDataEntity(
                        it.buttonColor,
                        it.buttonText,
                        it.buttonTextColor,
                        it.shieldId,
                        it.subtitle,
                        it.title,
                        it.bottomSheetId
                    )
                }

                val bannerData = initData.bannerData?.map {
                    InitialDataEntity.BannerDataEntity(
                        it.colorBanner,
                        it.image,
                        it.leftButtonColor,
                        it.leftButtonColorTap,
                        it.leftButtonText,
                        it.leftButtonTextColor,
                        it.leftButtonTextColorTap,
                        it.rightButtonColor,
                        it.rightButtonColorTap,
                        it.rightButtonText,
                        it.rightButtonTextColor,
                        it.rightButtonTextColorTap,
                        it.shieldId,
                        it.title,
                        it.titleColor,
                        it.bannerImage,
                        it.deeplink,
                        it.bannerId,
                        it.buttonText,
                        it.cartBannerTitle
                    )
                }

                // The relative path from the response is appended directly to the stored static
                // URL, with no separator added between them.
                val privacyPolicyUrl = localRepository.getConfigStaticUrl() + initData.privacyPolicyUrl

                // Even when newMessages is null, a Messages object is still built with every field
                // null; links below works the same way.
                val messages = InitialDataEntity.Messages(
                    initData.newMessages?.simScannerTitleFirst,
                    initData.newMessages?.qrMessage,
                    initData.newMessages?.simQrRationale,
                    initData.newMessages?.simTitleAuthorizationRationale,
                    initData.newMessages?.simFavoritesEmptyRationale,
                    initData.newMessages?.simTitleAuthorization,
                    initData.newMessages?.addPointsTitle,
                    initData.newMessages?.addPointsDescription,
                    initData.newMessages?.noBonusesAtBySimple,
                    initData.newMessages?.authorizationText,
                    initData.newMessages?.noNotifications,
                    initData.newMessages?.withoutDiscount,
                    initData.newMessages?.withoutDiscountText,
                    initData.newMessages?.withoutDiscountTitle,
                    initData.newMessages?.onlyDelivery,
                )

                val processText = initData.loyaltyProcessText

                val links = InitialDataEntity.Links(
                    initData.links?.userTermsUrl,
                    initData.links?.consentToPd2Url,
                    initData.links?.processingPolicyUrl,
                    initData.links?.consentToPd1Url
                )

                InitialDataEntity(hints, shieldsData, bottomSheetData, bannerData, privacyPolicyUrl, messages, processText, links).also {
                    Logger.logDebug("hints: initialData succes updated, we mapped hints = ${it.hintForSearch}")
                    // The new value is published first, and the flag is set only afterwards, in
                    // this one place.
                    state.value = it
                    initialized = true
                }
            }
        } else {
            // Every value built above is either Success or Failure, so the cast holds in this
            // branch.
            Logger.logError((success as Result.Failure).error, "")
        }
    }


}
