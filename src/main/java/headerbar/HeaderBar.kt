/*
 * Builds the bar in code from three views added left to right, with the title stretched between
 * the two buttons; assigning style is the only thing that changes which buttons show afterwards.
 */
package headerbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.fenvevo.merchant.reader.R

/**
 * The troubleshooting screens' header bar: back, the screen's name and close. Its style shows back
 * (Navigational) or close (Closable); unstyled it shows both.
 */
class HeaderBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    class Binding(val backButton: Button, val navigationButton: TextView, val closeButton: Button)

    /**
     * The title's zero width with weight 1 makes it fill whatever room the two buttons leave.
     */
    val binding = Binding(
        Button(context).apply { setText(R.string.sumup_btn_back) },
        TextView(context).apply { layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f) },
        Button(context).apply { setText(R.string.sumup_btn_close) },
    )

    var style: HeaderBarStyle? = null
        set(value) {
            field = value
            // A null style matches neither case, so both buttons stay visible, as they are when
            // the bar is built.
            binding.backButton.visibility = if (value == HeaderBarStyle.Closable) View.GONE else View.VISIBLE
            binding.closeButton.visibility = if (value == HeaderBarStyle.Navigational) View.GONE else View.VISIBLE
        }

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(binding.backButton)
        addView(binding.navigationButton)
        addView(binding.closeButton)
    }
}
