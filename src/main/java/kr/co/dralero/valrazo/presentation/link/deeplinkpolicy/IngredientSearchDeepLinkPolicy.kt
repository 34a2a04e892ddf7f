/*
 * Routes the ingredient-search deep link to an ingredient search result intent, or to the search
 * entrance on its ingredient tab when the link carries no usable filter. createIntent first reads
 * every query value, treating -1 or an empty string as absent. It then optionally logs a
 * search-result-view event and picks one result intent by a fixed precedence.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import app.navigation.SearchNavigator
import app.navigation.ThemeIntentFactory
import app.search.IngredientAutoComplete
import javax.inject.Inject
import kr.co.dralero.valrazo.common.extension.getIntQueryParameter
import kr.co.dralero.valrazo.common.extension.getIntQueryParameter
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.EventTracker

class IngredientSearchDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var createSearchEntranceIntent: SearchNavigator

    @Inject
    lateinit var createIngredientSearchResultIntent: ThemeIntentFactory

    override val host = DeepLinkHost.INGREDIENT_SEARCH

    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent {
        // Each id uses NONE_INT_VALUE (-1) as its fallback, and every later check compares against
        // it, so a link that sends -1 behaves as if the id were missing.
        val themeId = uri.getIntQueryParameter(THEME_ID_KEY, NONE_INT_VALUE)
        val productId = uri.getIntQueryParameter(PRODUCT_ID_KEY, NONE_INT_VALUE)
        val ingredientId = uri.getIntQueryParameter(INGREDIENT_ID_KEY, NONE_INT_VALUE)
        val includeIngredient = uri.getQueryParameter(INCLUDE_INGREDIENT_KEY).orEmpty()
        val excludeIngredient = uri.getQueryParameter(EXCLUDE_INGREDIENT_KEY).orEmpty()
        val categoryCode = uri.getQueryParameter(CATEGORY_CODE_KEY).orEmpty()

        // category_code is not among these checks, so a link carrying only category_code goes to
        // the search entrance, not a result screen.
        val existsParameter = listOf(
            themeId != NONE_INT_VALUE,
            productId != NONE_INT_VALUE,
            ingredientId != NONE_INT_VALUE,
            includeIngredient.isNotEmpty(),
            excludeIngredient.isNotEmpty(),
        ).any { it }

        return if (existsParameter) {
            // Logging is on by default; under Uri.getBooleanQueryParameter, need_log=false or
            // need_log=0 turns it off, and any other value keeps it on.
            if (uri.getBooleanQueryParameter(NEED_LOG_KEY, true)) {
                val event = EventName.PRODUCT_SEARCH_RESULT_VIEW
                // The bundle always carries ui_name and method; each id or keyword is added only
                // when present, so an absent value leaves no key instead of -1 or an empty string.
                val bundle = bundleOf(
                    PARAM_UI_NAME to "deeplink",
                    PARAM_METHOD to "ingredient",
                )
                if (themeId != NONE_INT_VALUE) {
                    bundle.putInt(PARAM_INGREDIENT_THEME, themeId)
                }
                if (productId != NONE_INT_VALUE) {
                    bundle.putInt(PARAM_PRODUCT_ID, productId)
                }
                if (ingredientId != NONE_INT_VALUE) {
                    bundle.putInt(PARAM_INGREDIENT_ID, ingredientId)
                }
                if (includeIngredient.isNotEmpty()) {
                    // Only the logged keyword is truncated; routing below still uses the full
                    // include_ingredient value.
                    val includeIngredientKeyword =
                        IngredientAutoComplete.truncateText(includeIngredient)
                    bundle.putString(PARAM_INCLUDE_INGREDIENT, includeIngredientKeyword)
                }
                if (excludeIngredient.isNotEmpty()) {
                    val excludeIngredientKeyword =
                        IngredientAutoComplete.truncateText(excludeIngredient)
                    bundle.putString(PARAM_EXCLUDE_INGREDIENT, excludeIngredientKeyword)
                }
                EventTracker.logEnumEvent(
                    context,
                    event,
                    bundle
                )
            }
            // Precedence is ingredient_id, then product_id, then theme_id, then
            // include_ingredient, then exclude_ingredient. For example,
            // ingredient_id=12&theme_id=3 logs both ids but returns createByCategory(context, 12,
            // categoryCode), and theme_id plays no part in routing.
            if (ingredientId != NONE_INT_VALUE) {
                createIngredientSearchResultIntent.createByCategory(
                    context,
                    ingredientId,
                    categoryCode,
                )
            } else if (productId != NONE_INT_VALUE) {
                // sub_product_id is read only on this branch, as a nullable Int handed straight to
                // createByProduct.
                val subProductId: Int? = uri.getIntQueryParameter(SUB_PRODUCT_ID_KEY)
                createIngredientSearchResultIntent.createByProduct(
                    context,
                    productId,
                    subProductId,
                )
            } else if (themeId != NONE_INT_VALUE) {
                createIngredientSearchResultIntent.createByTheme(
                    context,
                    themeId,
                    categoryCode,
                )
            } else if (includeIngredient.isNotEmpty()) {
                // true here goes with include_ingredient; the last branch passes false with
                // exclude_ingredient.
                createIngredientSearchResultIntent.createByQuery(
                    context,
                    includeIngredient,
                    true,
                    categoryCode,
                )
            } else {
                // Reached only when exclude_ingredient is non-empty and every other filter is
                // absent, because existsParameter is true and all earlier checks failed.
                createIngredientSearchResultIntent.createByQuery(
                    context,
                    excludeIngredient,
                    false,
                    categoryCode,
                )
            }
        } else {
            // No filter was given, so the search entrance opens with the ingredient content type,
            // both flags false and a null argument.
            createSearchEntranceIntent.openSearch(
                context,
                false,
                false,
                null,
                SearchNavigator.ContentType.Ingredient,
            )
        }

    }

    companion object {
        const val NONE_INT_VALUE  = -1
        const val NEED_LOG_KEY = "need_log"
        const val CATEGORY_CODE_KEY = "category_code"
        private const val THEME_ID_KEY = "theme_id"
        private const val PRODUCT_ID_KEY = "product_id"
        private const val SUB_PRODUCT_ID_KEY = "sub_product_id"
        private const val INGREDIENT_ID_KEY = "ingredient_id"
        private const val PARAM_INGREDIENT_THEME = "ingredient_theme"
        private const val PARAM_UI_NAME = "ui_name"
        private const val PARAM_METHOD = "method"
        private const val PARAM_PRODUCT_ID = "product_id"
        private const val INCLUDE_INGREDIENT_KEY = "include_ingredient"
        private const val EXCLUDE_INGREDIENT_KEY = "exclude_ingredient"
        private const val PARAM_INCLUDE_INGREDIENT = "include_ingredient"
        private const val PARAM_EXCLUDE_INGREDIENT = "exclude_ingredient"
        private const val PARAM_INGREDIENT_ID = "ingredient_id"
    }
}
