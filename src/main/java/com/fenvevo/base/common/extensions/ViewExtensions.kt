/*
 * Sets a view's visibility; invisible hides the view but keeps its space in the layout.
 */
package com.fenvevo.base.common.extensions

import android.view.View

fun visible(view: View) {
    view.visibility = View.VISIBLE
}

fun invisible(view: View) {
    view.visibility = View.INVISIBLE
}
