package kr.co.dralero.valrazo.presentation.review.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import app.navigation.CategoryIntentFactory
import app.navigation.ListNavigator
import app.res.StringRes
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Named
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailGoodsDialog
import kr.co.dralero.valrazo.presentation.review.viewmodel.GoodsIdsViewModel
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinner
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinnerState
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem

/**
 * Shows a product's reviews in a web view under a Compose top bar. The page address is built from
 * the launch intent extras, and a purchase action appears once the view model's state reports
 * goods ids.
 */
class ProductReview2Activity : ProductReviewBaseActivity() {

    override val toolbar: Toolbar? = null

    /**
     * Also the starting value of pageTitle below, because property initializers run in declaration
     * order. Reassigning this field later does not change pageTitle.
     */
    private var analyticsScreenName = "product_review_list"

    private val viewModel by viewModels<GoodsIdsViewModel>()

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    @Inject
    @field:Named("productReviewUrl")
    lateinit var webViewUrl: String

    /**
     * Lazy, so the intent is read only when first used, in buildWebViewUrl or the purchase click
     * handler. A missing extra gives 0, which is then appended as the path segment "0".
     */
    private val productId by lazy { intent.getIntExtra("product_id", 0) }

    override var pageTitle: String? = analyticsScreenName

    /**
     * Appends productId as the last path segment of the injected base address, then adds query
     * parameters. Example: product 12 with no topic filter, the filter flag false and no scroll
     * target gives segment 12, is_my_information_filter_on=false and is_review_like_experiment
     * from viewModel.enabled.
     */
    private fun buildWebViewUrl(): String {
        val builder = Uri.parse(webViewUrl).buildUpon()

        builder.appendPath(productId.toString())

        // Added only when the extra is present, while the filter flag below is always added and
        // defaults to false.
        val productTopicFilterId = intent.getStringExtra("product_topic_filter_id")
        productTopicFilterId?.let {
            builder.appendQueryParameter("product_topic_filter_id", it)
        }

        val isMyInformationFilterOn = intent.getBooleanExtra("is_my_information_filter_on", false)
        builder.appendQueryParameter("is_my_information_filter_on", isMyInformationFilterOn.toString())

        // -1 means no scroll target was given
        val scrollToReviewId = intent.getIntExtra("scroll_active", -1)
            .takeUnless { it == -1 }
        scrollToReviewId?.let {
            builder.appendQueryParameter("scroll_active", scrollToReviewId.toString())
        }

        // Read once when onCreate builds the address, so a later change to viewModel.enabled does
        // not reach the page already loaded.
        builder.appendQueryParameter(
            "is_review_like_experiment",
            viewModel.enabled.toString()
        )

        return builder.build().toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this activity as lifecycle owner. The top bar back button goes through
        // the same dispatcher, so both back paths log SCREEN_BACK before finishing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                EventTracker.logEnumEvent(
                    this@ProductReview2Activity,
                    EventName.SCREEN_BACK,
                    bundleOf("ui_name" to "back_btn")
                )
                finish()
            }
        })

        // Created once outside setContent, so recomposition reuses the same view instance. The
        // address is likewise built only once here.
        val webView = createWebView()
        val webUrl = buildWebViewUrl()
        setContent {
            val context = LocalContext.current
            val uiState = viewModel.uiState
            val loadingSpinnerState = remember { LoadingSpinnerState() }
            val coroutineScope = rememberCoroutineScope()

            // Keyed on the loading flag, so the effect restarts only when the flag flips, showing
            // or hiding the spinner to match.
            LaunchedEffect(key1 = uiState.isLoading) {
                if (uiState.isLoading) {
                    loadingSpinnerState.show()
                } else {
                    loadingSpinnerState.hide()
                }
            }

            LoadingSpinner(
                state = loadingSpinnerState,
            )

            Column {
                // When there are no goods ids, the right action shows empty text and its click
                // does nothing.
                HDSTopBar(
                    leftItem = TopBarItem.IconButton.BackButton(
                        onBack = { onBackPressedDispatcher.onBackPressed() }
                    ),
                    titleItem = TopBarItem.Title.SimpleTitle(
                        title = stringResource(StringRes.product_review)
                    ),
                    rightItem = TopBarItem.TextAction(
                        text = if (uiState.hasGoodsIds) stringResource(StringRes.do_purchase) else ""
                    ) {
                        if (uiState.hasGoodsIds) {
                            // With exactly one goods id, its detail screen opens directly. With
                            // several, a chooser dialog opens for the whole product.
                            if (uiState.goodsIds.size == 1) {
                                val firstGoodsId = uiState.firstGoodsId!!
                                val intent = createProductDetailIntent.openTypedList(context, firstGoodsId, null, null, false).also {
                                    // Brings an existing instance of the target activity forward
                                    // instead of stacking a new copy on top.
                                    it.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                }
                                startActivity(intent)
                                trackProductClick(firstGoodsId)
                            } else {
                                ProductDetailGoodsDialog
                                    .newInstance(productId)
                                    .show(
                                        supportFragmentManager,
                                        ProductDetailGoodsDialog::class.java.simpleName
                                    )
                                trackMappedGoodsListView(productId)
                            }
                        }
                    }
                )
                // Weight 1 makes the web view fill the height left under the top bar. The update
                // block loads the address built in onCreate into the shared view.
                AndroidView(
                    modifier = Modifier.weight(1f),
                    factory = { webView },
                    update = { view -> view.loadWebPage(webUrl) }
                )
            }
        }
    }

    private fun createWebView(): ValraZoWebView {
        return ValraZoWebView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Clips the web view's drawing to its outline shape.
            clipToOutline = true

            // Hands the view the activity result registry, lifecycle, the view model's
            // handleIntent as a callback, and only a weak reference to this activity.
            initialize(
                activityResultRegistry,
                viewModel::handleIntent,
                lifecycle,
                activityReference = WeakReference(this@ProductReview2Activity)
            )
        }
    }

    /**
     * Called after startActivity on the single goods path, logging the goods id that was opened.
     */
    private fun trackProductClick(goodsId: Int) {
        EventTracker.logEnumEvent(
            this@ProductReview2Activity,
            EventName.PRODUCT_CLICK,
            bundleOf(
                "ui_name" to "purchase_btn",
                "item_type" to "goods",
                "item_id" to goodsId
            )
        )
    }

    /**
     * Logs the product id rather than a goods id, because on the multi goods path no single goods
     * item has been chosen yet.
     */
    private fun trackMappedGoodsListView(productId: Int) {
        EventTracker.logEnumEvent(
            this@ProductReview2Activity,
            EventName.PRODUCT_MAPPED_GOODS_LIST_VIEW,
            bundleOf(
                "ui_name" to "purchase_btn",
                "item_id" to productId
            )
        )
    }

    /**
     * Builds the launch intent with three of the extras buildWebViewUrl reads. Because
     * scroll_active is not set here, pages opened through this factory get no scroll target.
     */
    class ProductReviewIntentFactory @Inject constructor() : CategoryIntentFactory {
        override fun createIntent(
            context: Context,
            productId: Int,
            productTopicFilterId: String?,
            isMyInformationFilterOn: Boolean
        ) = Intent(context, ProductReview2Activity::class.java).apply {
            putExtra("product_id", productId)
            putExtra("product_topic_filter_id", productTopicFilterId)
            putExtra("is_my_information_filter_on", isMyInformationFilterOn)
        }
    }

    companion object
}
