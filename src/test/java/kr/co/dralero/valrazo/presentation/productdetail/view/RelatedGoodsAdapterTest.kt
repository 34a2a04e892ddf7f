package kr.co.dralero.valrazo.presentation.productdetail.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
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
        adapter.setGoods(listOf(SaleGoods(5, "수분 토너 2개 세트", "", 10, 18000, 20000, "라온뷰티", emptyList(), emptyList(), emptyList(),
            null, false, 3, 4.5f, ItemKind.NORMAL, null)))
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)

        adapter.onBindViewHolder(holder, 0)
        holder.binding.executePendingBindings()

        assertEquals(listOf("수분 토너 2개 세트", "18,000원"), texts(holder.itemView))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
