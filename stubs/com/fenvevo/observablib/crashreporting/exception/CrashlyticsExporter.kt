// Stand-in for the card-payment SDK's crash-reporting exporter, which is not part of this source
// tree: logged exceptions go to Firebase Crashlytics as non-fatal reports.
package com.fenvevo.observablib.crashreporting.exception

import com.fenvevo.observabilitylib.core.exporter.Exporter
import com.fenvevo.observabilitylib.core.exporter.Record
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsExporter(private val crashlytics: FirebaseCrashlytics) : Exporter {
    override fun export(record: Record) {
        record.exception?.let { crashlytics.recordException(it) }
    }
}
