/*
 * Lazily inflates an activity's view binding on first access, without synchronization, so access
 * it from one thread.
 */
package com.fenvevo.base.common.extensions

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

fun <T: ViewBinding> AppCompatActivity.viewBinding (bindingInflater: (LayoutInflater) -> T) =
    lazy(LazyThreadSafetyMode.NONE) { bindingInflater.invoke(layoutInflater) }
