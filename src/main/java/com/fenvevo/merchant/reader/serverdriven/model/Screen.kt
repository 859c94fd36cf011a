package com.fenvevo.merchant.reader.serverdriven.model

import org.json.JSONObject

/** A screen the backend's answer describes; its supplementary information (such as the receipts' addresses). */
class Screen(private val suppInfo: JSONObject) {
    /** The supplementary value under [key] as [type] (a JSON object as a Map), or null. */
    fun <T> getSuppInfo(key: String, type: Class<T>): T? {
        val value = suppInfo.opt(key)?.let { if (it is JSONObject) it.keys().asSequence().associateWith { k -> it.get(k) } else it }
        return if (type.isInstance(value)) type.cast(value) else null
    }
}
