package app.module.session

import app.ui.base.ResultState

/**
 * События из слоя представления
 */
sealed class ReportOnReceiptUiEvent : ResultState {

    /**
     * Отправить отчёт
     */
    data object OnSendSubscribe : ReportOnReceiptUiEvent()

    /**
     * Изменение отметки о согласии с политикой
     */
    data class OnPolicyChanged(val isChecked: Boolean) : ReportOnReceiptUiEvent()

}
