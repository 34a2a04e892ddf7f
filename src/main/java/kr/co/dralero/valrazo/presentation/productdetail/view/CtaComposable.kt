package kr.co.dralero.valrazo.presentation.productdetail.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import kr.co.dralero.valrazo.presentation.productdetail.view.compose.ProductDetailCta

class CtaComposable(
    private val activity: ProductDetailActivity
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // When the caller reports no changed inputs and the composer is skipping, the whole body
        // is skipped and no callbacks are rebuilt.
        if ((i and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            // The trace start runs only while tracing is active. The traceEventEnd below must stay
            // paired with it under the same condition.
            traceEventStart(1314163379, i, -1, "kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity.initCTA.<anonymous>.<anonymous> (ProductDetailActivity.kt:402)")
        }
        val productDetailActivity = activity
        val viewModel = ProductDetailActivity.viewModelOf(productDetailActivity)
        val creationExtrasProvider = ProductDetailActivity.creationExtrasProvider(activity)
        val factoryProvider = ProductDetailActivity.factoryProvider(activity)
        val storageProvider = ProductDetailActivity.storageProvider(activity)
        // Sold-out state is read once per composition and passed in as a plain Boolean.
        val notSoldOut = !ProductDetailActivity.viewModelOf(activity).isSoldOut
        val fillMaxWidth = Modifier.fillMaxWidth()
        val wrapContentHeight = fillMaxWidth.wrapContentHeight()
        // New callback objects are built on each recomposition. Each one resolves its intent
        // factory only when invoked.
        val openIntentAction = OpenIntentAction(activity)
        val inventoryIntentLauncher = InventoryIntentLauncher(activity)
        val productIndexLauncher = ProductIndexLauncher(activity)
        val alternateIndexLauncher = AlternateIndexLauncher(activity)
        val affiliateLinkOpener = AffiliateLinkOpener(activity)
        val affiliateClickLogger = AffiliateClickLogger(activity)
        val affiliateImpressionLogger = AffiliateImpressionLogger(activity)
        ProductDetailCta(productDetailActivity, viewModel, creationExtrasProvider, factoryProvider, storageProvider, notSoldOut, wrapContentHeight, openIntentAction, inventoryIntentLauncher, productIndexLauncher, alternateIndexLauncher, affiliateLinkOpener, affiliateClickLogger, affiliateImpressionLogger, RetryAction(activity), composer, 1610312, 0, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
