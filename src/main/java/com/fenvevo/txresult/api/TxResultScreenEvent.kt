package com.fenvevo.txresult.api

/**
 * What a result screen tells the host through [TxResultApi.receiveEventChannel].
 */
sealed class TxResultScreenEvent {
    object TxFailedScreenDismissedEvent : TxResultScreenEvent()
    object TxSuccessScreenDismissedEvent : TxResultScreenEvent()
}
