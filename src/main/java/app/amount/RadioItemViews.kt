/*
 * Wraps a SumUpRadioButtonItem in a function that runs a fresh `findViewById` on each call. The
 * child is picked by `which`: 0 description, 1 divider, 2 radio button, and any other value the
 * title. The Any? result must be cast by the caller.
 */
package app.amount

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.fenvevo.designlib.circuitui.components.SumUpRadioButtonItem
import eu.calvelio.taxi_tablet.R

// Looks up one of the item's child views, chosen by [which]
internal class RadioItemViews(
    private val item: SumUpRadioButtonItem,
    private val which: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (which) {
            0 -> item.findViewById<TextView>(R.id.item_description)
            1 -> item.findViewById<View>(R.id.divider)
            2 -> item.findViewById<RadioButton>(R.id.radio_button)
            else -> item.findViewById<TextView>(R.id.item_title)
        }
    }
}
