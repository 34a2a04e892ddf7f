/*
 * Lazy list content that adds 20 items, each drawn by CategoryLabelContent with its item scope and
 * an index from 0 to 19.
 */
package kr.co.dralero.valrazo.presentation.category.category_tab.view

import androidx.compose.foundation.lazy.LazyListScope
import kotlin.jvm.functions.Function1

object LazyColumnSpacers : Function1<LazyListScope, Unit> {
    override fun invoke(LazyColumn: LazyListScope) {
        LazyColumn.items(
            count = 20,
            itemContent = { index -> CategoryLabelContent(this, index) }
        )
    }
}
