/*
 * Shows a list of similar-ingredient hint products in sections, with a search button whose
 * returned product leads to a product-based result screen. onCreate sets up the toolbar, search
 * button and list, asks the view model to load sections, and then observes its LiveData.
 * onNewIntent reloads the sections. A hint tap and a search result both pass through
 * openProductDetail, which resolves a numeric id, logs the view and starts the result intent.
 * Impression logging depends on an AtomicBoolean and on pageTitle, which the search path sets and
 * onResume resets.
 */
package kr.co.dralero.valrazo.presentation.ingredient.view

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import base.LoadingViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivitySimilarIngredientEntranceBinding
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.common.extension.dp
import app.ingredient3.SimilarIngredientHintProduct
import app.ingredient3.SimilarIngredientHintSection
import kr.co.dralero.valrazo.presentation.ingredient.viewmodel.SimilarIngredientHintViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient.IngredientTitleAdapter
import kr.co.dralero.valrazo.presentation.search.view.SearchContract
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailDialog
import app.navigation.OrderIntentFactory
import app.navigation.ThemeIntentFactory
import kr.co.dralero.valrazo.R
import java.util.concurrent.atomic.AtomicBoolean

@AndroidEntryPoint
class SimilarIngredientEntranceActivity : HiltSimilarIngredientEntranceActivityBase() {
    private val binding by lazy { ActivitySimilarIngredientEntranceBinding.inflate(layoutInflater) }
    private val viewModel: SimilarIngredientHintViewModel by viewModels()
    /**
     * The launcher is registered as a property initializer so that it exists before the activity
     * starts, which the Activity Result API requires. A null result, such as a cancelled search,
     * changes nothing.
     */
    private val searchLauncher =
        registerForActivityResult(SearchContract()) { result ->
            if (result != null) {
                // Clears pageTitle and suppresses impressions before leaving for the result
                // screen. onResume then uses the null title to tell that a search result was just
                // handled.
                resetSearchState()
                openProductDetail(
                    encryptedProductId = result.encryptedProductId,
                    itemName = result.itemName,
                )
            }
        }

    @Inject
    lateinit var createIngredientSearchResultIntent: ThemeIntentFactory

    /**
     * When true, onHintProductItemImpression returns without logging. resetSearchState sets it to
     * true, and resetOnResume sets it back to false only when pageTitle is non-null.
     */
    private val shouldLogProductImpression = AtomicBoolean(false)
    /**
     * This is the backing value for pageTitle. Null marks that a search result has been handled
     * and onResume has not yet restored the title.
     */
    private var screenName: String? = "ingredient_similar_item_landing"

    //
    // UI related fields
    //

    private val hintAdapter: SimilarIngredientHintAdapter by lazy {
        // Hint items carry a plain numeric id, so this path never needs the view model's
        // decryption.
        SimilarIngredientHintAdapter(
            clickListener = { product, itemName ->
                openProductDetail(productId = product.id, itemName = itemName)
            },
            impressionListener = ::onHintProductItemImpression,
        )
    }

    /**
     * Replaces hintAdapter on the list whenever the loaded section list is empty.
     */
    private val emptyAdapter by lazy {
        IngredientTitleAdapter(
            this,
            getString(R.string.similaringredienthintproducts_emptytitle),
            getString(R.string.similaringredienthintproducts_emptysubtitle),
        )
    }

    /**
     * A single instance is added once in setupRecyclerView and is then shared by whichever adapter
     * is attached.
     */
    private val spacingDecoration = SpacingDecoration()

    override val toolbar: Toolbar get() = binding.customToolbar.getToolbar()

    override var pageTitle: String?
        get() = screenName
        set(value) {
            screenName = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupToolbar()
        setupSearchButton()
        setupRecyclerView()
        // Loading starts before observing. This loses nothing because LiveData delivers its latest
        // value when an observer becomes active.
        loadHints()
        observeViewModel()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reused instance receives the new intent here and reloads its sections.
        loadHints()
    }

    override fun onResume() {
        super.onResume()
        resetOnResume()
    }

    //region Initialization

    private fun setupToolbar() {
        binding.customToolbar.addBackButton()
    }

    private fun observeViewModel() {
        viewModel.hintSections.observe(this) { sections ->
            showHintSections(sections)
        }
        viewModel.error.observe(this) {
            // Only NoErrorInfo shows the failure dialog. Every other consumed value is ignored.
            when (it.consume()) {
                is LoadingViewModel.NoErrorInfo -> showDataReceiveFailDialog()
                else -> Unit
            }
        }
    }

    //region Analytics

