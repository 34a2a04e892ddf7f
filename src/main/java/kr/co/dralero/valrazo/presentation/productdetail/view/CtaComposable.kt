package kr.co.dralero.valrazo.presentation.productdetail.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kr.co.dralero.valrazo.presentation.productdetail.view.compose.ProductDetailCTA

/**
 * The CTA bar of the product detail screen (ProductDetailActivity.initCTA). Sold-out state is read
 * once per composition and passed in as a plain Boolean; the callbacks are built on each
 * recomposition and resolve their intent factories only when invoked.
 */
@Composable
fun CtaComposable(activity: ProductDetailActivity) {
    val notSoldOut = !ProductDetailActivity.viewModelOf(activity).isSoldOut
    ProductDetailCTA(
        activity,
        ProductDetailActivity.viewModelOf(activity),
        ProductDetailActivity.creationExtrasProvider(activity),
        ProductDetailActivity.factoryProvider(activity),
        ProductDetailActivity.storageProvider(activity),
        notSoldOut,
        Modifier.fillMaxWidth().wrapContentHeight(),
        OpenIntentAction(activity),
        InventoryIntentLauncher(activity),
        ProductIndexLauncher(activity),
        AlternateIndexLauncher(activity),
        AffiliateLinkOpener(activity),
        AffiliateClickLogger(activity),
        AffiliateImpressionLogger(activity),
        RetryAction(activity),
    )
}
