/*
 * A one-argument function whose behaviour is fixed by `mode`, shared through three companion
 * instances. The first two only check the argument's type and return Unit. The third checks for a
 * View and always answers true.
 */
package app.amount

import android.text.Editable
import android.view.View
import kotlin.jvm.internal.Lambda

class SharedLambda(arity: Int, private val mode: Int) : Lambda<Any>(arity), (Any?) -> Any {
    companion object {
        val EDITABLE_CONSUMER = SharedLambda(arity = 1, mode = 0)
        val BOOLEAN_CONSUMER = SharedLambda(arity = 1, mode = 1)
        val VIEW_PREDICATE = SharedLambda(arity = 1, mode = 2)
    }

    override fun invoke(p1: Any?): Any {
        return when (mode) {
            0 -> {
                // The cast throws on null or on any other type, so the check is the only effect.
                p1 as Editable
                Unit
            }
            1 -> {
                p1 as Boolean
                Unit
            }
            else -> {
                p1 as View
                true
            }
        }
    }
}
