/*
 * Small helpers that let activities read intent extras lazily, find their navigation controller,
 * observe LiveData and restart themselves with a fresh intent.
 */
package com.fenvevo.base.common.extensions

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * Read on first access; a missing key yields null, which fails the cast when T is non-null.
 */
inline fun <reified T> Activity.extra(key: String): Lazy<T> = lazy {
    intent.extras?.get(key) as T
}

fun AppCompatActivity.getNavController(id: Int): NavController =
    (supportFragmentManager.findFragmentById(id) as NavHostFragment).navController
        ?: throw IllegalStateException("NavController is not available before onCreate()")

inline fun <reified T> LifecycleOwner.observe(liveData: LiveData<T>, crossinline callback: (T) -> Unit) {
    liveData.observe(this) { callback(it) }
}

fun Activity.recreateWithIntent(intent: Intent, overrideTransition: Boolean = true) {
    // Finishing first and then starting with zero transition animations swaps the screen without a
    // visible animation.
    finish()
    startActivity(intent)
    if (overrideTransition) {
        overridePendingTransition(0, 0)
    }
}
