/*
 * Implements the expand and collapse callbacks for the category sheet by replacing or editing the
 * shared expanded-set state, and scrolls the sheet's list after an expansion.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CategoryExpandHandler(
    private val category: Category,
    private val expandedIds: MutableState<Set<Category>>,
    private val scope: CoroutineScope,
    private val scrollState: LazyListState
) : CategoryExpandListener {
    override fun expand(id: Int) {
        // Replaces the whole set, so entries outside the result of findExpandedIds are dropped.
        expandedIds.value = category.findExpandedIds(targetId = id)
    }

    override fun onExpanded(groupTitleOffset: Offset, index: Int) {
        scope.launch { scrollState.animateScrollToItem(index = index) }
    }

    override fun collapse(id: Int) {
        // Builds a new set so the MutableState sees a changed value and triggers recomposition.
        // Descendants stay in the set but are hidden while their parent is collapsed.
        expandedIds.value = expandedIds.value.toMutableSet().apply {
            removeIf { it.id == id }
        }
    }
}
