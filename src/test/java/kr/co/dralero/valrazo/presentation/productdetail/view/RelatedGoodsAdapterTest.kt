/*
 * Tests RelatedGoodsAdapter under Robolectric without an activity. One test creates and binds a
 * single row and reads its texts. The other records the adapter's change notifications across
 * successive setGoods calls.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.catalog.ItemKind
import app.ui.listener.SaleGoods
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The goods option sheet of the compare screens (ProductDetailGoodsDialog): each row shows its goods' name and price. */
@RunWith(RobolectricTestRunner::class)
class RelatedGoodsAdapterTest {

    @Test
    fun anOptionRowShowsTheGoodsNameAndPrice() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val adapter = RelatedGoodsAdapter()
        // The fifth argument, 18000, is the price the row shows, formatted with a thousands comma
        // as 18,000원. The row does not show the 20000.
        adapter.setGoods(listOf(SaleGoods(5, "수분 토너 2개 세트", "", 10, 18000, 20000, "라온뷰티", emptyList(), emptyList(), emptyList(),
            null, false, 3, 4.5f, ItemKind.NORMAL, null)))
        // The FrameLayout parent only supplies layout parameters for inflation, and view type 0 is
        // used.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)

        adapter.onBindViewHolder(holder, 0)
        // Applies the data-binding values at once; without this call, the texts would not yet be
        // set when they are read.
        holder.binding.executePendingBindings()

        // The texts are listed in view-tree order, name first and price second.
        assertEquals(listOf("수분 토너 2개 세트", "18,000원"), texts(holder.itemView))
    }

    /** Set again with more or fewer goods, the shared rows are changed and the others inserted or removed. */
    @Test
    fun aLongerOrShorterListInsertsOrRemovesTheRowsBeyondTheOldOnes() {
        fun goods(id: Int) = SaleGoods(id, "세트 $id", "", 10, 18000, 20000, "라온뷰티", emptyList(), emptyList(), emptyList(),
            null, false, 3, 4.5f, ItemKind.NORMAL, null)
        val adapter = RelatedGoodsAdapter()
        adapter.setGoods(listOf(goods(1)))
        val events = mutableListOf<String>()
        // Registered after the first setGoods, so only the two later calls are recorded.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { events += "changed $positionStart $itemCount" }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { events += "inserted $positionStart $itemCount" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { events += "removed $positionStart $itemCount" }
        })

        adapter.setGoods(listOf(goods(1), goods(2), goods(3)))
        adapter.setGoods(listOf(goods(1), goods(2)))

        // Going from one to three goods reports row 0 as changed and inserts 2 rows at position 1.
        // Going from three to two reports rows 0 and 1 as changed and removes 1 row at position 2.
        assertEquals(listOf("changed 0 1", "inserted 1 2", "changed 0 2", "removed 2 1"), events)
    }

    /**
     * Walks the tree depth-first and keeps only TextView texts.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
