/*
 * Turns the ranking category tree into LazyColumn content. invoke hands its fixed inputs to
 * renderCategoryTree and routes reads and writes of the expanded category through
 * expandedCategoryState. It also turns a category tap into a selection change followed by closing
 * the bottom sheet.
 */
package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState
import ranking2.RankingCategory
import ranking2.RankingTypeC

class LazyColumnContentBuilder(
    private val expandDuration: Long,
    private val rankingTypeC: RankingTypeC,
    private val selectedCategory: RankingCategory,
    private val expandedCategoryState: MutableState<RankingCategory?>,
    private val onCategoryChange: (RankingCategory) -> Unit,
    private val bottomSheetState: BottomSheetState
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        renderCategoryTree(
            lazyColumn = lazyColumn,
            expandDuration = expandDuration,
            rankingType = rankingTypeC,
            selectedCategory = selectedCategory,
            expandedCategory = getExpandedCategory(expandedCategoryState),
            onExpandedCategoryChange = { category -> setExpandedCategory(expandedCategoryState, category) },
            onCategoryClick = { category ->
                if (selectedCategory.rankingId != category.rankingId) {
                    onCategoryChange(category)
                }
                bottomSheetState.dismiss()
            }
        )
    }
}
