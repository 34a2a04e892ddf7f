package kr.co.dralero.valrazo.presentation.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the list is scrolled to its last item (review detail comments).
 * Written from its callers: setAdapter/setTotalCount/startLoading/finish and onLoadMore(currentItemCount).
 * A page is asked for once at a time (startLoading until finish), and never once the adapter holds
 * totalCount items (a negative totalCount means "not known yet": no bound).
 */
abstract class PaginationScrollListener : RecyclerView.OnScrollListener() {

    private var adapter: RecyclerView.Adapter<*>? = null
    private var totalCount = -1
    private var isLoading = false

    /** Called with the adapter's current item count, which is the offset of the next page. */
    abstract fun onLoadMore(currentItemCount: Int)

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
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

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy <= 0 || isLoading) return
        val itemCount = (adapter ?: recyclerView.adapter)?.itemCount ?: return
        if (totalCount in 0..itemCount) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            startLoading()
            onLoadMore(itemCount)
        }
    }
}
