/*
 * Runs a suspending block with the ViewModel as receiver in its viewModelScope.
 */
package com.fenvevo.base.common.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

inline fun <T:ViewModel> T.launch(crossinline block:suspend T.() -> Unit){
    viewModelScope.launch { block() }
}
