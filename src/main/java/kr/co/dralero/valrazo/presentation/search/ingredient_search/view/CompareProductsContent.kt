/*
 * Content lambda for an animated-visibility slot that builds a remembered collapse action and
 * passes it to ExpandCompareProductsWrapper. The product list, the remove and compare callbacks,
 * and two timing values derived from animateDuration go with it.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.search.CompareProduct
import kotlin.jvm.internal.Lambda

class CompareProductsContent(
    private val products: List<CompareProduct>,
    private val animateDuration: Int,
    private val sendCollapseCompareProductView: () -> Unit,
    private val collapseCompareProductView: () -> Unit,
    private val removeCompareProduct: (CompareProduct) -> Unit,
    private val onCompareClick: (List<CompareProduct>) -> Unit,
    private val sendRemoveCompareClick: (CompareProduct, Int) -> Unit,
) : Lambda<Unit>(3), (AnimatedVisibilityScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        // The closing traceEventEnd below uses the same check, so start and end are both skipped
        // when no trace is running.
        if (isTraceInProgress()) {
            traceEventStart(
                1316356188, changed, -1,
                "kr.co.dralero.valrazo.presentation.search.ingredient_search.view.CompareProducts.<anonymous>.<anonymous>.<anonymous> (IngredientSearchResultCompare.kt:236)",
            )
        }
        val modifier = Modifier
        // Remembered collapse action, recreated when either callback changes.
        composer.startReplaceGroup(-662607948)
        // The non-short-circuit or makes both changed calls run every time. Each call records its
        // argument in the slot table, so skipping one would misalign the slots that follow.
        val invalid = composer.changed(sendCollapseCompareProductView) or composer.changed(collapseCompareProductView)
        var collapseAction = composer.rememberedValue()
        // Composer.Empty means nothing has been remembered in this slot yet, as on first
        // composition. The action is built then, or after either callback changes.
        if (invalid || collapseAction === Composer.Empty) {
            collapseAction = SendAndCollapseAction(sendCollapseCompareProductView, collapseCompareProductView)
            composer.updateRememberedValue(collapseAction)
        }
        composer.endReplaceGroup()
        // The third argument is half the duration by integer division. For example, 300 gives 150,
        // and 301 also gives 150.
        ExpandCompareProductsWrapper(
            products,
            animateDuration,
            animateDuration / 2,
            modifier,
            collapseAction as () -> Unit,
            removeCompareProduct,
            onCompareClick,
            sendRemoveCompareClick,
            composer,
            3512,
            0,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