    private fun onHintProductItemImpression(
        product: SimilarIngredientHintProduct,
        title: String,
    ) {
        // Impressions are not logged while the flag is set
        if (shouldLogProductImpression.get()) return

        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
            bundle =
                bundleOf(
                    "ui_name" to "product",
                    "item_id" to product.id,
                    "item_name" to title,
                    "item_type" to "product",
                ),
        )
    }

    //region Navigation & Events

    private fun openProductDetail(
        productId: Int? = null,
        encryptedProductId: String? = null,
        itemName: String,
    ) {
        // This fallback id is used when no id resolves and when the coroutine throws.
        val invalidProductId = 0
        lifecycleScope.launch(
            CoroutineExceptionHandler { _, _ ->
                navigateToSearchResult(invalidProductId)
            },
        ) {
            // productId wins whenever it is non-null. Otherwise the encrypted id is converted,
            // awaited and parsed. A null or non-numeric result such as "abc" falls back to 0. If
            // an exception occurs, the handler navigates with 0 and skips logSearchResultView.
            val finalProductId =
                productId ?: viewModel.convertEncryptedProductId(encryptedProductId)?.await()?.toIntOrNull() ?: invalidProductId
            logSearchResultView(finalProductId, itemName)
            navigateToSearchResult(finalProductId)
        }
    }

    private fun launchSearch() {
        EventTracker.logEnumEvent(
            context = this,
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundle =
                bundleOf(
                    "ui_name" to "item_search_btn",
                ),
        )
        // The value 91 is passed as the SearchContract input.
        searchLauncher.launch(91)
    }

    /**
     * Here is the path after a search: resetSearchState sets the title to null and the flag to
     * true. The next resume restores the title and leaves the flag true, so impressions stay off.
     * A later resume finds a non-null title and clears the flag, so impressions are logged again.
     */
    private fun resetOnResume() {
        if (pageTitle == null) {
            pageTitle = "ingredient_similar_item_landing"
        } else {
            shouldLogProductImpression.set(false)
        }
    }

    private fun logSearchResultView(
        productId: Int,
        itemName: String,
    ) {
        val eventName = AnalyticsLogger.EventName.PRODUCT_SEARCH_RESULT_VIEW
        val bundle =
            bundleOf(
                "ui_name" to "ingredient_list_similar_item_search",
                "method" to "ingredient",
                "item_id" to productId,
            )
        // An empty name leaves item_name out of the bundle entirely instead of logging an empty
        // string.
        if (itemName.isNotEmpty()) {
            bundle.putString("item_name", itemName)
        }
        EventTracker.logEnumEvent(
            context = this,
            event = eventName,
            bundle = bundle,
        )
    }

    private fun navigateToSearchResult(productId: Int) {
        startActivity(createIngredientSearchResultIntent.createByProduct(this, productId, null))
    }

    //region UI

    private fun showHintSections(sections: List<SimilarIngredientHintSection>) {
        // The sections are stored on hintAdapter even when the list is empty. The attached adapter
        // is then swapped, so the empty state and the hint list never show together.
        hintAdapter.hintSections = sections
        binding.recyclerView.adapter =
            if (sections.isNotEmpty()) hintAdapter else emptyAdapter
    }

    //region Data Loading

    private fun loadHints() {
        viewModel.loadHintSections()
    }

    //region RecyclerView Setup

    private fun setupRecyclerView() {
        binding.recyclerView.addItemDecoration(spacingDecoration)
        binding.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The button appears as soon as the list is scrolled down by any amount. At
                    // the very top the offset is 0 and the button is GONE.
                    binding.scrollTopButton.visibility =
                        if (recyclerView.computeVerticalScrollOffset() > 0) View.VISIBLE else View.GONE
                }
            },
        )
    }

    private fun setupSearchButton() {
        binding.searchButton.setOnClickListener {
            launchSearch()
        }
    }

    private fun resetSearchState() {
        pageTitle = null
        shouldLogProductImpression.set(true)
    }

    /**
     * Adds top spacing only to title rows of SimilarIngredientHintAdapter. A title at position 0
     * gets 0dp and every later title gets 20dp. While emptyAdapter is attached, the cast yields
     * null and no offsets are added.
     */
    private class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            val position = parent.getChildAdapterPosition(view)
            val adapter = parent.adapter as? SimilarIngredientHintAdapter

            if (adapter?.isTitleAt(position) == true) {
                if (position == 0) {
                    outRect.top = dp(0)
                } else {
                    outRect.top = dp(20)
                }
            }
        }
    }

    /**
     * Builds an explicit intent for this activity with no extras, so the screen always opens with
     * the default title and loads its hints itself.
     */
    class IntentFactory @Inject constructor() : OrderIntentFactory {
        override fun createIntent(context: Context): Intent =
            Intent(context, SimilarIngredientEntranceActivity::class.java)
    }

    companion object
}
