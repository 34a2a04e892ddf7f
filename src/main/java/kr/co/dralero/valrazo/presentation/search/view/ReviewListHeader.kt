/*
 * Renders the header item of the review list. When reviews is empty, the fragment's empty-result
 * screen takes the header's place. Otherwise a row layout, with a modifier built from 20f and 8f,
 * holds the total review count and the current sort order. The order control's click handler is an
 * OrderSheetClick over orderSheetState, kept in the composer so the same object is reused across
 * passes.
 */
package kr.co.dralero.valrazo.presentation.search.view

import androidx.compose.foundation.layout.r1_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.b4_2
import androidx.compose.ui.Modifier
import app.product4.OrderEntity
import app.product4.SearchReviewEntity
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState

internal class ReviewListHeader(
    private val reviews: List<SearchReviewEntity>,
    private val fragment: TextSearchResultReviewFragment,
    private val totalCount: Int,
    private val currentOrder: OrderEntity,
    private val orderSheetState: BottomSheetState,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Mask 0xe covers bits 2, 4 and 8 for the item parameter; only when the caller set none of
        // them is 4 or 2 added from composer.U(item).
        var dirty = changed
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if (composer.U(item)) 4 else 2
        }
        // Mask 0x5b keeps bits 1, 2, 8, 16 and 64; skipping needs 2 and 16 set with the rest clear
        // and composer.j() true, e.g. dirty 0x12 qualifies but 0x14 gives 0x10 and does not.
        if ((dirty and 0x5b) == 0x12 && composer.j()) {
            composer.L()
            return
        }
        if (androidx.compose.runtime.o_2.H()) {
            androidx.compose.runtime.o_2.Q(
                -726345483,
                dirty,
                -1,
                "kr.co.dralero.valrazo.presentation.search.view.TextSearchResultReviewFragment.ReviewList.<anonymous>.<anonymous>.<anonymous> (TextSearchResultReviewFragment.kt:480)"
            )
        }

        // An empty list replaces the whole header, so the count and the order control never appear
        // alongside the empty-result screen.
        if (reviews.isEmpty()) {
            composer.V(-44366496)

            fragment.showEmptyResultScreen(
                LazyItemScope.d(item, Modifier.Companion, 0f, 1, null),
                composer,
                64,
                0
            )

            composer.P()
        } else {
            composer.V(-44242837)

            val companion = Modifier.Companion
            val rowModifier = androidx.compose.foundation.layout.f1_2.j(
                companion,
                a1.h_2.f(20f),
                a1.h_2.f(8f)
            )

            // Row layout: measure policy, node creation and node updates
            val measurePolicy = androidx.compose.foundation.layout.o1_2.b(
                androidx.compose.foundation.layout.f_2.a.g(),
                androidx.compose.ui.c_2.a.l(),
                composer,
                0
            )
            val compositeKeyHash = androidx.compose.runtime.j_2.a(composer, 0)
            val localMap = composer.q()
            val materializedModifier = androidx.compose.ui.h_2.f(composer, rowModifier)
            val node = androidx.compose.ui.node.g_2.e0
            val factory = node.a()
            if (composer.k() !is androidx.compose.runtime.f_2) {
                androidx.compose.runtime.j_2.c()
            }
            // From here to composer.u() the order matters: the node is created via factory or
            // taken by composer.r(), then measurePolicy, localMap, the key hash and
            // materializedModifier are written through updater, and only then are the count and
            // order children emitted.
            composer.G()
            if (composer.g()) {
                composer.K(factory)
            } else {
                composer.r()
            }
            val updater = b4_2.a(composer)
            b4_2.b(updater, measurePolicy, node.e())
            b4_2.b(updater, localMap, node.g())
            val setCompositeKeyHash = node.b()
            // The key hash is written only when updater.g() is true or the value from updater.B()
            // differs from compositeKeyHash, so an unchanged hash is not written again.
            if (updater.g() || updater.B() != compositeKeyHash) {
                updater.s(compositeKeyHash)
                updater.n(compositeKeyHash, setCompositeKeyHash)
            }
            b4_2.b(updater, materializedModifier, node.f())

            fragment.showReviewTotalCount(
                totalCount,
                androidx.compose.foundation.layout.q1_2.d(r1_2.a, companion, 1.0f, false, 2, null),
                composer,
                512,
                0
            )

            // Remembered click handler, recreated when the sheet state changes
            composer.V(1597664565)
            // A new OrderSheetClick is built and passed to composer.s only when sheetStateChanged
            // is true or composer.B() returns Composer.Companion.a(); otherwise the object from
            // B() is reused as the handler.
            val sheetStateChanged = composer.U(orderSheetState)
            var onClickOrder = composer.B()
            if (sheetStateChanged || onClickOrder == Composer.Companion.a()) {
                onClickOrder = OrderSheetClick(orderSheetState)
                composer.s(onClickOrder)
            }
            // The cast relies on that stored value being the OrderSheetClick built above; any
            // other object in that slot would break the call to showReviewCurrentOrder.
            @Suppress("UNCHECKED_CAST")
            val onClickOrderAction = onClickOrder as () -> Unit
            composer.P()

            fragment.showReviewCurrentOrder(
                currentOrder,
                onClickOrderAction,
                null,
                composer,
                4104,
                4
            )
            composer.u()

            composer.P()
        }

        if (androidx.compose.runtime.o_2.H()) {
            androidx.compose.runtime.o_2.P()
        }
    }
}
