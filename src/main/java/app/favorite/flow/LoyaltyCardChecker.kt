/*
 * Polls the profile repository for a loyalty card QR number while the last profile load is recent,
 * and shows rotating progress texts between attempts. start cancels any earlier poll, works out
 * how long polling may run from a 40-hour window, and launches one coroutine in the caller's
 * scope. Each loop pass checks the card at most once per cooldown, shows the next text, then waits
 * the poll delay. The loop ends on a card number, inactivity or the time budget.
 */
package app.favorite.flow

import app.hints.InitialDataRepository
import app.logging.Logger
import app.ui.text.TextResource
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.result.Result

class LoyaltyCardChecker(
    private val profileRepository: ProfileRepository,
    initialDataRepository: InitialDataRepository,
) {

    @JvmInline
    value class CheckStateText(val text: TextResource)

    /**
     * Holds the only poll started here; each start call replaces it.
     */
    private var job: Job? = null

    /**
     * Read once from the state flow's current value at construction, so later updates to the texts
     * are not seen.
     */
    private val items = initialDataRepository.stateFlow.value.loyaltyProcessText
        ?: emptyList()

    fun start(
        scope: CoroutineScope,
        lastLoadedAt: Long,
        onStateChange: (CheckStateText) -> Unit,
        onSuccess: (String) -> Unit,
        onFailure: () -> Unit
    ) {
        // Stops an earlier poll so two loops never call back at once.
        job?.cancel()
        job = null

        val date = Date().time
        // Budget left in the 40-hour window: loaded 39 hours ago gives about one hour; loaded 41
        // hours ago gives a negative value.
        val maxTime = staleMillis - (date - lastLoadedAt)

        // Returns without calling any callback, not even onFailure.
        if (lastLoadedAt == 0L || maxTime <= 0) {
            return
        }

        job = scope.launch {
            var success = false
            var index = 0
            // Starting at the launch time makes the first pass check the card at once.
            var lastUpstamp = date
            while (isActive && Date().time - date < maxTime && !success) {
                if (Date().time >= lastUpstamp) {
                    when (val result = profileRepository.checkCard()) {
                        is Result.Success -> {
                            result.value
                                ?.data
                                ?.qrLoyaltyCardNumber
                                ?.let{
                                    success = true
                                    onSuccess(it)
                                }
                        }

                        is Result.Failure -> {
                            val error = result.error
                            Logger.logDebugThrowable(error)
                        }
                    }
                    // The next check waits 10 seconds, so with a 5-second delay about every second
                    // pass calls the repository while the text changes on every pass.
                    lastUpstamp = Date().time + cooldownMillis
                }

                if (!success && items.isNotEmpty()) {
                    onStateChange(CheckStateText(TextResource.createSimple(items[index])))
                    // Wraps to 0 after the last text, so three texts show as 0, 1, 2, 0, 1.
                    index = if (index < items.lastIndex) index + 1 else 0
                }

                delay(pollDelayMillis)
            }

            if (!success) onFailure()
        }
    }


    companion object {
        private val staleMillis = TimeUnit.HOURS.toMillis(40)
        private val cooldownMillis = TimeUnit.SECONDS.toMillis(10)
        private val pollDelayMillis = TimeUnit.SECONDS.toMillis(5)
    }
}
