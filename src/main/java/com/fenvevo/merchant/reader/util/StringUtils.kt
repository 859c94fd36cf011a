package com.fenvevo.merchant.reader.util

object StringUtils {
    /** [value], or [alternative] when it is empty. */
    @JvmStatic
    fun getAltString(value: String?, alternative: String): String = if (value.isNullOrEmpty()) alternative else value
}
