/*
 * Wraps one BtResetOptionUiModel as the state the view model publishes.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

data class BtResetOptionUiState(
    val btResetOptionUiModel: BtResetOptionUiModel,
)
