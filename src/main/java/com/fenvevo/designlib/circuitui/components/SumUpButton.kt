package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import app.amount.BaseSumUpButton
import eu.calvelio.taxi_tablet.R

/**
 * The design library's button: [BaseSumUpButton] with the button text colour.
 */
class SumUpButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseSumUpButton(context, attrs) {
    override val textColorRes: Int
        get() = R.color.sumup_button_text
}
