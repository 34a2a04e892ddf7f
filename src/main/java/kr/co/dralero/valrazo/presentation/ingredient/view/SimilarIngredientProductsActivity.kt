/*
 * Shows products with ingredients similar to one product, which the launching intent names by a
 * numeric id or an encrypted id. onCreate binds the view model, sets up the toolbar and listeners,
 * reads the ids with handleIntent, starts the load and then observes the view model's state and
 * error. onNewIntent repeats the read and load for a new product in the same instance. Each state
 * update fills the list adapter and the sticky header with ingredient names, and adds an
 * empty-state adapter when no products come back. Clicks open product detail through the injected
 * ListNavigator and log analytics events.
 */
package kr.co.dralero.valrazo.presentation.ingredient.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActivitySimilarIngredientProductsBinding
import app.ingredient3.SimilarIngredientProduct
import app.ingredient3.SimilarIngredientProducts
import app.navigation.ListNavigator
import app.navigation.RankingIntentFactory
import kr.co.dralero.valrazo.R
import base.LoadingViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.ingredient.viewmodel.SimilarIngredientProductViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient.IngredientTitleAdapter
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailDialog
import kr.co.dralero.valrazo.presentation.util.truncateText
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper

@AndroidEntryPoint
class SimilarIngredientProductsActivity : HiltSimilarIngredientProductsActivityBase() {
    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    @Inject
    lateinit var myBraze: BrazeEventLogger

    private var screenName: String = "ingredient_similar_item_analysis_result"
    private val binding: ActivitySimilarIngredientProductsBinding by lazy {
        ActivitySimilarIngredientProductsBinding.inflate(layoutInflater)
    }

    private val viewModel: SimilarIngredientProductViewModel by viewModels()

    /**
     * handleIntent assigns one of these two per intent; the other keeps whatever value it already
     * held, and both go to the view model on every load.
     */
    private var productId: Int? = null
    private var encryptedProductId: String? = null
    /**
     * The callbacks are method references, so item clicks and impressions from the list come back
     * to onProductItemClick and sendProductImpressionEvent.
     */
    private val adapter: IngredientResultAdapter by lazy {
        IngredientResultAdapter(
            clickListener = ::onProductItemClick,
            onProductImpression = ::sendProductImpressionEvent
        )
    }
    /**
     * Added to the list only when a result has no products; see bindSimilarProducts.
     */
    private val emptyView: IngredientTitleAdapter by lazy {
        IngredientTitleAdapter(
            this,
            getString(R.string.similaringredientproducts_emptytitle),
            getString(R.string.similaringredientproducts_emptysubtitle)
        )
    }

    override val toolbar: Toolbar? get() = binding.toolbarWrapper.getToolbar()
    /**
     * The setter discards assignments, so the page title reported to the base class is always
     * screenName.
     */
    override var pageTitle: String?
        get() {
            return screenName
        }
        set(value) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        bindViewModels()

        setupToolbar()
        setupListeners()
        handleIntent(intent)

