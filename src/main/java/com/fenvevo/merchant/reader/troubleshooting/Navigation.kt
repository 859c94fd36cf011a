/*
 * The host implements these steps, each showing one troubleshooting screen. The reader-specific
 * steps receive the TroubleshootedReader, and the selection and not-found steps also receive the
 * caller that opened the troubleshooting.
 */
package com.fenvevo.merchant.reader.troubleshooting

import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller

/** The troubleshooting's steps, each a screen the host shows (ReaderTroubleshootingViewModel's commands). */
interface Navigation {
    fun showBtConnectionFailureStep(troubleshootedReader: TroubleshootedReader)

    fun showBtResetOptionStep(troubleshootedReader: TroubleshootedReader)

    fun showReaderNotFoundStep(caller: TroubleshootingCaller, troubleshootedReader: TroubleshootedReader)

    fun showReaderSelectionStep(caller: TroubleshootingCaller)
}
