/*
 * Routes product-search links by their "type" query parameter. "text" builds a search-result
 * intent from the query, category, order and tab parameters, optionally logging a result-view
 * analytics event first. Any other type, or a missing type, opens the search entrance screen, with
 * the "keyboard" flag as the only input.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import app.category.CategoryUtils
import javax.inject.Inject
import app.navigation.ProductFilterIntentFactory
import app.navigation.SearchNavigator
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEnumEvent

class ProductSearchDeepLinkPolicy @Inject constructor(): DeepLinkPolicy {

    override val host = DeepLinkHost.PRODUCT_SEARCH

    @Inject
    lateinit var createTextSearchResultIntent: ProductFilterIntentFactory

    @Inject
    lateinit var createSearchEntranceIntent: SearchNavigator

    companion object {
        const val PAGE_SIZE: Int = 8
    }

    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent {
        // Only the exact string "text" takes the result branch. A missing type, or a value such as
        // "Text", falls through to else.
        return when (uri.getQueryParameter("type")) {
            "text" -> {
                // '#' 이후가 fragment로 잘리지 않도록 인코딩
                val uriParam = uri.toString().replace("#", "%23")
                // Only "query" and "ui_name" are read from this re-parsed uri, while category,
                // order, tab and need_log come from the original uri. For
                // "?type=text&query=a#b&tab=x", query becomes "a#b", but tab is read from the
                // original uri, where everything after '#' is the fragment, so tab is missing and
                // becomes "".
                val param = Uri.parse(uriParam)
                // A link without a query parameter throws IllegalArgumentException here, so no
                // intent is returned for it.
                val keyword = requireNotNull(param.getQueryParameter("query"))

                val uiName = param.getQueryParameter("ui_name")
                // A blank category, or one that CategoryUtils.isTotal accepts, becomes null, so
                // such a link searches without a category filter.
                val category = uri.getQueryParameter("category")
                    ?.takeIf { it.isNotBlank() && !CategoryUtils.isTotal(it) }

                val order = uri.getQueryParameter("order")
                val tab = uri.getQueryParameter("tab") ?: ""
                // Logging is on unless need_log is "false" or "0", matched case-insensitively. A
                // missing parameter counts as true.
                val needLog = uri.getBooleanQueryParameter("need_log", true)

                if (needLog) {
                    context.logEnumEvent(
                        AnalyticsLogger.EventName.PRODUCT_SEARCH_RESULT_VIEW,
                        bundleOf(
                            "ui_name" to uiName?.ifEmpty { "deeplink" },
                            "method" to "search_term",
                            "search_contents_option" to tab.ifEmpty { "uni" },
                            "search_term" to keyword
                        )
                    )
                }
                createTextSearchResultIntent.createIntent(context, keyword, category, order, tab, 0)
            }
            else -> {
                // The keyboard flag defaults to false when absent. The other openSearch arguments
                // are fixed.
                val isKeyboard = uri.getBooleanQueryParameter("keyboard", false)
                createSearchEntranceIntent.openSearch(context, isKeyboard, false, null, SearchNavigator.ContentType.Text)
            }
        }
    }
}
