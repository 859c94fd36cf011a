/*
 * Hides the soft keyboard attached to the text field's window, skipping silently if the input
 * service is absent.
 */
package com.fenvevo.base.common.extensions

import android.view.inputmethod.InputMethodManager
import com.fenvevo.designlib.circuitui.components.SumUpTextField

fun SumUpTextField.hideKeyboard() {
    val inputMethodManager = context.getSystemService(InputMethodManager::class.java)
    inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
}
