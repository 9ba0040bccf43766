/*
 * Loads the bonus operations once, on the first attach, and passes them to the view. Failures are
 * only logged, so the screen shows no error. Taps pass the operation's id straight to the view.
 * Work runs on a main-thread scope, which detachView cancels.
 */
package operations

import app.favorite.flow.ProfileRepository
import app.logging.Logger
import app.result.Result
import base.MvpPresenter
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Loads the user's bonus operations; a tapped operation opens its order.
 */
class AllOperationsPresenter @Inject constructor(
    private val profileRepository: ProfileRepository
) : MvpPresenter<AllOperationsView>() {

    private val scope = MainScope()

    override fun onFirstViewAttach() {
        scope.launch {
            // A null value, data or bonuses list shows nothing, while an empty list is still
            // passed on.
            when (val result = profileRepository.loadOperations()) {
                is Result.Success -> result.value?.data?.bonuses?.let { view?.showOperations(it) }
                is Result.Failure -> Logger.logError(result.error, "operations")
            }
        }
    }

    fun onOperationClick(id: String) {
        view?.openOperation(id)
    }

    override fun detachView() {
        super.detachView()
        scope.cancel()
    }
}
