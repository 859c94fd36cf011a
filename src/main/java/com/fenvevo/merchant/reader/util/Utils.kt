package com.fenvevo.merchant.reader.util

import com.fenvevo.merchant.reader.ReaderModuleCoreState

object Utils {
    /** The number [value] holds, 0 when it holds none. */
    @JvmStatic
    fun asInt(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    /** A string of the SDK's resources. */
    @JvmStatic
    fun getString(resId: Int): String = ReaderModuleCoreState.Instance().context.getString(resId)
}
