/*
 * Moshi model of an API error body: code is required, while message and details may be absent or
 * null.
 */
package com.fenvevo.base.common.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiError(
    @Json(name = "code") public val code: String,
    @Json(name = "message") public val message: String?,
    @Json(name = "details") public val details: String?
)
