package operations

import base.MvpView
import ru.telnelio.wine.service.api.responses.operations.OperationData

/**
 * The operations history screen: the user's bonus operations, and the order card of one.
 */
interface AllOperationsView : MvpView {
    fun showOperations(operations: List<@JvmSuppressWildcards OperationData>)
    fun openOperation(id: String)
}
