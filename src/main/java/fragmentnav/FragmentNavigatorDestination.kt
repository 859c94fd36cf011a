/*
 * Defines a navigation destination carrying an optional className. The className is read from XML
 * attributes in m and added to the base b0_2 equality, hashing and string form.
 */
package fragmentnav

import android.content.Context
import android.util.AttributeSet
import d2.b0_2
import d2.s0_2

class FragmentNavigatorDestination(navigator: s0_2) : b0_2(navigator) {
    /**
     * The class name associated with this destination (optional).
     */
    var className: String? = null

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is FragmentNavigatorDestination) return false
        return super.equals(other) &&
                className == other.className
    }

    override fun hashCode(): Int {
        // A null className hashes to 0 through Kotlin's nullable hashCode, so only the base hash,
        // times 31, remains.
        return 31 * super.hashCode() + className.hashCode()
    }

    override fun m(
        context: Context, attrs: AttributeSet
    ) {
        super.m(context, attrs)
        // getString(0) returns null when the attribute is absent, which keeps the current
        // className. The array is recycled after this single read.
        val array = context.resources.obtainAttributes(attrs, PaymentAmountAction.fragmentNavigatorAttrs)
        array.getString(0)?.let {
            className = it
        }
        array.recycle()
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(super.toString())
        sb.append(" class=")
        val cName = className
        // An unset className prints as the literal text null, for example the base text followed
        // by " class=null".
        if (cName == null) {
            sb.append("null")
        } else {
            sb.append(cName)
        }
        return sb.toString()
    }
}
