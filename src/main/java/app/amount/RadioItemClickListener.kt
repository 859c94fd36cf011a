/*
 * A click listener that sets the given radio item checked on every click, whichever view was
 * clicked; it never unchecks the item.
 */
package app.amount

import android.view.View
import com.fenvevo.designlib.circuitui.components.SumUpRadioButtonItem

// Every [which] value checks the item
internal class RadioItemClickListener(
    private val item: SumUpRadioButtonItem,
    private val which: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        item.isChecked = true
    }
}
