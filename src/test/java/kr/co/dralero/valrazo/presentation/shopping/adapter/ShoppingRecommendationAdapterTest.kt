/*
 * Checks how ShoppingRecommendationAdapter's list diffing treats a goods whose only change is its
 * notificationReceiving flag. The test resubmits the same goods with the flag flipped and records
 * the data-observer events. It expects a single change at position 0, not a removal and an
 * insertion.
 */
package kr.co.dralero.valrazo.presentation.shopping.adapter

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.catalog.ItemKind
import app.model.more.DailySpecialsAIMeta
import app.model.more.DailySpecialsGoods
import app.model.more.RecommendationItem
import app.ui.listener.SaleGoods
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShoppingRecommendationAdapterTest {

    /**
     * Every field is fixed except notificationReceiving, so two results differ only in that flag.
     */
    private fun goods(notificationReceiving: Boolean) = RecommendationItem.AIRecommendGoods(
        DailySpecialsAIMeta("A", false),
        DailySpecialsGoods(
            1,
            SaleGoods(9, "크림", "", 0, 1000, 1000, "브랜드", emptyList(), emptyList(), emptyList(), null, false, 0, 0f, ItemKind.NORMAL, null),
            notificationReceiving
        )
    )

    @Test
    fun aGoodsWhoseFieldsChangedIsReboundInPlace() {
        val adapter = ShoppingRecommendationAdapter {}
        // ListAdapter applies the first list on an empty adapter without diffing, before the
        // observer is registered, so only the second submission's events are recorded.
        adapter.submitList(listOf(goods(false)))
        val changes = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { changes += "changed $positionStart" }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { changes += "inserted $positionStart" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { changes += "removed $positionStart" }
        })

        var committed = false
        // The commit callback runs after the diff computed off the main thread is posted back; up
        // to 200 rounds of a 10 ms sleep and a main-looper idle wait for it.
        adapter.submitList(listOf(goods(true))) { committed = true }
        repeat(200) {
            if (committed) return@repeat
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // A single change at 0 means the items matched as the same goods and only their contents
        // differed.
        assertEquals(listOf("changed 0"), changes)
    }
}
