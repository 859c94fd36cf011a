/*
 * Reads and writes ApiError as a JSON object for Moshi. fromJson walks the object's names,
 * matching each against the options table by index, and fills local slots before building the
 * model at the end; toJson always writes the three names in a fixed order, passing nullable fields
 * to the nullable adapter.
 */
package com.fenvevo.base.common.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiError>() {
    /**
     * Index order here must match the 0, 1 and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "details")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "code")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): ApiError {
        var code: String? = null
        var message: String? = null
        var details: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for code fails here; an absent code fails later, at
                // construction.
                0 -> code = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> details = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing code throws; missing message or details stay null. A repeated name keeps the
        // last value read.
        return ApiError(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message,
            details = details
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiError?) {
        // Null input is rejected; wrapping the adapter with nullSafe() is the way to accept it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("details")
        nullableStringAdapter.toJson(writer, value_.details)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiError)"
    }
}
