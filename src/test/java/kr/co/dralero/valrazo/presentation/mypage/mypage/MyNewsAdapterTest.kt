/*
 * Tests MyNewsActivity.MyNewsAdapter under Robolectric. The first test attaches the adapter to a
 * RecyclerView and forces a 1080x1920 layout so row 0 gets a bound ViewHolder. It then checks the
 * icon and title that the adapter put on the binding for a REVIEW_BLIND notification. The second
 * test records observer events to check that a later addItems call is announced only as an
 * insertion after the rows already held.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.notification.ListItem
import app.notification.NotificationType
import app.res.DrawableRes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyNewsAdapterTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun blindReviewAskedAgainShowsTheReRequestTitle() {
        // Clicks do not matter here, so the click handler does nothing.
        val adapter = MyNewsActivity.MyNewsAdapter { _, _ -> }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // The nickname appears in the title, so "hana" should show up in the expected "[재요청] hana
        // 님의 리뷰 수정을 요청드려요!".
        adapter.setNickname("hana")
        adapter.addItems(listOf(ListItem(NotificationType.REVIEW_BLIND, 7, 13, null, null, System.currentTimeMillis(), false)))
        // A RecyclerView creates no view holders until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition(0) returns null.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 1920)

        val holder = list.findViewHolderForAdapterPosition(0) as MyNewsActivity.MyNewsAdapter.ViewHolder
        assertEquals(DrawableRes.my_news_review_blind_ng, holder.binding.icon)
        // The title is compared through toString, so the binding may hold any CharSequence.
        assertEquals("[재요청] hana 님의 리뷰 수정을 요청드려요!", holder.binding.title.toString())
    }

    /** A further page of notifications (onScrolled near the end) is announced as rows inserted after the old end. */
    @Test
    fun aFurtherPageIsInsertedAfterTheLoadedRows() {
        val adapter = MyNewsActivity.MyNewsAdapter { _, _ -> }
        fun item(id: Int) = ListItem(NotificationType.REVIEW_BLIND, id, 13, null, null, System.currentTimeMillis(), false)
        adapter.addItems(listOf(item(1), item(2)))
        val events = mutableListOf<String>()
        // The observer is registered after the first two items, so only the events from the second
        // addItems are recorded.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { events += "changed $positionStart $itemCount" }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { events += "inserted $positionStart $itemCount" }
        })

        adapter.addItems(listOf(item(3)))

        // The list must be exactly one insertion at position 2 (the old size) of 1 item. A range
        // change would add a "changed" entry and fail the test.
        assertEquals(listOf("inserted 2 1"), events)
    }
}
