/*
 * Shows one selectable row of a radio list, inflated from a layout. Its title, description and
 * radio button are looked up lazily through RadioItemViews with index arguments. Click handling is
 * installed through RadioItemClickListener instances, and setChecked keeps the row background and
 * the radio button's checked state in step.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import eu.calvelio.taxi_tablet.R

import md.getColorResource

import app.amount.RadioItemClickListener
import app.amount.RadioItemViews

class SumUpRadioButtonItem : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        View.inflate(context, R.layout.sumup_radio_button_list_item, this)
        isClickable = true
        isFocusable = true
        // setTitle replaces this listener with one that passes a different argument for the row.
        setOnClickListener(RadioItemClickListener(this, 2))
        setPadding(DEFAULT_STATE, DEFAULT_STATE, DEFAULT_STATE, DEFAULT_STATE)
    }

    fun setTitle(title: CharSequence) {
        titleView.text = title
        setOnClickListener(RadioItemClickListener(this, 1))
    }

    fun setDescription(description: CharSequence?) {
        val descriptionView = descriptionView

        // Null or empty text hides the view and returns early, keeping any earlier text and
        // listener.
        if (description.isNullOrEmpty()) {
            descriptionView.visibility = View.GONE
            return
        }

        descriptionView.visibility = View.VISIBLE
        descriptionView.text = description
        descriptionView.setOnClickListener(RadioItemClickListener(this, 0))
    }

    fun setChecked(checked: Boolean) {
        // Checked rows get the accent background token and unchecked rows get a transparent one.
        val backgroundAttr = if (checked) {
            R.attr.circuitUi_tokens_background_Accent
        } else {
            R.attr.circuitUi_tokens_background_Transparent
        }
        setBackgroundColor(context.getColorResource(backgroundAttr))
        getRadioButtonView().isChecked = checked
    }

    fun getRadioButtonView(): RadioButton = radioButton

    /**
     * NONE skips synchronization, so the first read should happen on the UI thread. The delegates
     * already exist before any setter runs.
     */
    private val titleView: TextView by lazy(LazyThreadSafetyMode.NONE, RadioItemViews(this, 3))
    private val descriptionView: TextView by lazy(LazyThreadSafetyMode.NONE, RadioItemViews(this, 0))
    private val radioButton: RadioButton by lazy(LazyThreadSafetyMode.NONE, RadioItemViews(this, 2))
    private val divider: View by lazy(LazyThreadSafetyMode.NONE, RadioItemViews(this, 1))

    companion object {
        const val DEFAULT_STATE = 0
    }

}
