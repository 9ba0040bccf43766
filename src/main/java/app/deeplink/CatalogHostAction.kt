/*
 * Actions the catalog host sends its view model: show a deep link, pause, resume.
 */
package app.deeplink

import android.net.Uri
import app.ui.base.ResultState

sealed class CatalogHostAction : ResultState {
    data class ShowDeepLink(val deepLink: Uri) : CatalogHostAction()
    data object OnPause : CatalogHostAction()
    data object OnResume : CatalogHostAction()
}
