/*
 * Lays out trend keywords as left and right rows, walking the left list by index and pairing each
 * entry with the right-list entry at the same index. Each emitted row reports the current
 * selectedClassification together with its own keyword when clicked. The left list alone sets how
 * many pairs are emitted, so right-list entries past the left list's length are not rendered.
 */
package kr.co.dralero.valrazo.presentation.search.view.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.entrance.EntranceSearchTrend

/**
 * 키워드 쌍 Row (좌/우)
 */
internal class KeywordPairRow(
    private val keywords: Pair<List<EntranceSearchTrend.Keyword>, List<EntranceSearchTrend.Keyword>>,
    private val onKeywordClick: (String, EntranceSearchTrend.Keyword) -> Unit,
    private val selectedClassification: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The two rows mirror each other: the left row gets 20dp at its start and 16dp at its end,
        // the right row 16dp at its start and 20dp at its end, so the outer edges get 20dp and the
        // inner edges 16dp; both get 8dp top and bottom.
        val leftPadding = 20.dp
        val centerPadding = 8.dp
        val rightPadding = 16.dp

        keywords.first.forEachIndexed { i, leftKeyword ->
            val rightKeyword = keywords.second.getOrNull(i)

            // Left row
            SearchTrendKeywordRow(
                keyword = leftKeyword,
                modifier = Modifier
                    .clickable(
                        onClick = {
                            onKeywordClick(
                                selectedClassification,
                                leftKeyword,
                            )
                        },
                    )
                    .padding(
                        start = leftPadding,
                        end = rightPadding,
                        top = centerPadding,
                        bottom = centerPadding,
                    ),
            )

            // Right row (있을 경우만)
            rightKeyword?.let { keyword ->
                SearchTrendKeywordRow(
                    keyword = keyword,
                    modifier = Modifier
                        .clickable(onClick = { onKeywordClick(selectedClassification, keyword) })
                        .padding(
                            start = rightPadding,
                            end = leftPadding,
                            top = centerPadding,
                            bottom = centerPadding,
                        ),
                )
            } ?: kotlin.run {
                // With no right keyword at this index, an empty Box is emitted instead, so every
                // index still emits two children; for example, with 3 left and 2 right keywords,
                // index 2 gets a left row and a Box.
                Box(
                    modifier = Modifier,
                ) {}
            }
        }
    }
}
