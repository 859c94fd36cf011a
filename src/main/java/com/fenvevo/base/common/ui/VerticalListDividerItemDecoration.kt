package com.fenvevo.base.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenvevo.base.common.R

/**
 * Item decorator that draws a vertical divider (with optional margins and spacing) for a [RecyclerView].
 *
 * @param context reference to app's context.
 * @param startMargin margin pixels from start of the screen.
 * @param endMargin margin pixels from end of the screen.
 * @param showDivider displays a default divider between elements.
 */
class VerticalListDividerItemDecoration(
    context: Context,
    private val startMargin: Int = 0,
    private val endMargin: Int = 0,
    private val verticalSpaceHeight: Int = 0,
    private val showDivider: Boolean = true,
    private val showLastDivider: Boolean = true,
) : RecyclerView.ItemDecoration() {
    /**
     * Without showDivider this drawable is never drawn.
     */
    private val divider: Drawable? =
        ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.vertical_list_divider_background,
            null,
        )

    // Add vertical spacing above and below each of the items
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        outRect.apply {
            bottom = verticalSpaceHeight
            top = verticalSpaceHeight
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (showDivider) {
            val startX = startMargin
            val endX = parent.width - parent.paddingRight - endMargin
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                // Views being removed or animated can report NO_POSITION; those get no divider.
                val position = parent.getChildViewHolder(child)?.adapterPosition ?: RecyclerView.NO_POSITION

                // Skip last line
                val shouldSkipLastDivider = if (showLastDivider) 0 else -1
                // With showLastDivider false, the item at itemCount - 1 gets no divider (10 items:
                // position 9 is skipped). With it true, no valid position equals itemCount, so
                // every item gets one.
                if (position >= 0 && position != (parent.layoutManager?.itemCount ?: 0) + shouldSkipLastDivider) {
                    val layoutParams = child.layoutParams as RecyclerView.LayoutParams

                    // The divider starts below the child's bottom margin and its spacing, so it
                    // sits inside the gap added by getItemOffsets.
                    val startY = child.bottom + layoutParams.bottomMargin + verticalSpaceHeight
                    val endY = startY + divider!!.intrinsicHeight

                    divider.setBounds(startX, startY, endX, endY)
                    divider.draw(canvas)
                }
            }
        }
    }
}
