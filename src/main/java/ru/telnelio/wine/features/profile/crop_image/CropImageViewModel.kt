/*
 * uploadPhoto marks the state as loading and runs the upload in scope. It sends PhotoSaved or
 * ShowError depending on the result, then clears loading. mapEvent builds a fresh state from each
 * UploadState, so only Started yields loading = true.
 */
package ru.telnelio.wine.features.profile.crop_image

import app.favorite.flow.ProfileRepository
import app.result.Result
import app.ui.base.BaseViewModel
import app.ui.base.ContentState
import app.ui.base.ErrorState
import app.ui.base.UiEvent
import app.ui.base.ViewEvent
import crop.state.CropImageViewState
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

/**
 * Uploads the cropped avatar; the screen closes once the server has it.
 */
class CropImageViewModel(
    private val profileRepository: ProfileRepository
) : BaseViewModel<CropImageViewState>() {

    override fun getDefaultState(): CropImageViewState = CropImageViewState()

    override fun mapError(event: ErrorState): CropImageViewState = currentState

    override fun mapEvent(event: ViewEvent): CropImageViewState = when (event) {
        is UploadState -> CropImageViewState(loading = event == UploadState.Started)
        else -> currentState
    }

    fun uploadPhoto(part: MultipartBody.Part) {
        sendEvent(UploadState.Started)
        scope.launch {
            when (val result = profileRepository.uploadFile(part)) {
                is Result.Success -> sendEventThen(CropImageEffect.PhotoSaved)
                is Result.Failure -> sendEventThen(CropImageEffect.ShowError(result.error.message.orEmpty()))
            }
            // Sent after either outcome, so the button is enabled again after a failure.
            sendEvent(UploadState.Finished)
        }
    }

    /**
     * Private, so only this view model can drive the loading flag.
     */
    private sealed class UploadState : ContentState {
        data object Started : UploadState()
        data object Finished : UploadState()
    }

    sealed class CropImageEffect : UiEvent {
        data object PhotoSaved : CropImageEffect()
        data class ShowError(val message: String) : CropImageEffect()
    }

    fun interface Factory {
        fun createViewModel(): CropImageViewModel
    }
}
