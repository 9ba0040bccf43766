/*
 * A successful profile load carrying the entity, and a save result that flags whether the phone
 * must change.
 */
package profile.edit

import app.ui.base.ContentState
import app.user.UserProfileEntity

sealed class ProfileResult : ContentState {
    data class OnLoadSuccess(val data: UserProfileEntity) : ProfileResult()
    data class OnSaveSuccess(val isNeedChangePhone: Boolean) : ProfileResult()
}
