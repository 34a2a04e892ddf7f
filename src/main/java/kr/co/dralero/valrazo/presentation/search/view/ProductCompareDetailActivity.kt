/*
 * Shows a side-by-side comparison of up to three products passed in as a parcelable list extra,
 * and routes purchase taps to a single goods screen or a goods-picker dialog. Each incoming
 * intent, whether at creation or through onNewIntent, runs loadCompareProducts, which asks
 * CompareViewModel to compare the list and hands successful results to setProducts. The view
 * model's action events bring selected products back to handlePurchaseClick. Impression listeners
 * on the three layouts read the view model's items by position, so they log only once items are
 * loaded. CompareIntentCreator builds the launching intent under the same extra key that
 * loadCompareProducts reads.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import app.databinding.ProductCompareBinding
import domain.ProductSummary
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.compare.model.CompareProduct
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEnumEvent
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailGoodsDialog
import kr.co.dralero.valrazo.presentation.search.viewmodel.CompareViewModel
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import app.navigation.HistoryIntentFactory
import app.navigation.ListNavigator
import app.navigation.RoutineEditNavigator
import app.res.StringRes

class ProductCompareDetailActivity : ProductCompareDetailActivityHiltBase() {

    private val viewModel: CompareViewModel by viewModels()
    private val binding: ProductCompareBinding by lazy { ProductCompareBinding.inflate(layoutInflater) }

    private var screenName: String? = "product_compare"

    /**
     * Analytics extras handed to the base class through the extras property.
     */
    private var analyticsParams: Bundle = bundleOf("screen_type" to 1)

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    @Inject
    lateinit var createFaqIntent: HistoryIntentFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The binding is given the view model, so the layout can bind to it.
        binding.viewModel = viewModel
        binding.toolbar.apply {
            applyBarBackground()
            setTitle(StringRes.compare_product_title)
            // The FAQ toolbar button starts whatever intent createFaqIntent builds for this
            // activity.
            addButton(CustomToolbarWrapper.ToolbarButton.FAQ) {
                startActivity(
                    createFaqIntent.createIntent(this@ProductCompareDetailActivity)
                )
            }
        }

        // Impression listeners are set before any items exist; each one looks up its item only
        // when it fires.
        bindProductClickListeners()
        loadCompareProducts(intent)
        observeUiState()
    }

    /**
     * A new intent reloads the comparison on the same screen, with a new spinner and a new
     * observation.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loadCompareProducts(intent)
    }

    private fun observeUiState() {
        // Only ProductSelected is acted on; every other view event is dropped.
        viewModel.action.observe(this) { event ->
            when (val e = event.consume()) {
                is CompareViewModel.ViewEvent.ProductSelected -> handlePurchaseClick(e.model)
                else -> {}
            }
        }
    }

    private fun handlePurchaseClick(model: ProductSummary) {
        // With exactly one goods id the list opens directly. For example, goodsIds [42] logs
        // item_id "42" and opens 42. Any other size, including zero or [3, 7], logs the
        // mapped-goods event and opens the dialog by productId.
        if (model.goodsIds.size == 1) {
            logEnumEvent(
                AnalyticsLogger.EventName.PRODUCT_CLICK, bundleOf(
                    "ui_name" to "purchase_btn",
                    "item_type" to "goods",
                    "item_id" to model.goodsIds.last().toString()
                )
            )
            startActivity(createProductDetailIntent.openTypedList(this, model.goodsIds.last(), null, null, false))
        } else {
            logEnumEvent(
                AnalyticsLogger.EventName.PRODUCT_MAPPED_GOODS_LIST_VIEW, bundleOf(
                    "ui_name" to "purchase_btn",
                    "item_id" to model.productId
                )
            )
            ProductDetailGoodsDialog.newInstance(model.productId)
                .show(supportFragmentManager, ProductDetailGoodsDialog::class.java.simpleName)
        }
    }
    /**
     * Gives the base class the fixed screen name; assignments are ignored.
     */
    override var pageTitle: String?
        get() {
            return screenName
        }
        set(value) {}

    override val toolbar: Toolbar?
        get() = binding.toolbar.getToolbar()

    /**
     * Returns analyticsParams; assignments are ignored.
     */
    override var extras: Bundle?
        get() {
            return analyticsParams
        }
        set(value) {}

    private fun logProductImpression(index: Int, productId: Int) {
        logEnumEvent(
            AnalyticsLogger.EventName.PRODUCT_IMPRESSION, bundleOf(
                "item_id" to productId,
                "item_type" to "product",
                "index" to index
            )
        )
    }

    /**
     * If the intent or its product extra is null, nothing loads and no spinner is shown.
     */
    private fun loadCompareProducts(intent: Intent?) {
        intent?.apply {
            val compareProduct =
                getParcelableArrayListExtra<CompareProduct>(PARAM_COMPARE_PRODUCTS)
            compareProduct?.let { products ->
                val loadingSpinner = LoadingSpinnerDialog.create(this@ProductCompareDetailActivity)
                // Shows the spinner while the comparison is being loaded
                loadingSpinner.show()
                viewModel.compareProducts(products).observe(
                    this@ProductCompareDetailActivity
                ) { result ->
                    // The one result (products or error) dismisses the spinner.
                    loadingSpinner.dismiss()
                    // On failure nothing is set, so the previous items (or none) stay on screen.
                    result.onSuccess { viewModel.setProducts(it) }
                }
            }
        }
    }

    private fun bindProductClickListeners() {
        // Each item is read when its impression fires, after loadCompareProducts has filled the
        // list. A slot with no item then logs nothing.
        binding.firstProductLayout.setImpressionListener {
            // Slots map to positions 0, 1 and 2. With two products loaded, the third slot finds
            // null and logs nothing.
            viewModel.items.getOrNull(0)?.let { model ->
                logProductImpression(0, model.productId)
            }
        }
        binding.secondProductLayout.setImpressionListener {
            viewModel.items.getOrNull(1)?.let { model ->
                logProductImpression(1, model.productId)
            }
        }
        binding.thirdProductLayout.setImpressionListener {
            viewModel.items.getOrNull(2)?.let { model ->
                logProductImpression(2, model.productId)
            }
        }
    }

    /**
     * Builds the intent that opens this activity. The list is copied into an ArrayList because the
     * parcelable extra needs that type.
     */
    class CompareIntentCreator @Inject constructor() : RoutineEditNavigator {
        override fun openRoutineEdit(
            context: Context,
            compareProducts: List<CompareProduct>
        ): Intent {
            return Intent(context, ProductCompareDetailActivity::class.java).apply {
                putParcelableArrayListExtra(PARAM_COMPARE_PRODUCTS, ArrayList(compareProducts))
            }
        }
    }

    companion object {
        /**
         * Shared by CompareIntentCreator and loadCompareProducts, so the two must use the same
         * key.
         */
        internal const val PARAM_COMPARE_PRODUCTS = "extra_compare_products"
    }
}
