/*
 * The chat screen's two send actions, both handled in ChatSunflowerViewModel.onInput: text goes
 * straight out, while a photo is uploaded first.
 */
package ru.telnelio.wine.features.chat_sunflower

import app.ui.base.ResultState
import okhttp3.MultipartBody

sealed class ChatInputEvent : ResultState {
    data class SendText(val text: String) : ChatInputEvent()

    data class SendPhoto(val file: MultipartBody.Part) : ChatInputEvent()
}
