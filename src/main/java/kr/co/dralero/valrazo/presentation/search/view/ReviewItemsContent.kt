/*
 * Renders one row of the indexed review list. It takes the review at the given index and passes
 * its reviewId and a ReviewImpressionLogger to adImpressionModifier. It then draws ReviewListItem
 * with click, product-click and product-impression callbacks, each bound to that review and index,
 * so the list item itself only forwards a review. A divider follows every row except the one at
 * reviews' last index, which gets bottom spacing built from a 42f size instead.
 */
package kr.co.dralero.valrazo.presentation.search.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import theme.ColorPalette
import app.product4.SearchReviewEntity
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.adImpressionModifier
import kr.co.dralero.valrazo.presentation.search.view.compose.ReviewListItem

internal class ReviewItemsContent(
    private val items: List<SearchReviewEntity>,
    private val selectedTriggerFilterKeys: List<String>,
    private val reviews: List<SearchReviewEntity>,
    private val onClickReviewItem: (SearchReviewEntity, Int) -> Unit,
    private val onClickReviewProduct: (SearchReviewEntity, Int) -> Unit,
    private val fragment: TextSearchResultReviewFragment,
    private val onReviewProductImpression: (Int, SearchReviewEntity) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Mask 6 covers bits 2 and 4, which describe the scope parameter; when the caller set
        // neither, 4 or 2 is added depending on composer.U(scope), e.g. changed 0 with U false
        // gives dirty 2.
        var dirty = if ((changed and 6) == 0) {
            changed or if (composer.U(scope)) 4 else 2
        } else {
            changed
        }
        // Bits 16 and 32 (mask 0x30) do the same for index, filled in from composer.d(index) only
        // when the caller left both unset.
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.d(index)) 32 else 16
        }
        // Mask 0x93 keeps bits 1, 2, 16 and 128, and the body is skipped only when 2, 16 and 128
        // are set with 1 clear and composer.j() returns true; e.g. dirty 146 passes the mask test
        // but 148 (bit 4 for scope) gives 144 and does not.
        if ((dirty and 0x93) == 146 && composer.j()) {
            composer.L()
            return
        }
        if (androidx.compose.runtime.o_2.H()) {
            androidx.compose.runtime.o_2.Q(
                -1091073711,
                dirty,
                -1,
                "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)"
            )
        }

        // Index must be a valid position in items or this lookup throws; the divider test below
        // measures against reviews, not items.
        val review = items[index]
        composer.V(-43516103)

        val companion = Modifier.Companion
        val impressionModifier = companion.adImpressionModifier(
            review.reviewId,
            ReviewImpressionLogger(fragment, review, index)
        )
        // The same 20f is passed both for the item's modifier and for the divider's modifier, so
        // the two stay in step only while they share this value.
        val horizontalPadding = 20f
        ReviewListItem(
            review,
            ReviewItemClick(onClickReviewItem, review, index),
            ReviewProductClick(onClickReviewProduct, review, index),
            androidx.compose.foundation.layout.f1_2.k(impressionModifier, a1.h_2.f(horizontalPadding), 0f, 2, null),
            selectedTriggerFilterKeys,
            ReviewProductImpression(onReviewProductImpression, index, review),
            composer,
            32776,
            0
        )
        // Divider between reviews, bottom spacing after the last one
        if (index != reviews.lastIndex) {
            composer.V(-42200495)
            val dividerColor = ColorPalette.dividerColor()
            androidx.compose.material.d0_2.a(
                androidx.compose.foundation.layout.f1_2.k(companion, a1.h_2.f(horizontalPadding), 0f, 2, null),
                dividerColor,
                0f,
                0f,
                composer,
                6,
                12
            )
            composer.P()
        } else {
            composer.V(-42075565)
            androidx.compose.foundation.layout.v1_2.a(
                androidx.compose.foundation.layout.t1_2.p(companion, a1.h_2.f(42f)),
                composer,
                6
            )
            composer.P()
        }
        // Each composer.V call in this method is followed by exactly one composer.P on the same
        // path, one per branch plus this outer one; a new branch must keep that pairing.
        composer.P()

        if (androidx.compose.runtime.o_2.H()) {
            androidx.compose.runtime.o_2.P()
        }
    }
}
