package kr.co.dralero.valrazo.presentation.common.custom

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page of an offset-paged list while it is scrolled down and its last visible
 * item comes within [visibleThreshold] items of the end. [loadNext] gets the number of items the
 * list holds, which is the offset of the page to fetch; the same count is asked for only once until
 * the adapter reports a data change (the page arrived, or the list was cleared for a reload), so a
 * page still loading is not requested again. Nothing is asked while [canLoadMore] is false.
 */
abstract class PagingScrollListener(
    private val visibleThreshold: Int,
) : RecyclerView.OnScrollListener() {

    private var requestedItemCount = -1

    private var observedAdapter: RecyclerView.Adapter<*>? = null

    private val dataChangeObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            requestedItemCount = -1
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            requestedItemCount = -1
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            requestedItemCount = -1
        }
    }

    abstract fun canLoadMore(): Boolean

    abstract fun loadNext(currentItemCount: Int)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val adapter = recyclerView.adapter
        if (adapter !== observedAdapter) {
            observedAdapter?.unregisterAdapterDataObserver(dataChangeObserver)
            adapter?.registerAdapterDataObserver(dataChangeObserver)
            observedAdapter = adapter
        }
        if (dy <= 0 || !canLoadMore()) return

        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemCount = layoutManager.itemCount
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        if (EndlessScrollListener.isNearEnd(lastVisiblePosition, itemCount, visibleThreshold) &&
            itemCount != requestedItemCount
        ) {
            requestedItemCount = itemCount
            loadNext(itemCount)
        }
    }
}
