/*
 * Compose content lambda that, when a parent category has attributes, finds the attribute matching
 * the selected id in the content state and passes the list and that position to showAttribute,
 * then calls v1_2.a. Compose invokes it with a Composer and change flags. It renders nothing when
 * the parent is null or reports no attributes.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import androidx.compose.foundation.layout.t1_2
import androidx.compose.foundation.layout.v1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import kotlin.math.max
import ranking3.RankingProductCategory

class AttributeListContent(
    private val attributeParent: RankingProductCategory?,
    private val listener: RankingDetailView,
    private val state: CategoryUiState,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the masked flags equal 2 and the composer is skipping. For example,
        // changed 2 while skipping goes to skipToGroupEnd, while changed 0 gives 0, which is not
        // 2, so the body runs.
        if (changed and 0x0000000b != 0x00000002 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    313930276,
                    changed,
                    -1,
                    "kr.co.dralero.valrazo.presentation.ranking.rankingcompose.RakingDetailScreen.<anonymous>.<anonymous>.<anonymous> (RankingDetailScreen.kt:219)",
                )
            }
            attributeParent?.let { parent ->
                if (parent.isExistsAttributes) {
                    val attributes = parent.attributes
                    // Position of the currently selected attribute, -1 when none matches
                    attributes
                        .indexOfFirst { it.getId() == (state as CategoryUiState.Content).attributeId }
                        .also {
                            // No match gives -1, which is clamped to 0. With ids 5, 7 and 9, a
                            // selected id of 4 passes index 0 and a selected id of 7 passes index
                            // 1.
                            showAttribute(
                                attributes,
                                max(0, it),
                                listener,
                                null,
                                composer,
                                8,
                                8,
                            )
                            v1_2.a(t1_2.i(Modifier, a1.h_2.f(16)), composer, 6)
                        }
                }
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
