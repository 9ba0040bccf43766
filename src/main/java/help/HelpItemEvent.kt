package help

import app.ui.base.ResultState

/**
 * Класс сообщении об действиях над элементом экрана Help.
 */
internal sealed class HelpItemEvent : ResultState {
    /**
     * Click actions carried by the list items to the view model.
     */
    object CallClick : HelpItemEvent()
    object SupportScreenClick : HelpItemEvent()
    object DialogClick : HelpItemEvent()
}
