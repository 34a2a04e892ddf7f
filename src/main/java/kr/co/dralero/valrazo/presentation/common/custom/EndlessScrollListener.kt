package kr.co.dralero.valrazo.presentation.common.custom

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Asks for the next page while the list is scrolled down and its last visible item comes within
 * [visibleThreshold] items of the end. Nothing is asked while [isLoadingOrDone] reports true (a
 * load is running or there is no next page). [onLoadMore] gets the page number counted here:
 * 2 for the first request (page 1 is the one on screen), then 3, 4, ...
 */
abstract class EndlessScrollListener(
    private val visibleThreshold: Int,
) : RecyclerView.OnScrollListener() {

    private var currentPage = 1

    abstract fun isLoadingOrDone(): Boolean

    abstract fun onLoadMore(page: Int)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only a downward scroll can bring the end of the list closer.
        if (dy <= 0 || isLoadingOrDone()) return

        val layoutManager = recyclerView.layoutManager ?: return
        val lastVisiblePosition = when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: RecyclerView.NO_POSITION
            else -> return
        }

        if (isNearEnd(lastVisiblePosition, layoutManager.itemCount, visibleThreshold)) {
            currentPage++
            onLoadMore(currentPage)
        }
    }

    companion object {
        /**
         * True when the last visible position is within [threshold] items of the last item. An
         * empty list or no visible item (NO_POSITION) is never near the end.
         */
        internal fun isNearEnd(lastVisiblePosition: Int, itemCount: Int, threshold: Int): Boolean {
            if (itemCount == 0 || lastVisiblePosition == RecyclerView.NO_POSITION) return false
            return lastVisiblePosition + threshold >= itemCount - 1
        }
    }
}
