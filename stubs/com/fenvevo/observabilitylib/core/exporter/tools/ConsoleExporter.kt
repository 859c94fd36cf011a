// Stand-in for the card-payment SDK's observability library (not part of this source tree): the
// exporter that writes each record to the log.
package com.fenvevo.observabilitylib.core.exporter.tools

import android.util.Log
import com.fenvevo.observabilitylib.core.exporter.Exporter
import com.fenvevo.observabilitylib.core.exporter.Record

class ConsoleExporter : Exporter {
    override fun export(record: Record) {
        Log.i("Observability", "${record.kind} ${record.name} ${record.parameters.mapValues { it.value.rawValue }}", record.exception)
    }
}
