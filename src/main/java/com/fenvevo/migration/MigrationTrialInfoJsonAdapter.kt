/*
 * Reads and writes MigrationTrialInfo as a JSON object with the two fields timestamp and
 * requiredDaysBeforeNextTrial. The value of each field is handled by a Moshi adapter for the
 * primitive type. When reading, unknown fields are skipped, and a field that is null or missing
 * raises an error. When writing, a null value is refused.
 */
package com.fenvevo.migration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MigrationTrialInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MigrationTrialInfo>() {
    /**
     * selectName returns an index into this list, so timestamp is 0 and
     * requiredDaysBeforeNextTrial is 1, which are the cases in fromJson below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "requiredDaysBeforeNextTrial")

    private val longAdapter: JsonAdapter<Long>

    private val intAdapter: JsonAdapter<Int>

    init {
        // Primitive long and int classes are passed, so the adapters come from Moshi's built-in
        // primitive adapters with no qualifier annotations.
        val longType: Class<Long> = java.lang.Long.TYPE
        val annotations: Set<Annotation> = emptySet()
        this.longAdapter = moshi.adapter(longType, annotations, "timestamp")
        this.intAdapter = moshi.adapter(java.lang.Integer.TYPE, annotations, "requiredDaysBeforeNextTrial")
    }

    override fun fromJson(reader: JsonReader): MigrationTrialInfo {
        reader.beginObject()
        var timestamp: Long? = null
        var requiredDaysBeforeNextTrial: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    timestamp = this.longAdapter.fromJson(reader)
                    // An explicit JSON null for a primitive field is rejected here with the
                    // field's name.
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                }
                1 -> {
                    requiredDaysBeforeNextTrial = this.intAdapter.fromJson(reader)
                    if (requiredDaysBeforeNextTrial == null) {
                        throw Util.unexpectedNull("requiredDaysBeforeNextTrial", "requiredDaysBeforeNextTrial", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Any field that never appeared in the object fails here, after the whole object has been
        // read. If a field appears twice, the last value wins.
        return MigrationTrialInfo(
            timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            requiredDaysBeforeNextTrial ?: throw Util.missingProperty(
                "requiredDaysBeforeNextTrial",
                "requiredDaysBeforeNextTrial",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: MigrationTrialInfo?) {
        // This adapter does not handle null itself, so callers that need nullable values must wrap
        // it with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("timestamp")
            this.longAdapter.toJson(writer, value_.timestamp)
            writer.name("requiredDaysBeforeNextTrial")
            this.intAdapter.toJson(writer, value_.requiredDaysBeforeNextTrial)
            writer.endObject()
        }
    }

    /**
     * Gives a fixed label that names the target type, for example in Moshi error messages.
     */
    override fun toString(): String {
        val sb = StringBuilder(40)
            .append("GeneratedJsonAdapter(")
            .append("MigrationTrialInfo")
        sb.append(')')
        return sb.toString()
    }
}
