package com.fenvevo.merchant.reader.databinding

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view [id] below this one, as the bindings' bind() requires it. */
internal fun <T : View> View.requireView(id: Int): T =
    ViewBindings.findChildViewById(this, id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
