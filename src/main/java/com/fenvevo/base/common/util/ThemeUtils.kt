package com.fenvevo.base.common.util

import android.content.Context
import android.util.TypedValue

/** The colour the context's theme gives the attribute. */
fun getColorFromThemeAttribute(attr: Int, context: Context): Int {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}
