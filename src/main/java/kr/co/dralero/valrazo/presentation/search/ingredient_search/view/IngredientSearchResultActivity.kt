/*
 * Shows the ingredient search result screen in Compose and turns what the user does there into
 * analytics events and navigation. The launching Intent names the search source: a theme, a
 * product, a single ingredient, or a typed ingredient with include/exclude. onCreate reads those
 * extras twice, once into screen log parameters through readIntentExtras and once as arguments to
 * IngredientSearchResultScreen. The screen gets only function references back, so every click,
 * impression, filter change and navigation passes through the private methods here. The nested
 * IntentFactory builds the Intents that carry those extras, and the extra keys must match the ones
 * read in onCreate.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.ripple
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.product4.IngredientSearchEntry
import app.product4.SearchResultProductEntity
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import app.search.CompareProduct
import app.search.IngredientAutoComplete
import app.search.SearchFilter
import app.search.SearchResultCategory
import app.navigation.ListNavigator
import app.navigation.MainTabIntentFactory
import app.navigation.RoutineNavigator
import app.navigation.SearchNavigator
import app.navigation.ThemeIntentFactory

/**
 * Hilt injects the four navigator fields before onCreate runs, so the click handlers can use them
 * straight away; they are only used to build Intents for startActivity.
 */
@AndroidEntryPoint
class IngredientSearchResultActivity : Hilt_IngredientSearchResultActivity() {

    /**
     * Never assigned, so the toolbar override always yields null.
     */
    private val toolbar2: Toolbar? = null
    /**
     * Fixed screen name returned by pageTitle.
     */
    private val screenName: String = "product_ingredient_search_result"

    /**
     * Used only by onProductClick, through openIdList.
     */
    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    /**
     * Used only by onReSearchClick to reopen search on the ingredient tab.
     */
    @Inject
    lateinit var createSearchEntranceIntent: SearchNavigator

    /**
     * Used only by onCompareClick, through openRoutine.
     */
    @Inject
    lateinit var createIngredientCompareIntent: RoutineNavigator

    /**
     * Used only by onHomeClick.
     */
    @Inject
    lateinit var createMainIntent: MainTabIntentFactory

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // The screen log extras are assigned right after super.onCreate and before setContent, so
        // they are in place before the first composition can fire any log callback.
        super.onCreate(savedInstanceState)
        readIntentExtras()

