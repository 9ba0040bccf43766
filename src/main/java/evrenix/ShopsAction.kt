/*
 * Holds loaded store details with two optional warning texts, as a content state.
 */
package evrenix

import app.ui.base.ContentState
import app.model.StoreDetails

sealed class ShopsAction : ContentState {

    data class OnShopsLoaded(val shops: List<StoreDetails>, val markerSimpleWarning: String?, val mapWarningMessage: String?) :
        ShopsAction()
}
