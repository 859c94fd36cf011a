/*
 * Fragment helpers that find the nearest header bar provider by checking the activity, then the
 * fragment itself, then each parent fragment in turn.
 */
package com.fenvevo.base.common.util

import androidx.fragment.app.Fragment
import com.fenvevo.designlib.circuitui.components.SumUpHeaderBar

fun Fragment.findHeaderBar(): SumUpHeaderBar? = findToolbarProvider()?.toolbarConfiguration?.headerBar

fun Fragment.findToolbarProvider(): SumUpHeaderBarProvider? {
    return when {
        // requireActivity throws if the fragment is not attached, so call these helpers only while
        // attached.
        requireActivity() is SumUpHeaderBarProvider ->
            requireActivity() as SumUpHeaderBarProvider
        this is SumUpHeaderBarProvider ->
            this as SumUpHeaderBarProvider
        parentFragment != null ->
            parentFragment?.findToolbarProvider()
        else -> null
    }
}
