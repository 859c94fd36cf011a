package com.fenvevo.base.common.extensions

import android.widget.Button

private const val TEXT_SCALE_HIDE = 0.0f
private const val TEXT_SCALE_VISIBLE = 1.0f

/**
 * Hide button text without affecting that button size.
 */
fun Button.hideText() {
    // A zero horizontal scale draws no glyphs, but the text is kept and still sizes the button.
    textScaleX = TEXT_SCALE_HIDE
}

/**
 * Show button text without affecting that button size.
 */
fun Button.showText() {
    textScaleX = TEXT_SCALE_VISIBLE
}
