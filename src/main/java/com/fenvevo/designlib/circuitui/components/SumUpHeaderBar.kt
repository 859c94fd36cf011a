/*
 * Builds a fixed-height header bar from XML attributes. The constructor reads a title, a
 * superscript, two icons, a navigation style, a title layout style and an enabled flag. It hands
 * each value to a private setter that also controls visibility. The public setters wrap the same
 * private setters, so XML and code follow one path. Text and icon setters hide their view when
 * given blank text, a zero resource id or a null drawable. The navigation style picks either a
 * single navigation icon or a chevron-plus-home pair, and click listeners go on all three so
 * either layout responds.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import eu.calvelio.taxi_tablet.R

import md.getAttrValue

import v5.HeaderBarStyleable

import x5.HeaderBarBinding

import z5.ComposeButton
import z5.TitleAndSuperscriptStyle

class SumUpHeaderBar : ConstraintLayout {

    /**
     * Initialized after the super call but before the constructor body runs, so every setter
     * called from the body can already use binding.
     */
    val binding = HeaderBarBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // The typed array is read completely and only recycled at the end, after every value has
        // been applied.
        val styledAttributes = context.theme.obtainStyledAttributes(
            attrs, HeaderBarStyleable.attrs, 0, 0
        )

        // Indices refer to the entries of HeaderBarStyleable.attrs
        setSuperscriptTitleText(styledAttributes.getString(4))
        setTitleText(styledAttributes.getString(5))

        // If the attribute is absent or is not a reference, resourceId stays 0 and
        // setActionItemIcon hides the action item.
        TypedValue().also { styledAttributes.getValue(1, it) }
            .resourceId
            .also(this::setActionItemIcon)

        TypedValue().also { styledAttributes.getValue(2, it) }
            .resourceId
            .also(this::setOverflowMenuItem)

        // The value is 0 when the attribute is unset. If no ComposeButton constant has a matching
        // attrValue, first throws NoSuchElementException and the view cannot be constructed.
        val headerBarStyleValue = styledAttributes.getInt(3, 0)
        ComposeButton.values().first { it.attrValue == headerBarStyleValue }
            .also(this::setHeaderBarStyle)

        // Same lookup as above: an unmatched value, including the unset default 0 when no constant
        // carries it, makes first throw.
        val titleAndSuperscriptStyleValue = styledAttributes.getInt(6, 0)
        TitleAndSuperscriptStyle.values().first { it.attrValue == titleAndSuperscriptStyleValue }
            .also(this::setTitleSuperscriptTitleStyle)

        // Defaults to enabled when the attribute is missing.
        styledAttributes.getBoolean(0, true)
            .also(this::setActionEnabled)

        styledAttributes.recycle()

    }

    /**
     * In the Swapped case the two views trade roles. The superscript view gets the headline
     * appearance and the title view gets the 12sp body text.
     */
    private fun setTitleSuperscriptTitleStyle(titleAndSuperscriptStyle: TitleAndSuperscriptStyle) {
        var (titleText, superscript) = binding.titleText to binding.superscriptTitleText
        if (titleAndSuperscriptStyle == TitleAndSuperscriptStyle.Swapped) { 
            // The also block runs before the assignment, so superscript receives the original
            // title view while titleText becomes the superscript view, with no temporary variable
            // needed.
            titleText = binding.superscriptTitleText.also { 
                superscript = binding.titleText 
            }
        }

        superscript.apply {
            setTextAppearance(R.style.SumUpTextBody)
            // Must come after setTextAppearance, which would otherwise reset the size. This float
            // overload takes sp.
            setTextSize(12f)
        }
        titleText.setTextAppearance(R.style.SumUpTextHeadline_4)
    }

    private fun setTitleText(headerTitle: CharSequence?) {
        binding.titleText.apply {
            text = headerTitle

            // Blank text such as two spaces hides the view instead of leaving an empty gap,
            // although the text is still stored.
            if (headerTitle.isNullOrBlank()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
        }
    }

    private fun setSuperscriptTitleText(headerSuperscriptTitle: CharSequence?) {
        binding.superscriptTitleText.apply {
            text = headerSuperscriptTitle

            if (headerSuperscriptTitle.isNullOrBlank()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
        }
    }

    private fun setActionItemEnabled(enableButton: Boolean){
        binding.actionItem.apply {
            isEnabled = enableButton
            // The disabled state is shown at 38% opacity while the view stays visible.
            alpha = if (enableButton) 1F else 0.38f
        }
    }

    private fun setActionItemIcon(@DrawableRes iconRes: Int) {
        binding.actionItem.apply {
            // 0 means no icon, which is also what the constructor passes when the attribute is
            // missing.
            if (iconRes == 0) {
                visibility = View.GONE
            } else {
                setImageResource(iconRes)
                visibility = View.VISIBLE
            }
        }
    }

    private fun setOverflowMenuItem(@DrawableRes iconRes: Int) {
        binding.overflowMenuItem.apply {
            if (iconRes == 0) {
                visibility = View.GONE
            } else {
                setImageResource(iconRes)
                visibility = View.VISIBLE
            }
        }
    }

    private fun setActionItemIcon(drawable: Drawable?) {
        binding.actionItem.apply {
            if (drawable == null) {
                visibility = View.GONE
            } else {
                setImageDrawable(drawable)
                visibility = View.VISIBLE
            }
        }
    }

    private fun setOverflowMenuItem(drawable: Drawable?) {
        binding.overflowMenuItem.apply {
            if (drawable == null) {
                visibility = View.GONE
            } else {
                setImageDrawable(drawable)
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Takes a View visibility constant such as View.GONE and applies it to the chevron and home
     * icons together.
     */
    private fun setBackToHomeVisibility(visibilityMode: Int) {
        binding.chevronNavigationIcon.visibility = visibilityMode
        binding.homeNavigationIcon.visibility = visibilityMode
    }

    /**
     * Elevation is applied only once content has scrolled. For example, scrollY 24 gives the
     * dimension's shadow and scrollY 0 removes it.
     */
    private fun setElevation(scrollY: Int) {
        elevation = if (scrollY > 0) {
            resources.getDimension(R.dimen.sumup_header_bar_elevation)
        } else {
            0F
        }
    }

    private fun setUpPrimaryNavigationType(@DrawableRes navigationImageResId: Int) {
        // Hides the chevron/home pair first so that only the single navigation icon shows.
        setBackToHomeVisibility(View.GONE)

        binding.navigationIcon.apply {
            visibility = View.VISIBLE
            setImageResource(navigationImageResId)
        }
    }
    private fun setUpSecondaryNavigationType(@DrawableRes navigationImageResId: Int) {
        binding.navigationIcon.visibility = View.GONE
        setBackToHomeVisibility(View.VISIBLE)

        // Only the home icon receives the style's image, and the chevron keeps the image it
        // already has.
        binding.homeNavigationIcon.setImageResource(navigationImageResId)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.makeMeasureSpec(widthMeasureSpec, View.MeasureSpec.EXACTLY)
        // The height is forced to the theme's actionBarSize whatever the parent offers, so the
        // bar's height does not depend on its content.
        val height = View.MeasureSpec.makeMeasureSpec(
            context.getAttrValue(R.attr.actionBarSize).toInt(), View.MeasureSpec.EXACTLY
        )

        super.onMeasure(width, height)
    }

    /**
     * These public methods delegate to the private setters, so they keep the same hiding rules as
     * XML inflation.
     */
    fun setTitle(titleText: CharSequence?) = setTitleText(titleText)
    fun setSuperscriptTitle(superscriptTitle: CharSequence?) = setSuperscriptTitleText(superscriptTitle)
    fun setActionEnabled(enableAction: Boolean) = setActionItemEnabled(enableAction)
    fun setActionIcon(@DrawableRes iconRes: Int) = setActionItemIcon(iconRes)
    fun setOverflowMenuIcon(@DrawableRes iconRes: Int) = setOverflowMenuItem(iconRes)
    fun setActionIcon(drawableIcon: Drawable?) = setActionItemIcon(drawableIcon)
    fun setOverflowMenuIcon(drawableIcon: Drawable?) = setOverflowMenuItem(drawableIcon)

    /**
     * The same action goes to all three navigation views, so it fires for whichever navigation
     * type is showing. Each call replaces any earlier listeners.
     */
    fun setNavigationOnClickListener(action: () -> Unit) {
        arrayOf(
            binding.navigationIcon,
            binding.chevronNavigationIcon,
            binding.homeNavigationIcon
        ).forEach { it.setOnClickListener { action() } }
    }

    fun setOnActionItemClickListener(action: () -> Unit) =
        binding.actionItem.setOnClickListener { action() }

    fun setOnOverflowMenuItemClickListener(action: () -> Unit) =
        binding.overflowMenuItem.setOnClickListener { action() }

    fun setStyle(headerBarStyle: ComposeButton) = setHeaderBarStyle(headerBarStyle)

    private fun setHeaderBarStyle(headerBar: ComposeButton) {
        val navigationImageResId = headerBar.navigationIconRes

        // Primary and Text share the single-icon layout, while Secondary uses the chevron and home
        // pair.
        when(headerBar) {
            ComposeButton.Primary,
            ComposeButton.Text -> setUpPrimaryNavigationType(navigationImageResId)
            ComposeButton.Secondary -> setUpSecondaryNavigationType(navigationImageResId)
        }
    }

    fun setTitleAndSuperscriptStyles(style: TitleAndSuperscriptStyle) = setTitleSuperscriptTitleStyle(style)
}
