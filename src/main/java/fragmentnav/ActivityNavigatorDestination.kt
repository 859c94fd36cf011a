/*
 * Defines a navigation destination that adds a className to the b0_2 base. The className is read
 * from XML attributes in m and is part of both equality and hashing.
 */
package fragmentnav

import android.content.Context
import android.util.AttributeSet
import d2.b0_2
import d2.d_2
import d2.s0_2

class ActivityNavigatorDestination(navigator: s0_2) : b0_2(navigator), d_2 {
    /**
     * The class name associated with this destination.
     */
    var className: String? = null

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is ActivityNavigatorDestination) return false
        return super.equals(other) &&
                className == other.className
    }

    override fun hashCode(): Int {
        // On a null String?, Kotlin's hashCode extension returns 0, so an unset className adds
        // nothing beyond 31 times the base hash.
        return 31 * super.hashCode() + className.hashCode()
    }

    override fun m(
        context: Context, attrs: AttributeSet
    ) {
        super.m(context, attrs)
        context.resources.obtainAttributes(attrs, PaymentAmountAction.activityNavigatorAttrs).apply {
            // Index 0 is the first attribute in activityNavigatorAttrs. A missing attribute
            // returns null and leaves any earlier className unchanged.
            getString(0)?.let {
                className = it
            }
        }.recycle()
    }
}
