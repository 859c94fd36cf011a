/*
 * Calls load when a downward scroll nears the end of a RecyclerView list, then blocks further
 * calls until the caller reports completion. On each scroll with positive dy, onScrolled picks a
 * check by layout manager type. A grid needs its last item visible. Any other linear layout needs
 * the items past the visible window to fall within loadMoreThreshold of the first visible
 * position. A passing check sets isLoading and calls load; itemsLoaded must be called afterwards
 * or no later load can fire, and other layout managers never fire.
 */
package com.fenvevo.base.common.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreListener(
    private val loadMoreThreshold: Int = 5,
    private val load: () -> Unit,
) : RecyclerView.OnScrollListener() {
    /**
     * Set just before load runs and cleared only by itemsLoaded.
     */
    private var isLoading: Boolean = false

    private fun shouldLoadMoreItems(
        lastVisibleItemPosition: Int,
        currentItemCount: Int,
    ): Boolean {
        // The grid check ignores loadMoreThreshold: with 40 items it passes only once position 39
        // is visible.
        return !isLoading && lastVisibleItemPosition >= currentItemCount - 1
    }

    private fun shouldLoadMoreItems(
        currentItemCount: Int,
        visibleItemCount: Int,
        firstVisibleItemPosition: Int,
    ): Boolean {
        // Example: 40 items, 10 attached child views, threshold 5 gives 30 <= first + 5, so it
        // passes from first visible position 25. A list with no more items than attached children
        // never passes.
        return !isLoading && currentItemCount > visibleItemCount && currentItemCount - visibleItemCount <= firstVisibleItemPosition + loadMoreThreshold
    }

    private fun RecyclerView.getGridLayoutManager(): GridLayoutManager {
        return layoutManager as GridLayoutManager
    }

    private fun RecyclerView.getLinearLayoutManager(): LinearLayoutManager {
        return layoutManager as LinearLayoutManager
    }

    fun itemsLoaded() {
        isLoading = false
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) { // scroll down

            // GridLayoutManager is a subclass of LinearLayoutManager, so its branch must stay
            // first or grids would take the linear check.
            val shouldLoadMoreItems = when (recyclerView.layoutManager) {
                is GridLayoutManager -> shouldLoadMoreItems(
                    recyclerView.getGridLayoutManager().findLastVisibleItemPosition(),
                    recyclerView.getGridLayoutManager().itemCount
                )

                is LinearLayoutManager -> shouldLoadMoreItems(
                    recyclerView.getLinearLayoutManager().getItemCount(),
                    recyclerView.getChildCount(),
                    recyclerView.getLinearLayoutManager().findFirstVisibleItemPosition()
                )

                else -> false
            }

            if (shouldLoadMoreItems) {
                // Set before load so scroll events arriving while loading do not call load again.
                isLoading = true
                load()
            }
        }
    }
}
