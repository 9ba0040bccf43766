package app.module.session

import app.ui.base.ContentState
import app.user.InitialDataEntity
import app.user.UserProfileEntity

/**
 * Data the report-on-receipt view model receives: the profile, the sent report and the links.
 */
sealed class Filter : ContentState {
    data class ListFilter(val profile: UserProfileEntity?) : Filter()
    data object CheckableFilter : Filter()
    data class LinksLoaded(val links: InitialDataEntity.Links) : Filter()
}
