/*
 * Shows the ingredient search entry screen as a Compose UI hosted in a fragment, and maps each of
 * the screen's callbacks to one of two kinds of private handler. Navigation handlers build an
 * Intent through one of the three injected factories and call startActivity. Logging handlers send
 * one analytics event through logEvent, with a bundle keyed by "ui_name" plus extra details. Hilt
 * fills the factories before the view is created, and no other state is shared. Each handler reads
 * the context when it is called and, except for moveToIngredientSearchResult, does nothing if the
 * fragment is detached.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.ripple
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView

import app.search.IngredientAutoComplete
import app.search.SearchResultCategory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEvent
import kr.co.dralero.valrazo.presentation.util.putHeldExtra
import app.product4.IngredientSimilarProductEntity
import app.product4.IngredientThemeEntity
import androidx.core.os.bundleOf
import app.navigation.BeautyLogIntentFactory
import app.navigation.OrderIntentFactory
import app.navigation.ThemeIntentFactory

/**
 * Hilt field injection needs this annotation together with the generated Hilt_ base class; without
 * both, the lateinit factories below stay unset and the first navigation call throws
 * UninitializedPropertyAccessException.
 */
@AndroidEntryPoint
@OptIn(ExperimentalMaterialApi::class)
class IngredientSearchEntranceFragment : Hilt_IngredientSearchEntranceFragment() {

    /**
     * Builds every search-result Intent: by query for manual searches, by product id for
     * recommended products, and by theme id for theme clicks.
     */
    @Inject
    lateinit var createIngredientSearchResultIntent: ThemeIntentFactory

    /**
     * Builds the Intent opened by the order click, which has no extra arguments.
     */
    @Inject
    lateinit var createSimilarIngredientEntranceIntent: OrderIntentFactory

    /**
     * Builds the Intent for moveToSRCHIngredientInsert, which then adds two list extras to it.
     */
    @Inject
    lateinit var createSRCHIngredientInsertIntent: BeautyLogIntentFactory

    companion object {}