        setContent {
            // Turns off the ripple effect for the whole screen.
            CompositionLocalProvider(
                LocalRippleConfiguration provides null,
                LocalIndication provides ripple(color = Color(16777215))
            ) {
                // Extras the launching factory method did not set fall back to these defaults: ids
                // become 0, ingredient and categoryCode become empty strings, and include becomes
                // true. For example, an Intent from createByTheme(ctx, 7, "A") gives themeId 7,
                // productId 0 and include true. The back lambda goes through the dispatcher, not
                // finish(), so it reaches the callback added by registerBackHandler.
                IngredientSearchResultScreen(
                    themeId = getIntent().getIntExtra(
                        "extra_theme_id",
                        0
                    ),
                    productId = getIntent().getIntExtra("extra_product_id", 0),
                    subProductId = getIntent().getIntExtra("extra_sub_product_id", 0),
                    ingredientId = getIntent().getIntExtra("extra_ingredient_id", 0),
                    ingredient = getIntent().getStringExtra("extra_ingredient")
                        .orEmpty(),
                    include = getIntent().getBooleanExtra("extra_include", true),
                    categoryCode = getIntent().getStringExtra("extra_category_code")
                        .orEmpty(),
                    modifier = Modifier.fillMaxSize(),
                    onBackClick = { onBackPressedDispatcher.onBackPressed() },
                    onHomeClick = ::onHomeClick,
                    onReSearchClick = ::onReSearchClick,
                    onProductClick = ::onProductClick,
                    onCompareClick = ::onCompareClick,
                    sendAddCompareClick = ::sendAddCompareClick,
                    sendSearchByAddCompareClick = ::sendSearchByAddCompareClick,
                    sendRemoveCompareClick = ::sendRemoveCompareClick,
                    sendExpandCompareProductView = ::sendExpandCompareProductView,
                    sendCollapseCompareProductView = ::sendCollapseCompareProductView,
                    sendCompareClick = ::sendCompareClick,
                    sendReSearchClick = ::sendReSearchClick,
                    sendProductClick = ::sendProductClick,
                    sendProductImpression = ::sendProductImpression,
                    sendSearchByProductImpression = ::sendSearchByProductImpression,
                    sendSearchByProductClick = ::sendSearchByProductClick,
                    sendCategoryFilterClick = ::sendCategoryFilterClick,
                    sendCategoryChange = ::sendCategoryChange,
                    sendOrderClick = ::sendOrderClick,
                    sendOrderChange = ::sendOrderChange,
                    sendSearchInResult = { sendSearchInResults("search_in_results_btn", it) },
                    sendActionSearchInResult = { sendSearchInResults("search_in_results_key", it) },
                )
            }
        }
        // After this registration, both the system back gesture and the screen's back button log
        // SCREEN_BACK before the activity closes.
        registerBackHandler()
    }

    private fun registerBackHandler() {
        // Passing the activity as lifecycle owner ties the callback to this activity's lifecycle.
        // While it is active, it takes over back handling from the default behaviour, so finish()
        // must be called explicitly.
        onBackPressedDispatcher.addCallback(this) {
            EventTracker.logEnumEvent(
                this@IngredientSearchResultActivity,
                AnalyticsLogger.EventName.SCREEN_BACK,
                bundleOf(
                    "ui_name" to "back_btn"
                )
            )
            finish()
        }
    }

    /**
     * Always null, because toolbar2 is never assigned.
     */
    override val toolbar: Toolbar? get() {
        return toolbar2
    }

    /**
     * Reads always return screenName, and the empty setter discards any assigned value.
     */
    override var pageTitle: String?
        get() {
            return screenName
        }
        set(value) {}

    /**
     * Logs an add made from the result list, with the row position; sendSearchByAddCompareClick
     * logs the same event name without an index for the base product.
     */
    private fun sendAddCompareClick(item: CompareProduct, index: Int) {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.PRODUCT_COMPARE_ITEM_ADDED,
            bundleOf("ui_name" to "ingredient_search_result_product_compare", "item_id" to item.id, "index" to index)
        )
    }

    private fun sendSearchByAddCompareClick(item: CompareProduct) {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.PRODUCT_COMPARE_ITEM_ADDED,
            bundleOf("ui_name" to "ingredient_search_base_product_compare", "item_id" to item.id)
        )
    }

    /**
     * Logged as a generic UI click, not a compare event.
     */
    private fun sendRemoveCompareClick(item: CompareProduct, index: Int) {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "product_compare_item_remove_btn", "item_id" to item.id, "index" to index)
        )
    }

    private fun sendExpandCompareProductView() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "product_compare_expand")
        )
    }

    private fun sendCollapseCompareProductView() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "product_compare_collapse")
        )
    }

    /**
     * require throws IllegalArgumentException when fewer than two products are passed. Only the
     * first two ids are logged, so with three products [5, 9, 12] the bundle gets product=5 and
     * product2=9, and 12 is dropped.
     */
    private fun sendCompareClick(itemList: List<CompareProduct>) {
        require(itemList.size > 1)
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.PRODUCT_COMPARE,
            bundleOf(
                "ui_name" to "product_compare_btn",
                "product" to itemList[0].id,
                "product2" to itemList[1].id
            )
        )
    }

    private fun sendReSearchClick() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "ingredient_search_again_btn")
        )
    }

    /**
     * Builds the same bundle as sendProductImpression and differs only in the event name. The
     * common keys come first, then the branch for the search source adds ui_name and its own id. A
     * null category logs category_code as "". If searchBy matches none of the four branches, the
     * event goes out with no ui_name.
     */
    private fun sendProductClick(
        item: SearchResultProductEntity,
        index: Int,
        searchBy: SearchFilter,
        category: SearchResultCategory?,
        order: IngredientSearchEntry,
        text: String
    ) {
        val bundle = bundleOf(
            "index" to index,
            "item_id" to item.id,
            "item_type" to "product",
            "sort_option" to order.value,
            "category_code" to (category?.code ?: ""),
            "search_term" to text,
        )
        // Smart casts in each branch give access to the fields of that SearchFilter variant.
        if (searchBy is SearchFilter.Theme) {
            bundle.putString("ui_name", "search_by_ingredient_theme")
            bundle.putInt("ingredient_theme", searchBy.themeId)
        } else if (searchBy is SearchFilter.Ingredient) {
            bundle.putString("ui_name", "search_by_single_ingredient")
            bundle.putInt("ingredient_id", searchBy.ingredientId)
        } else if (searchBy is SearchFilter.Product) {
            bundle.putString("ui_name", "search_by_ingredient_similar_item")
            bundle.putInt("product_id", searchBy.productId)
            // Similarity is added only for product-based searches and only when present, so a
            // Product search with similarity null logs product_id but no similarity key.
            if (item.similarity != null) {
                bundle.putInt("similarity", item.similarity)
            }
        } else if (searchBy is SearchFilter.SimpleSearch) {
            bundle.putString("ui_name", "search_by_ingredient_manual_condition")
            // The typed ingredient goes through IngredientAutoComplete.truncateText before
            // logging, and the Boolean include is logged as the string "include" or "exclude".
            bundle.putString("item_name", IngredientAutoComplete.truncateText(searchBy.ingredient))
            bundle.putString("ingredient_search_option", if (searchBy.include) "include" else "exclude")
        }
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.PRODUCT_CLICK,
            bundle
        )
    }

    /**
     * Any change to the keys here should also be made in sendProductClick, because the two build
     * their bundles the same way.
     */
    private fun sendProductImpression(
        item: SearchResultProductEntity,
        index: Int,
        searchBy: SearchFilter,
        category: SearchResultCategory?,
        order: IngredientSearchEntry,
        text: String
    ) {
        val bundle = bundleOf(
            "index" to index,
            "item_id" to item.id,
            "item_type" to "product",
            "sort_option" to order.value,
            "category_code" to (category?.code ?: ""),
            "search_term" to text,
        )
        if (searchBy is SearchFilter.Theme) {
            bundle.putString("ui_name", "search_by_ingredient_theme")
            bundle.putInt("ingredient_theme", searchBy.themeId)
        } else if (searchBy is SearchFilter.Ingredient) {
            bundle.putString("ui_name", "search_by_single_ingredient")
            bundle.putInt("ingredient_id", searchBy.ingredientId)
        } else if (searchBy is SearchFilter.Product) {
            bundle.putString("ui_name", "search_by_ingredient_similar_item")
            bundle.putInt("product_id", searchBy.productId)
            if (item.similarity != null) {
                bundle.putInt("similarity", item.similarity)
            }
        } else if (searchBy is SearchFilter.SimpleSearch) {
            bundle.putString("ui_name", "search_by_ingredient_manual_condition")
            bundle.putString("item_name", IngredientAutoComplete.truncateText(searchBy.ingredient))
            bundle.putString("ingredient_search_option", if (searchBy.include) "include" else "exclude")
        }
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
            bundle
        )
    }

    /**
     * Impression and click for the source product use the fixed ui_name
     * "ingredient_search_source_product", which keeps them apart from result-list rows.
     */
    private fun sendSearchByProductImpression(id: Int) {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
            bundleOf("ui_name" to "ingredient_search_source_product", "item_id" to id, "item_type" to "product")
        )
    }

    private fun sendSearchByProductClick(id: Int) {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.PRODUCT_CLICK,
            bundleOf("ui_name" to "ingredient_search_source_product", "item_id" to id, "item_type" to "product")
        )
    }

    private fun sendCategoryFilterClick() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "product_filter_btn_category")
        )
    }

    /**
     * A null category, such as a cleared filter, is logged as an empty category_code.
     */
    private fun sendCategoryChange(category: SearchResultCategory?) {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.INGREDIENT_PRODUCT_SEARCH_RESULT_FILTER_AND_SORT,
            bundleOf("ui_name" to "category_filter_option", "category_code" to (category?.code ?: ""))
        )
    }

    private fun sendOrderClick() {
        EventTracker.logEnumEvent(
            this, AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "sort_btn")
        )
    }

    private fun sendOrderChange(order: IngredientSearchEntry) {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.INGREDIENT_PRODUCT_SEARCH_RESULT_FILTER_AND_SORT,
            bundleOf("ui_name" to "sort_option", "sort_option" to order.value)
        )
    }

    /**
     * The code argument tells apart the two ways of searching inside the results: the button
     * ("search_in_results_btn") and the keyboard action ("search_in_results_key"). Both go under
     * the same filter-and-sort event name.
     */
    private fun sendSearchInResults(code: String, query: String) {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.INGREDIENT_PRODUCT_SEARCH_RESULT_FILTER_AND_SORT,
            Bundle().apply {
                putString("ui_name", code)
                putString("search_term", query)
            }
        )
    }

    /**
     * Logs before navigating and does not finish this activity, so it stays on the back stack
     * under the main screen.
     */
    private fun onHomeClick() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "actionbar_home")
        )
        val intent = createMainIntent.createIntent(this, null, null, false)
        startActivity(intent)
    }

    /**
     * Opens the search entrance on the ingredient content type. This activity stays open
     * underneath.
     */
    private fun onReSearchClick() {
        val intent = createSearchEntranceIntent.openSearch(
            this,
            false,
            false,
            null,
            SearchNavigator.ContentType.Ingredient
        )
        startActivity(intent)
    }

    /**
     * subProductId is passed through as given, so null reaches openIdList unchanged.
     */
    private fun onProductClick(productId: Int, subProductId: Int?) {
        val intent = createProductDetailIntent.openIdList(
            this,
            productId,
            subProductId,
            null,
            false
        )
        startActivity(intent)
    }

    /**
     * Ids are converted to strings in list order, so products with ids 12 and 34 become ["12",
     * "34"].
     */
    private fun onCompareClick(productList: List<CompareProduct>) {
        val idList = productList.map { it.id.toString() }
        val resultIntent = createIngredientCompareIntent.openRoutine(
            this,
            idList
        )
        startActivity(resultIntent)
    }

    // Passes the search source of this screen to the screen log parameters.
    private fun readIntentExtras() {
        // getIntExtra returns 0 for a missing key, so 0 is treated as "not set" and an id of 0 is
        // never logged.
        val themeId = getIntent().getIntExtra("extra_theme_id", 0)
        val productId = getIntent().getIntExtra("extra_product_id", 0)
        val ingredientId = getIntent().getIntExtra("extra_ingredient_id", 0)
        val extras = Bundle()
        // Only the keys that are present are added, so an Intent from createByCategory with
        // ingredientId 3 gives a bundle holding only ingredient_id=3.
        if (themeId != 0) {
            extras.putInt("ingredient_theme", themeId)
        }
        if (productId != 0) {
            extras.putInt("product_id", productId)
        }
        if (ingredientId != 0) {
            extras.putInt("ingredient_id", ingredientId)
        }
        this.extras = extras
    }

    /**
     * Each creator sets only the extras for its own search source and leaves the rest to the
     * defaults read in onCreate. The key strings must stay equal to the ones onCreate and
     * readIntentExtras read, or the screen silently falls back to those defaults.
     */
    class IntentFactory @Inject constructor() : ThemeIntentFactory {
        override fun createByTheme(context: Context, themeId: Int, categoryCode: String): Intent {
            val intent = Intent(context, IngredientSearchResultActivity::class.java)
            intent.putExtra("extra_theme_id", themeId)
            intent.putExtra("extra_category_code", categoryCode)
            return intent
        }

        /**
         * The only creator that sets extra_include; every other source reads it as true.
         */
        override fun createByQuery(
            context: Context,
            ingredient: String,
            include: Boolean,
            categoryCode: String
        ): Intent {
            val intent = Intent(context, IngredientSearchResultActivity::class.java)
            intent.putExtra("extra_ingredient", ingredient)
            intent.putExtra("extra_include", include)
            intent.putExtra("extra_category_code", categoryCode)
            return intent
        }

        /**
         * Sets no category code, so the screen receives an empty categoryCode for product-based
         * searches.
         */
        override fun createByProduct(context: Context, productId: Int, subProductId: Int?): Intent {
            val intent = Intent(context, IngredientSearchResultActivity::class.java)
            intent.putExtra("extra_product_id", productId)
            intent.putExtra("extra_sub_product_id", subProductId)
            return intent
        }

        override fun createByCategory(
            context: Context,
            ingredientId: Int,
            categoryCode: String
        ): Intent {
            val intent = Intent(context, IngredientSearchResultActivity::class.java)
            intent.putExtra("extra_ingredient_id", ingredientId)
            intent.putExtra("extra_category_code", categoryCode)
            return intent
        }
    }

    companion object
}
