/*
 * Lays out the highlight-review section of the product detail screen as a Compose column. It shows
 * an optional high-review percent block, then the highlight review list. The list gets four
 * handlers and a "see more" opener, all built around the same activity. Item view and impression
 * handlers share one UI name and also receive the state. The write-button handlers share a second
 * name.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kr.co.dralero.valrazo.presentation.productdetail.compose.HighReviewPercentSection
import kr.co.dralero.valrazo.presentation.productdetail.compose.HighlightReviewList
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.HighlightReviewState
import colors.AppColors

class HighlightReviewsContent(
    private val state: HighlightReviewState,
    private val activity: ProductDetailActivity,
) {
    @Composable
    operator fun invoke() {
        // Modifier order matters here: the first 8dp top padding sits outside the background and
        // leaves a gap above the section, while the later 24dp vertical padding falls inside the
        // colored area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .background(AppColors.sectionBackground())
                .padding(vertical = 24.dp),
        ) {
            // When there is no percent value, the percent block is left out and the column starts
            // directly with the review list.
            if (state.highReviewPercent != null) {
                HighReviewPercentSection(state.highReviewPercent)
            }
            val reviewList = state.reviewList
            // These handlers are built again on every recomposition, since nothing here remembers
            // them.
            val argument1: ReviewViewHandler =
                ReviewViewHandler(
                    activity,
                    "highlight_review_section_item",
                    state,
                )
            val argument2: ReviewImpressionHandler =
                ReviewImpressionHandler(
                    activity,
                    "highlight_review_section_item",
                    state,
                )
            val argument3: ReviewWriteHandler =
                ReviewWriteHandler(
                    activity,
                    "highlight_review_section_review_write_btn",
                )
            val argument4: ReviewWriteImpressionHandler =
                ReviewWriteImpressionHandler(
                    activity,
                    "highlight_review_section_review_write_btn",
                )
            // The last argument opens the full review list and logs the "more" button name.
            HighlightReviewList(
                reviewList,
                argument1,
                argument2,
                argument3,
                argument4,
                ReviewListOpener(activity, "highlight_review_section_review_more_btn"),
            )
        }
    }
}
