package com.fenvevo.txresult.util

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

/**
 * The result screens fill the host's window: its action bar is hidden while they show.
 */
fun Activity.adjustLayout() {
    (this as? AppCompatActivity)?.supportActionBar?.hide()
}
