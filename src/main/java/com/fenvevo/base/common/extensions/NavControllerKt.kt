/*
 * Navigates with a direction object only when the current node resolves its id, otherwise silently
 * does nothing. It merges the action's stored arguments with the direction's own, handles the
 * zero-id pop case, and reports an unresolved destination by name before handing everything to k.
 */
package com.fenvevo.base.common.extensions

import a.a_2
import android.os.Bundle
import d2.b0_2
import d2.c0
import d2.i0_2
import d2.j_2
import d2.u

/**
 * Navigates with the given [direction] only when the current destination has its action.
 */
fun u.navigateSafe(direction: c0) {
    // When f() is null or has no match for the id, the whole call is a no-op rather than an error.
    if (f()?.g(direction.b()) != null) {
        val resId = direction.b()
        val directionArgs = direction.a()
        val context = a_3
        // The current node comes from c when g is empty, else from the h of g's last entry;
        // neither present throws.
        val currentNode: b0_2 = (if (g.isEmpty()) c else (g.last() as j_2).h)
            ?: throw IllegalStateException("no current navigation node")
        val navAction = currentNode.g(resId)
        var navOptions: i0_2? = null
        var destinationId = resId
        var combinedArgs: Bundle? = null
        if (navAction != null) {
            navOptions = navAction.b
            destinationId = navAction.a
            // Action defaults are copied first and direction args second, so the direction's
            // values win on duplicate keys.
            val defaultArgs = navAction.c
            if (defaultArgs != null) {
                combinedArgs = Bundle()
                combinedArgs.putAll(defaultArgs)
            }
        }
        if (directionArgs != null) {
            if (combinedArgs == null) {
                combinedArgs = Bundle()
            }
            combinedArgs.putAll(directionArgs)
        }
        // A zero destination id only pops up to the popUpTo target
        if (destinationId == 0 && navOptions != null) {
            val popUpTo = navOptions.c
            // With a popUpTo of -1 the zero id is not handled here and the throw below fires.
            if (popUpTo != -1) {
                if (l(popUpTo, navOptions.d, false)) {
                    b()
                }
                return
            }
        }
        if (destinationId == 0) {
            throw IllegalArgumentException("Destination id == 0 can only be used in conjunction with a valid navOptions.popUpTo")
        }
        val destination = c(destinationId)
        // The message also names the action when the id came from one.
        if (destination == null) {
            val destinationName = a_2.A(context, destinationId)
            if (navAction == null) {
                throw IllegalArgumentException(
                    "Navigation action/destination " + destinationName +
                        " cannot be found from the current destination " + currentNode
                )
            }
            throw IllegalArgumentException(
                "Navigation destination " + destinationName + " referenced from action " +
                    a_2.A(context, resId) + " cannot be found from the current destination " + currentNode
            )
        }
        k(destination, combinedArgs, navOptions)
    }
}
