/*
 * A MaterialButton base class that applies bold, single-line, centred styling once at
 * construction. It fixes the button's height on every measure pass, using a theme attribute chosen
 * by `size`. Changing `size` updates the horizontal padding and corner radius, while a press moves
 * the top inset down and a release moves it back. Icon placement is checked in `setIconGravity`:
 * an icon at the end is allowed only after `setWithExtraOptions(true)`, which adds a chevron. That
 * flag also makes the icon take the text colour.
 */
package app.amount

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import app.ride.util.ProcessingSteps
import app.util2.ByteUtils
import com.google.android.material.button.MaterialButton
import design.CardComposable
import eu.calvelio.taxi_tablet.R

abstract class BaseSumUpButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : MaterialButton(context, attrs) {

    /**
     * Added to `insetTop` while pressed and taken off on release; see `setPressed`. It is declared
     * above the init block, so it is set before that block runs.
     */
    private val pressedTopInset: Int = this.context.resources.getDimension(R.dimen.button_pressed_top_inset_spacing).toInt()
    /**
     * A Kotlin property setter does not run for the default value, so the GIGA padding and corner
     * radius are applied only once `size` is assigned. Height is applied separately, in
     * `onMeasure`.
     */
    open var size: ButtonSize = ButtonSize.GIGA
        set(value) {
            field = value
            setPadding(context.resources.getDimension(value.margin).toInt())
            setButtonCornerRadius(context.resources.getDimension(value.cornerRadius).toInt())
        }
    /**
     * When true, `setIconGravity` accepts end positions and `applyIconTint` ignores the colour it
     * is given in favour of `textColorRes`.
     */
    private var withExtraOptions = false

    init {
        isAllCaps = false
        isClickable = true
        isFocusable = true
        maxLines = 1

        // This only logs; the text is not shortened, and `maxLines` keeps it on one line.
        if (text.length > 20) {
            ByteUtils.logInfo("Button text cannot exceed 20 characters")
        }

        // The theme dimension is resolved in pixels and converted to sp, because
        // `setTextSize(float)` reads its argument as sp.
        CardComposable.pxToSp(
            resources,
            CardComposable.resolveDimension(this.context, R.attr.sumupButtonTextSize)
        ).let {
            setTextSize(it)
        }
        typeface = Typeface.DEFAULT_BOLD
        maxWidth = CardComposable.resolveDimension(this.context, R.attr.sumupButtonMaxWidth).toInt()
        setButtonMinWidth(this.context.resources.getDimension(R.dimen.button_min_width).toInt())
        // Removing the animator drops the default press elevation; press feedback comes from the
        // inset shift in `setPressed` instead.
        stateListAnimator = null
        gravity = Gravity.CENTER
    }

    private fun setButtonCornerRadius(cornerRadius: Int) {
        this.cornerRadius = cornerRadius
    }

    internal fun applyBackgroundDrawable(resId: Int) {
        background = CardComposable.getDrawable(context, resId)
    }

    @SuppressLint("RestrictedApi")
    internal fun applyChevronIcon() {
        icon = CardComposable.getDrawable(
            context,
            R.drawable.sumup_ic_chevron_down_24
        )
        iconTint = AppCompatResources.getColorStateList(context, textColorRes)
        iconGravity = ICON_GRAVITY_END
    }

    internal fun applyIconTint(colorResId: Int) {
        // With extra options the chevron keeps the label colour, whatever `colorResId` is passed.
        if (withExtraOptions) {
            iconTint = AppCompatResources.getColorStateList(context, textColorRes)
        } else {
            iconTint = AppCompatResources.getColorStateList(context, colorResId)
        }
    }

    @get:ColorRes
    abstract val textColorRes: Int

    internal fun applyIconLayout(iconTintColorResId: Int) {
        iconPadding = context.resources.getDimension(R.dimen.button_icon_text_margin_giga).toInt()
        applyIconTint(iconTintColorResId)
    }

    @SuppressLint("RestrictedApi")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the height depends on `size`; the width spec is passed through unchanged.
        val styleId: Int = when (size) {
            ButtonSize.GIGA -> R.attr.sumupButtonHeightGiga
            ButtonSize.KILO -> R.attr.sumupButtonHeightKilo
        }
        val height = CardComposable.resolveDimension(context, styleId).toInt()
        super.onMeasure(
            widthMeasureSpec,
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )

        // Runs on every measure, so icon padding and tint are reset to the text colour each time,
        // replacing any tint set between layouts.
        applyIconLayout(textColorRes)
    }

    // Sets both the TextView and the View minimum width
    fun setButtonMinWidth(minWidth: Int) {
        this.minWidth = minWidth
        minimumWidth = minWidth
    }

    fun setButtonSize(buttonSize: ButtonSize) {
        size = buttonSize
    }

    @SuppressLint("RestrictedApi")
    override fun setIconGravity(iconGravity: Int) {
        // KILO refuses every gravity, not just end positions; it only logs and returns.
        if(size == ButtonSize.KILO){
            ByteUtils.logInfo("Cannot use icon for buttons with Kilo size")
            return
        }
        // Example: END with `withExtraOptions` false is logged and dropped, while START always
        // reaches super (for non-KILO buttons).
        if ((iconGravity == ICON_GRAVITY_END || iconGravity == ICON_GRAVITY_TEXT_END) && !withExtraOptions){
            ByteUtils.logInfo("Cannot use an icon at the right of a button. If you want to show a chevron for more options use the `sumupButtonWithExtraOptions` attribute.")
        } else {
            super.setIconGravity(iconGravity)
        }
    }

    fun setPadding(paddingStartAndEnd: Int){
        setPadding(
            paddingStartAndEnd,
            0,
            paddingStartAndEnd,
            0
        )
    }

    @SuppressLint("ResourceAsColor")
    override fun setPressed(pressed: Boolean) {
        // Only shift the inset when the pressed state actually changes
        if (pressed != isPressed) {
            // Example: with an inset of 4 and `insetTop` at 0, a press gives 4 and a release gives
            // 0 again. The guard above stops a repeated press from adding 4 twice.
            if (pressed) insetTop += pressedTopInset else if (!pressed) insetTop -= pressedTopInset
        }

        super.setPressed(pressed)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Spanned text is passed on untouched so its spans survive; only plain text goes through
        // `ProcessingSteps.formatText`.
        if (text is Spanned) {
            super.setText(text, type)
        } else {
            val uppercaseTextOrNull = ProcessingSteps.formatText(text)
            super.setText(uppercaseTextOrNull as CharSequence, type)
        }
    }

    /**
     * The flag must be stored first, because `applyChevronIcon` sets END gravity, which
     * `setIconGravity` accepts only when the flag is true. Passing false clears the flag but
     * leaves any icon already set.
     */
    fun setWithExtraOptions(withExtraOptions: Boolean) {
        this.withExtraOptions = withExtraOptions

        if (!withExtraOptions) return

        applyChevronIcon()
    }
}
