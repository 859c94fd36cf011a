package com.fenvevo.base.common.extensions

import android.text.Editable
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Returns the text of this editable, or an empty string when it is null.
 */
val Editable?.text: String
    get() = if (this == null) "" else this.toString()

/**
 * Apply a maximum length to a text input.
 * @param maxLength the maximum length of the input.
 * @throws IllegalArgumentException if the provided length is smaller than one.
 */
fun EditText.maxLength(maxLength: Int) {
    if (maxLength < 1) {
        throw IllegalArgumentException("The maxLength parameter cannot be less than 1")
    } else {
        // Replaces all existing input filters instead of adding to them.
        filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }
}

/**
 * Sets the given [text] in this editText, and moves the selection to the end of the text.
 */
fun EditText.setTextAndSelectEnd(text: CharSequence) {
    setText(text)
    // Selects by the stored text's length, which an input filter may have shortened.
    setSelection(length())
}

/**
 * Show keyboard for the [EditText].
 */
fun EditText.showKeyboard() {
    // Posted so focus and the keyboard request happen after the view is attached.
    post { showKeyboardNow(this) }
}

/**
 * Requests focus for the [View] and shows the soft keyboard for it.
 */
private fun showKeyboardNow(view: View) {
    view.requestFocus()
    val imm = view.context.getSystemService(InputMethodManager::class.java)
    // 1 is InputMethodManager.SHOW_IMPLICIT.
    imm?.showSoftInput(view, 1)
}
