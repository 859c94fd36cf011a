/*
 * Maps each troubleshooting step to the one after it, forming a loop. READER_SELECTION and
 * READER_NOT_FOUND lead to BT_RESET_OPTION, then BT_CONNECTION_FAILURE, then back to
 * READER_SELECTION, so READER_NOT_FOUND is never returned as a next step.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase

import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingStep
import javax.inject.Inject

class GetNextTroubleshootingStepUseCase @Inject constructor() {

    operator fun invoke(troubleshootingStep: TroubleshootingStep): TroubleshootingStep {
        val nextStep = when (troubleshootingStep) {
            TroubleshootingStep.READER_SELECTION, TroubleshootingStep.READER_NOT_FOUND ->
                TroubleshootingStep.BT_RESET_OPTION
            TroubleshootingStep.BT_RESET_OPTION -> TroubleshootingStep.BT_CONNECTION_FAILURE
            TroubleshootingStep.BT_CONNECTION_FAILURE -> TroubleshootingStep.READER_SELECTION
        }
        return nextStep
    }
}
