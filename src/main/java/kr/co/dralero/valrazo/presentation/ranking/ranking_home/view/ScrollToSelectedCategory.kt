/*
 * Scrolls the list to the header of the expanded top-level category, after waiting the accordion's
 * expand duration. The header's item index is computed by counting the rows taken by the headers
 * before it.
 */
package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ranking2.RankingCategory
import ranking2.RankingTypeC

/** 아코디언 열기 후 펼쳐진 카테고리의 헤더 아이템으로 스크롤 */
suspend fun CoroutineScope.scrollToSelectedCategory(
    rankingType: RankingTypeC,
    expandedCategoryState: MutableState<RankingCategory?>,
    expandDuration: Long,
    scrollState: LazyListState
) {
    if (expandedCategoryState.value == null) return

    val rootHeaders = rankingType.flatCategories.filter { it.isHeader }
    // asReversed picks the last header with a matching categoryCode. If none matches, the function
    // returns without scrolling.
    val expandedParent = rootHeaders.asReversed()
        .firstOrNull { expandedCategoryState.value!!.categoryCode.equals(it.categoryCode) }
        ?: return

    val headerIndex = rootHeaders.indexOf(expandedParent).let { targetIndex ->
        rootHeaders.foldIndexed(0) { index, sum, category ->
            if (index >= targetIndex) return@foldIndexed sum
            // A header counts as 2 items when it has children and all of them are childless, and
            // as 1 otherwise. For example, headers [A with leaf children, B without children,
            // target] give index 2 + 1 = 3.
            val expanded = !category.subCategoriesEmpty && category.subCategories.all { it.subCategoriesEmpty }
            sum + (if (expanded) 2 else 1)
        }
    }
    if (headerIndex <= -1) return

    // Waiting expandDuration first means the scroll starts only once the expansion time has
    // passed.
    delay(expandDuration)
    scrollState.animateScrollToItem(headerIndex)
}
