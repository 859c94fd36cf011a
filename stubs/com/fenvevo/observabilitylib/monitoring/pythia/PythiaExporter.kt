// Stand-in for the card-payment SDK's monitoring backend exporter (Pythia), which is not part of
// this source tree: the backend can't be had, so the records are kept on the device, newest last.
package com.fenvevo.observabilitylib.monitoring.pythia

import android.content.Context
import com.fenvevo.observabilitylib.core.exporter.Exporter
import com.fenvevo.observabilitylib.core.exporter.Record

class PythiaExporter private constructor(val isDebug: Boolean) : Exporter {
    val records: MutableList<Record> = mutableListOf()

    override fun export(record: Record) {
        synchronized(records) { records += record }
    }

    companion object {
        fun createAndStart(context: Context, isDebug: Boolean): PythiaExporter = PythiaExporter(isDebug)
    }
}
