package app.amount

import android.widget.ImageView
import android.widget.TextView
import com.fenvevo.designlib.circuitui.components.SumUpStatusLine
import eu.calvelio.taxi_tablet.R

// Looks up one of the status line's child views, chosen by [which]
internal class StatusLineViews(
    private val line: SumUpStatusLine,
    private val which: Int
) : () -> Any? {

    override fun invoke(): Any? {
        // 0 gives the icon; every other value gives the text view.
        return when (which) {
            0 -> line.findViewById<ImageView>(R.id.status_line_icon)
            else -> line.findViewById<TextView>(R.id.status_line_text)
        }
    }
}
