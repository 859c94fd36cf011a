/*
 * Converts values to pixels using the context's display metrics. The float version keeps
 * fractions. toDp treats its receiver as dp and toSp as sp, and both truncate toward zero: at
 * density 1.5, 3 dp gives 4.5 and then 4.
 */
package com.fenvevo.base.common.util

import android.content.Context
import android.util.TypedValue

fun Float.dpToPx(context: Context): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this,
    context.resources.displayMetrics,
)

fun Int.toDp(context: Context): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this.toFloat(),
    context.resources.displayMetrics
).toInt()

fun Int.toSp(context: Context): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP,
    this.toFloat(),
    context.resources.displayMetrics
).toInt()
