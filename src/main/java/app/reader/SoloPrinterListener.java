/*
 * Callback that receives a ResultBase from a printer operation.
 */
package app.reader;

import reader.protocol.ResultBase;

public interface SoloPrinterListener {

    void onSoloPrinterResult(ResultBase result);
}
