/*
 * Drives PagingScrollListener by calling onScrolled directly on a RecyclerView whose layout
 * manager reports a last visible position chosen by the test, with no layout pass. One test shows
 * that a page is requested once for a given item count and again only after the adapter signals a
 * data change. The other shows that no request is made while canLoadMore is false or when the
 * vertical scroll delta is negative.
 */
package kr.co.dralero.valrazo.presentation.common.custom

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PagingScrollListenerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * An adapter whose item count the test can change. Its rows are plain empty views.
     */
    private class Rows(var count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit

        override fun getItemCount() = count
    }

    /**
     * Read by the layout manager override, so each test sets it before calling onScrolled.
     */
    private var lastVisible = 0

    private fun recyclerView(rows: Rows) = RecyclerView(context).apply {
        layoutManager = object : LinearLayoutManager(context) {
            // The visible position comes from the test rather than from measuring, since no layout
            // runs here.
            override fun findLastVisibleItemPosition() = lastVisible
        }
        adapter = rows
    }

    @Test
    fun `a page is asked once per item count until the list changes`() {
        val rows = Rows(50)
        val recyclerView = recyclerView(rows)
        val asked = ArrayList<Int>()
        val listener = object : PagingScrollListener(3) {
            override fun canLoadMore() = true
            override fun loadNext(currentItemCount: Int) {
                asked.add(currentItemCount)
            }
        }

        // With 50 rows and threshold 3, position 10 is far from the end and nothing is asked.
        // Position 47 is within reach, and the repeated call with the same count asks nothing
        // more.
        lastVisible = 10
        listener.onScrolled(recyclerView, 0, 10)
        lastVisible = 47
        listener.onScrolled(recyclerView, 0, 10)
        listener.onScrolled(recyclerView, 0, 10)
        assertEquals(listOf(50), asked)

        // A reload from the first page brings the same count back: it may be asked again.
        rows.notifyDataSetChanged()
        listener.onScrolled(recyclerView, 0, 10)
        assertEquals(listOf(50, 50), asked)
    }

    @Test
    fun `nothing is asked while no more pages are allowed or when scrolling up`() {
        val recyclerView = recyclerView(Rows(20))
        var more = false
        val asked = ArrayList<Int>()
        val listener = object : PagingScrollListener(3) {
            override fun canLoadMore() = more
            override fun loadNext(currentItemCount: Int) {
                asked.add(currentItemCount)
            }
        }
        // Position 19 is the last of 20 rows, so only canLoadMore and the scroll direction can
        // hold the request back.
        lastVisible = 19

        // canLoadMore is false here.
        listener.onScrolled(recyclerView, 0, 10)
        more = true
        // canLoadMore is now true, but dy is -10, an upward scroll.
        listener.onScrolled(recyclerView, 0, -10)
        assertEquals(emptyList<Int>(), asked)
    }
}
