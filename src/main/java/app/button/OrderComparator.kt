package app.button

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import functions.KeySelector
import model.Item
import ordering.ValueComparison

/**
 * Kind 0 orders the buttons of a toggle group by state, pressed state and child index.
 * Any other kind orders items by the string form of the key the selector gives them.
 */
class OrderComparator(
    val target: Any?,
    val kind: Int
) : Comparator<Any> {

    override fun compare(o: Any, o1: Any): Int {
        return when (kind) {
            0 -> {
                val a = o as MaterialButton
                val b = o1 as MaterialButton
                val group = target as MaterialButtonToggleGroup
                var result = a.t.compareTo(b.t)
                if (result == 0) {
                    // Unpressed buttons sort before pressed ones, because false compares below
                    // true.
                    result = a.isPressed.compareTo(b.isPressed)
                    if (result == 0) {
                        // The child index is the last tie-break, so two buttons in the group never
                        // compare equal. A button outside the group gets -1 and sorts first.
                        result = Integer.valueOf(group.indexOfChild(a))
                            .compareTo(group.indexOfChild(b))
                    }
                }
                result
            }
            else -> {
                val a = o as Item
                val selector = target as KeySelector
                // Keys are compared by their string form, not by their own ordering.
                val keyA = selector.invoke(a).toString()
                val keyB = selector.invoke(o1 as Item).toString()
                ValueComparison.compareKeys(keyA, keyB)
            }
        }
    }
}
