package kr.co.dralero.valrazo.presentation.util

import android.widget.AbsListView
import android.widget.Adapter

/**
 * Asks for the next page when the list is scrolled to its last item (review detail comments).
 * Written from its callers: setAdapter/setTotalCount/startLoading/finish and onLoadMore(currentItemCount).
 * A page is asked for once at a time (startLoading until finish), and never once the adapter holds
 * totalCount items (a negative totalCount means "not known yet": no bound).
 */
abstract class PaginationScrollListener : AbsListView.OnScrollListener {

    private var adapter: Adapter? = null
    private var totalCount = -1
    private var isLoading = false

    /** Called with the adapter's current item count, which is the offset of the next page. */
    abstract fun onLoadMore(currentItemCount: Int)

    fun setAdapter(adapter: Adapter?) {
        this.adapter = adapter
    }

    fun setTotalCount(totalCount: Int) {
        this.totalCount = totalCount
    }

    fun startLoading() {
        isLoading = true
    }

    fun finish() {
        isLoading = false
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (isLoading || visibleItemCount == 0) return
        // The list's own count includes header views; the adapter's count is the comments only.
        val itemCount = adapter?.count ?: return
        if (itemCount == 0 || totalCount in 0..itemCount) return
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoading()
            onLoadMore(itemCount)
        }
    }
}
