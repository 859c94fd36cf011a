package com.fenvevo.txresult.success.model

/**
 * One-off events of the success screen.
 */
internal sealed class TransactionSuccessUiEvent {
    object RequestBluetoothPermissionEvent : TransactionSuccessUiEvent()
}
