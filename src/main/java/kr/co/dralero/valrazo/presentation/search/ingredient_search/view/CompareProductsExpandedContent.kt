/*
 * Content lambda that renders CollapseCompareProductsWrapper with a modifier that reports the
 * wrapper's measured size into collapseViewSize. It also passes a remembered action that runs the
 * send and expand callbacks. The size writer is remembered once, while the expand action is
 * rebuilt whenever either expand callback changes. Tracing is opened and closed only while a trace
 * is in progress.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import app.search.CompareProduct
import kotlin.jvm.internal.Lambda

class CompareProductsExpandedContent(
    private val products: List<CompareProduct>,
    private val sendExpandCompareProductView: () -> Unit,
    private val expandCompareProductView: () -> Unit,
    private val collapseViewSize: MutableState<IntSize>,
) : Lambda<Unit>(3), (AnimatedVisibilityScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                -305630523, changed, -1,
                "kr.co.dralero.valrazo.presentation.search.ingredient_search.view.CompareProducts.<anonymous>.<anonymous>.<anonymous> (IngredientSearchResultCompare.kt:268)",
            )
        }
        val modifier = Modifier
        // Remembered once: stores the measured size of the collapsed view.
        composer.startReplaceGroup(-662572248)
        var sizeWriter = composer.rememberedValue()
        // No change key is checked here. The writer created on first composition keeps the state
        // reference it was given for as long as this group is kept.
        if (sizeWriter === Composer.Empty) {
            sizeWriter = CollapseSizeWriter(collapseViewSize)
            composer.updateRememberedValue(sizeWriter)
        }
        composer.endReplaceGroup()
        // onSizeChanged calls the writer after layout with the new pixel size, including the first
        // measurement, so collapseViewSize follows the wrapper's current size.
        val sizedModifier = modifier.onSizeChanged(sizeWriter as (IntSize) -> Unit)
        // Remembered expand action, recreated when either callback changes.
        composer.startReplaceGroup(-662570320)
        // The non-short-circuit or keeps both changed calls running, so their slot positions stay
        // in the same order on every composition.
        val invalid = composer.changed(sendExpandCompareProductView) or composer.changed(expandCompareProductView)
        var expandAction = composer.rememberedValue()
        if (invalid || expandAction === Composer.Empty) {
            expandAction = SendAndExpandAction(sendExpandCompareProductView, expandCompareProductView)
            composer.updateRememberedValue(expandAction)
        }
        composer.endReplaceGroup()
        CollapseCompareProductsWrapper(
            products,
            sizedModifier,
            expandAction as () -> Unit,
            composer,
            56,
            0,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