        // Must run after handleIntent, which is where the ids passed to the view model get set.
        loadSimilarProducts()
        observeViewModel()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The app bar is expanded at once, without animation, before the new product's data is
        // loaded.
        expandToolbar()
        handleIntent(intent)
        loadSimilarProducts()
    }

    private fun setupListeners() {
        binding.selectedProductItem.setOnClickListener { onAnalysisClick(it) }

        // Fires logAnalysisImpression when the selected-product card becomes visible.
        binding.selectedProductItem.root.setImpressionListener {
            logAnalysisImpression()
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // findViewByPosition(0) returns null once the first item is scrolled off and
                // recycled, and the header is then shown.
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val firstItemView = layoutManager.findViewByPosition(0)
                // Position 0 has no view, yet nothing past it is visible either: the list is empty
                // (NO_POSITION is -1) or not laid out, so header visibility is left unchanged.
                if (firstItemView == null && layoutManager.findFirstVisibleItemPosition() <= 0) return

                val rootLayout = binding.stickyHeader.root
                val rootLayoutView = binding.selectedProductBottomShadow

                val scrollY = recyclerView.computeVerticalScrollOffset()
                // Header appears once the scroll passes the first item's height minus the header's
                // height, e.g. item 300, header 100 gives 200: a scroll offset of 150 hides it and
                // 250 shows it.
                val adjustedY = firstItemView?.let { it.height - rootLayout.height }
                if (adjustedY == null || adjustedY <= scrollY) {
                    rootLayout.visibility = View.VISIBLE
                    rootLayoutView.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the header's space in the layout while GONE removes the
                    // shadow's space.
                    rootLayout.visibility = View.INVISIBLE
                    rootLayoutView.visibility = View.GONE
                }
            }
        })
    }

    private fun onAnalysisClick(view: View) {
        // Clicks before the summary has loaded are ignored.
        val product = this.viewModel.summary.value ?: return
        onAnalysisItemClick(product)
    }

    private fun setupToolbar() {
        with(binding.toolbarWrapper) {
            addBackButton(CustomToolbarWrapper.BackButtonType.CLOSE_BUTTON)
            setTitle(R.string.similaringredientproducts_title)
        }
    }

    private fun logProductClick(productId: Int, uiName: String, position: Int? = null) {
        val bundle = bundleOf(
            "ui_name" to uiName,
            "item_id" to productId,
            "item_type" to "product"
        )

        // Only result-list clicks pass a position, so analysis-card clicks are logged without an
        // index.
        if (position != null) {
            bundle.putInt("index", position)
        }

        EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.PRODUCT_CLICK, bundle)
    }

    private fun observeViewModel() {
        // Header names and the whole list are rebuilt on every state emission.
        viewModel.state.observe(this) { product ->
            updateIngredientNames(product.selectedProduct)
            bindSimilarProducts(product)
        }

        viewModel.error.observe(this) {
            it.consume()?.let {
                // Only NoErrorInfo shows the failure dialog; any other consumed error is dropped
                // here.
                when (it) {
                    is LoadingViewModel.NoErrorInfo -> showDataReceiveFailDialog()
                    else -> Unit // Intentionally blank
                }
            }
        }
    }

    private fun onProductItemClick(product: SimilarIngredientProduct, position: Int) {
        openProductDetail(product)
        logProductClick(product.id, "ingredient_similar_result_item", position)
    }

    private fun onAnalysisItemClick(product: SimilarIngredientProduct) {
        openProductDetail(product)
        logProductClick(product.id, "ingredient_similar_analysis_item")
    }

    private fun expandToolbar() {
        binding.appBarLayout.setExpanded(true, false)
    }

    private fun sendProductImpressionEvent(
        index: Int,
        product: SimilarIngredientProduct,
    ) {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.PRODUCT_IMPRESSION, bundleOf(
                "item_id" to product.id,
                "item_type" to "product",
                "ui_name" to "ingredient_similar_result_item",
                "index" to index
            )
        )
    }

    private fun logAnalysisImpression() {
        // Summary may still be null here, in which case item_id is logged as null.
        val product = this.viewModel.summary.value
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.PRODUCT_IMPRESSION, bundleOf(
                "item_id" to product?.id,
                "item_type" to "product",
                "ui_name" to "ingredient_similar_analysis_item"
            )
        )
    }

    private fun openProductDetail(product: SimilarIngredientProduct) {
        // Detail is opened by the encrypted id only, even when the numeric id is known.
        val intent = createProductDetailIntent.openNamedList(this, product.encryptedProductId, null, null, false)
        startActivity(intent)
    }

    fun showIngredientNames(shortIngredientNames: List<String>) {
        adapter.shortIngredientNames = shortIngredientNames
        // joinToString uses its default ", " separator, so ["A", "B"] shows as "A, B".
        binding.stickyHeader.ingredientNames.text = shortIngredientNames.joinToString { it }
    }

    fun updateIngredientNames(product: SimilarIngredientProduct) {
        // Null mainIngredients give an empty list; each name goes through truncateText with a
        // limit of 10.
        showIngredientNames(product.mainIngredients.orEmpty().map {
            it.name.truncateText(10).toString()
        })
    }

    private fun bindSimilarProducts(similarIngredientProducts: SimilarIngredientProducts) {
        with(adapter) {
            badgeCount = similarIngredientProducts.productCount
            categoryName = similarIngredientProducts.targetCategoryName
            products = similarIngredientProducts.products
        }

        with(binding.recyclerView) {
            // A new ConcatAdapter is built on each bind, so the empty view appears only when the
            // current result is empty and never carries over from an earlier one.
            adapter =
                ConcatAdapter(this@SimilarIngredientProductsActivity.adapter).also {
                    if (similarIngredientProducts.products.isEmpty()) {
                        it.addAdapter(emptyView)
                    }
                }
        }
    }

    private fun loadSimilarProducts() {
        viewModel.loadSimilarProducts(productId, encryptedProductId)
    }

    private fun handleIntent(intent: Intent) {
        // The numeric id is checked first, so it wins when the intent carries both extras.
        when {
            intent.hasExtra(KEY_PRODUCT_ID) -> {
                // getIntExtra falls back to 0, and takeIf turns 0 or any negative id into null, so
                // requireNotNull throws; an extra of -5, for example, ends the activity.
                productId = requireNotNull(
                    intent.getIntExtra(KEY_PRODUCT_ID, 0)
                        .takeIf { it > 0 }
                )
            }
            intent.hasExtra(KEY_ENCRYPTED_PRODUCT_ID) -> {
                // Throws if the extra exists but holds a null string.
                encryptedProductId = requireNotNull(
                    intent.getStringExtra(KEY_ENCRYPTED_PRODUCT_ID)
                )
            }
            else -> {
                throw IllegalStateException("Needs either product id or encrypted product id.")
            }
        }

        // Holds the numeric id when set, otherwise the encrypted id.
        extras = (bundleOf("screen_item_id" to (productId ?: encryptedProductId)))
        // Logged on every handleIntent, so once in onCreate and again on each onNewIntent.
        myBraze.logSimilarIngredientProductsView(this)
    }

    private fun bindViewModels() {
        binding.viewModel = this.viewModel
        binding.lifecycleOwner = this
    }

    companion object {
        /**
         * These keys are shared by ProductDetailIntentFactory when writing extras and handleIntent
         * when reading them.
         */
        private const val KEY_PRODUCT_ID = "productId"
        private const val KEY_ENCRYPTED_PRODUCT_ID = "encryptedProductId"
    }

    /**
     * Writes only the ids that are non-null; with both null the intent carries neither extra, and
     * handleIntent throws when the activity starts.
     */
    class ProductDetailIntentFactory @Inject constructor() : RankingIntentFactory {
        override fun createIntent(context: Context, productId: Int?, encryptedProductId: String?): Intent {
            return Intent(context, SimilarIngredientProductsActivity::class.java).apply {
                if (productId != null) {
                    putExtra(KEY_PRODUCT_ID, productId)
                }
                if (encryptedProductId != null) {
                    putExtra(KEY_ENCRYPTED_PRODUCT_ID, encryptedProductId)
                }
            }
        }
    }
}