    /**
     * Overrides a nullable property of the base class that names this screen for analytics.
     */
    override var screenName: String? = "product_ingredient_search"
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The whole UI is Compose, so no XML layout is inflated; the inflater and container are
        // unused.
        return ComposeView(requireContext()).apply {
            setContent {
                // Ripple configuration is cleared and a transparent ripple is used as indication
                CompositionLocalProvider(
                    LocalRippleConfiguration provides null,
                    LocalIndication provides ripple(color = Color(0x00FFFFFF)),
                ) {
                    // Callbacks are passed as function references, so the route calls these
                    // handlers directly and holds no navigation or logging logic of its own.
                    IngredientSearchEntranceRoute(
                        modifier = Modifier.fillMaxSize(),
                        onSearchBarClick = ::logSearchBarClick,
                        onExcludeClick = ::logExcludeClick,
                        onIncludeClick = ::logIncludeClick,
                        onManualSearch = ::moveToIngredientSearchResult,
                        onSelectFromSearch = ::logSelectFromSearch,
                        onSimpleSearchCategoryChange = ::sendSimpleSearchCategoryChange,
                        onMoveToSRCHIngredientInsert = ::moveToSRCHIngredientInsert,
                        onCategoryFilterClick = ::logCategoryFilterClick,
                        onIngredientSearch = ::logManualConditionSearch,
                        onFindOtherProductClick = ::logFindOtherProductClick,
                        onOrderClick = ::moveToSimilarIngredientEntrance,
                        onExistingSearchUseClick = ::logExistingSearchUseClick,
                        onRecommendProductExposed = ::sendSimilarProductImpression,
                        onRecommendProductClick = ::onSimilarProductClick,
                        onSimilarProductClick = ::sendSimilarProductClick,
                        onThemeClick = ::onThemeClick,
                        onThemePresetClick = {
                            logThemePresetClick(it.name)
                            logThemeSearchResultView(it)
                        },
                        onThemePresetExposed = { logThemePresetImpression(it.name) },
                    )
                }
            }
        }
    }

    /**
     * Starts the insert screen with both ingredient lists present but empty, so the screen gets a
     * value under each key instead of a missing extra.
     */
    private fun moveToSRCHIngredientInsert() {
        // The qualified this names the fragment's context explicitly and returns early if the
        // fragment is no longer attached.
        val context = this@IngredientSearchEntranceFragment.context ?: return
        val intent = createSRCHIngredientInsertIntent.createIntent(context)
        intent.putHeldExtra("includedIngredients", emptyList<Parcelable>())
        intent.putHeldExtra("excludedIngredients", emptyList<Parcelable>())
        startActivity(intent)
    }

    /**
     * Handles a manual search by opening results for the typed name, whether to include or exclude
     * it, and an optional category code that may be null.
     */
    private fun moveToIngredientSearchResult(
        ingredientName: String,
        isIncluded: Boolean,
        categoryCode: String?,
    ) {
        // Unlike the other handlers, this uses requireContext, which throws IllegalStateException
        // if the fragment is detached when the callback runs.
        startActivity(
            createIngredientSearchResultIntent.createByQuery(
                requireContext(),
                ingredientName,
                isIncluded,
                categoryCode,
            ),
        )
    }

    /**
     * Opens the order destination with a plain Intent and no extras.
     */
    private fun moveToSimilarIngredientEntrance() {
        val context = this@IngredientSearchEntranceFragment.context ?: return
        startActivity(createSimilarIngredientEntranceIntent.createIntent(context))
    }

    /**
     * Called when a recommended product is clicked; it opens results by the product's id and
     * passes null as the third argument. The route reports the same click separately through
     * sendSimilarProductClick.
     */
    private fun onSimilarProductClick(product: IngredientSimilarProductEntity) {
        val context = this@IngredientSearchEntranceFragment.context ?: return
        startActivity(createIngredientSearchResultIntent.createByProduct(context, product.id, null))
    }

    /**
     * Opens results for the clicked theme by its id, with an empty string as the third argument.
     */
    private fun onThemeClick(ingredientTheme: IngredientThemeEntity) {
        val context = this@IngredientSearchEntranceFragment.context ?: return
        startActivity(createIngredientSearchResultIntent.createByTheme(context, ingredientTheme.id, ""))
    }

    /**
     * Each log handler below follows one pattern: if detached it returns without logging,
     * otherwise it sends one event with a bundle whose "ui_name" tells which control fired.
     */
    private fun logSearchBarClick() {
        val context = this.context ?: return
        logEvent(
            context,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "ingredient_search_bar"),
        )
    }

    private fun logCategoryFilterClick() {
        val context = this.context ?: return
        logEvent(
            context,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "ingredient_category_filter_btn"),
        )
    }

    private fun logIncludeClick() {
        val context = this.context ?: return
        logEvent(
            context,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "ingredient_include_btn"),
        )
    }

    private fun logExcludeClick() {
        val context = this.context ?: return
        logEvent(
            context,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "ingredient_exclude_btn"),
        )
    }

    /**
     * The ingredient name passes through IngredientAutoComplete.truncateText before it is logged,
     * so the logged text can differ from what the user picked.
     */
    private fun logSelectFromSearch(ingredientName: String) {
        val context = this.context ?: return
        logEvent(
            context,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "ingredient_select_from_search",
                "item_name" to IngredientAutoComplete.truncateText(ingredientName),
            ),
        )
    }

    /**
     * Logged as a search-result view, not a click, and the Boolean becomes "include" or "exclude";
     * for example isIncluded = false logs ingredient_search_option = "exclude".
     */
    private fun logManualConditionSearch(
        ingredientName: String,
        isIncluded: Boolean,
    ) {
        val context = this.context ?: return
        logEvent(
            context,
            AnalyticsLogger.EventName.PRODUCT_SEARCH_RESULT_VIEW,
            bundleOf(
                "ui_name" to "ingredient_manual_condition_search",
                "method" to "ingredient",
                "item_name" to IngredientAutoComplete.truncateText(ingredientName),
                "ingredient_search_option" to if (isIncluded) "include" else "exclude",
            ),
        )
    }

    private fun logFindOtherProductClick() {
        val context = this.context ?: return
        logEvent(
            context,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "find_other_product_btn"),
        )
    }

    private fun logExistingSearchUseClick() {
        val context = this.context ?: return
        logEvent(
            context,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "ingredient_existing_search_use_btn"),
        )
    }

    /**
     * Logs only the category's code, under "category_code", not the whole category.
     */
    private fun sendSimpleSearchCategoryChange(searchResultCategory: SearchResultCategory) {
        val context = this.context ?: return
        logEvent(
            context,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "ingredient_category_select",
                "category_code" to searchResultCategory.code,
            ),
        )
    }

    /**
     * Called after logThemePresetClick for the same preset, so one preset tap sends a UI_CLICK
     * event first and then this PRODUCT_SEARCH_RESULT_VIEW event.
     */
    private fun logThemeSearchResultView(ingredientTheme: IngredientThemeEntity) {
        val context = this.context ?: return
        logEvent(
            context,
            AnalyticsLogger.EventName.PRODUCT_SEARCH_RESULT_VIEW,
            bundleOf(
                "ui_name" to "ingredient_preset",
                "ingredient_theme" to ingredientTheme.name,
                "method" to "ingredient",
            ),
        )
    }

    /**
     * Logs a recommended-product click as a search-result view keyed by product id; the navigation
     * for it is in onSimilarProductClick.
     */
    private fun sendSimilarProductClick(product: IngredientSimilarProductEntity) {
        val context = this.context ?: return
        logEvent(
            context,
            AnalyticsLogger.EventName.PRODUCT_SEARCH_RESULT_VIEW,
            bundleOf(
                "ui_name" to "ingredient_list_similar_item_search",
                "item_id" to product.id,
                "method" to "ingredient",
            ),
        )
    }

    /**
     * The exposed index comes from the route and is logged as is under "index", together with a
     * fixed item_type of "product".
     */
    private fun sendSimilarProductImpression(
        product: IngredientSimilarProductEntity,
        exposedIndex: Int,
    ) {
        val context = this.context ?: return
        logEvent(
            context,
            AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
            bundleOf(
                "ui_name" to "ingredient_list_similar_item",
                "item_type" to "product",
                "item_id" to product.id,
                "index" to exposedIndex,
            ),
        )
    }

    /**
     * Takes only the theme name, because the route's lambda passes it.name rather than the whole
     * theme.
     */
    private fun logThemePresetClick(themeName: String) {
        val context = this.context ?: return
        logEvent(
            context,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "ingredient_theme_preset",
                "ingredient_theme" to themeName,
            ),
        )
    }

    /**
     * Shares its "ui_name" with logThemePresetClick; only the event name, UI_IMPRESSION versus
     * UI_CLICK, tells an exposure apart from a tap.
     */
    private fun logThemePresetImpression(themeName: String) {
        val context = this.context ?: return
        logEvent(
            context,
            AnalyticsLogger.EventName.UI_IMPRESSION,
            bundleOf(
                "ui_name" to "ingredient_theme_preset",
                "ingredient_theme" to themeName,
            ),
        )
    }
}
