/*
 * Injectable wrapper turning a color string such as "#FF0000" into a packed color Int; an
 * unrecognised string throws.
 */
package com.fenvevo.base.common.util

import android.graphics.Color
import javax.inject.Inject

class ColorProvider @Inject constructor() {
    fun parse(colorHex: String): Int = Color.parseColor(colorHex)
}
