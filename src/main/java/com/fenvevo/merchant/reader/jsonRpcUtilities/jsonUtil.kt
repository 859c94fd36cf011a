package com.fenvevo.merchant.reader.jsonRpcUtilities

import org.json.JSONObject

/** Reads of JSON-RPC answers. */
object jsonUtil {
    /** The value under [key] as text; empty when there is none. */
    @JvmStatic
    fun getString(json: JSONObject, key: String): String = if (json.isNull(key)) "" else json.get(key).toString()

    /** The boolean under [key], else [defaultValue]; a value of another kind throws ClassCastException. */
    @JvmStatic
    fun getBool(json: JSONObject, key: String, defaultValue: Boolean?): Boolean? = if (json.isNull(key)) defaultValue else json.get(key) as Boolean
}
