/*
 * Drives the home top search bar: it loads up to three recommended products, shows one of them at
 * random as the bar's keyword, and opens search or a keyword's landing link. UI intents are turned
 * into actions by toAction and handled by handleAction, and dispatchAction skips the mapping.
 * Keyword state lives in two StateFlows: the loaded list and the TopBarKeyword picked from it.
 * Most of the code builds analytics and ad-logging calls for keyword clicks and impressions, using
 * the ad purchase id when it is positive and the product id when present.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import ad.AdBannerLogger
import ad.AdItem
import base.IntentViewModel
import app.bridge.UiAction
import app.bridge.UiIntent
import app.bridge.UiState
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kr.co.dralero.valrazo.common.extension.isInternalLink
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import kr.co.dralero.valrazo.data.search.repo.SearchRepositoryImpl
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import app.navigation.ListNavigator
import app.navigation.SearchNavigator
import app.product4.RecommendProductEntity
import app.res.StringRes

@HiltViewModel
class TopBarSearchViewModel @Inject constructor(
    private val getUserIdUseCase: GetUserNameUseCase,
    private val searchRepository: SearchRepositoryImpl,
    private val createSearchEntranceIntent: SearchNavigator,
    private val createProductDetailIntent: ListNavigator,
    private val internalLinkManager: InternalLinkManager,
) : IntentViewModel() {

    /**
     * Keeps the running recommendation collection so that a second load is skipped while it is
     * still active.
     */
    private var searchJob: Job? = null

    // Seeded once per view model; picks the keyword shown in the top bar
    private val random: Random = Random(System.currentTimeMillis())

    private val _recommendKeywordsFlow = MutableStateFlow<List<RecommendProductEntity>>(emptyList())
    val recommendKeywordsFlow: StateFlow<List<RecommendProductEntity>> = _recommendKeywordsFlow

    private val _topBarStateFlow = MutableStateFlow(TopBarKeyword())
    val topBarStateFlow: StateFlow<TopBarKeyword> = _topBarStateFlow

    private val _clickTimeFlow = MutableStateFlow(0L)
    val clickTimeFlow: StateFlow<Long> = _clickTimeFlow

    /**
     * key is a fresh timestamp on every build, so two states with the same keyword still differ by
     * equality and the StateFlow emits each one.
     */
    data class TopBarKeyword(
        val recommendKeyword: RecommendProductEntity? = null,
        val hint: String? = null,
        val key: Long = System.currentTimeMillis(),
    ) : UiState

    /**
     * Read through the use case on every access, not cached.
     */
    private val userId: String
        get() = getUserIdUseCase.getUserName()

    /**
     * While a collection is active the call returns without clearing the bar. Otherwise the hint
     * is reset to "" before the new list arrives. Each emitted list replaces the stored one, and a
     * keyword is then picked from it.
     */
    private fun loadRecommendKeywords() {
        if (searchJob?.isActive == true) {
            return
        }

        resetTopBarState()
        searchJob = viewModelScope.launch {
            searchRepository.observeTopProducts(3)
                .catch { }
                .collect {
                    _recommendKeywordsFlow.value = it
                    updateTopBarKeyword()
                }
        }
    }

    fun getEnterSearchWordHint(context: Context): String = context.getString(StringRes.enter_search_word)

    /**
     * A null keyword, or a null or blank landing link, opens nothing. Internal links go to the
     * link manager, and other links go to an ACTION_VIEW intent.
     */
    fun openKeywordLink(context: Context, keyword: RecommendProductEntity?) {
        val landingLink = keyword?.landingLink
            ?.takeIf { link -> link.isNotBlank() } ?: return

        if (landingLink.isInternalLink()) {
            internalLinkManager.openInternalLink(context, landingLink, true)
        } else {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(landingLink)))
        }
    }

    /**
     * An empty list yields a null keyword, so hint becomes null here, unlike the "" set by
     * resetTopBarState.
     */
    fun updateTopBarKeyword() {
        val keyword = _recommendKeywordsFlow.value.randomOrNull(random)
        _topBarStateFlow.value = TopBarKeyword(
            recommendKeyword = keyword,
            hint = keyword?.keyword,
            key = System.currentTimeMillis(),
        )
    }

    /**
     * Ad request and impression are logged only for a positive adId, but the keyword impression is
     * always logged.
     */
    fun logKeywordEvents(context: Context, adId: Int, productId: Int?, keyword: String?) {
        logAdEvents(context, adId)
        logKeywordImpression(context, productId, adId, keyword)
    }

    fun updateClickTime() {
        _clickTimeFlow.value = System.currentTimeMillis()
    }

    /**
     * Runs an action directly, without an intent.
     */
    fun dispatchAction(action: UiAction) {
        handleAction(action)
    }

    /**
     * The when has no else, so other actions do nothing. toAction never maps to HomeIntentBase, so
     * the reset branch is reached here only through dispatchAction.
     */
    override fun handleAction(action: UiAction) {
        when (action) {
            is HomeIntentCloseNotice -> loadRecommendKeywords()
            is HomeIntentRetry -> updateTopBarKeyword()
            is HomeIntentBase -> resetTopBarState()
            is HomeIntentOpenNotice -> updateClickTime()
        }
    }

    /**
     * Intents other than the three listed throw IllegalStateException.
     */
    override fun toAction(intent: UiIntent): UiAction {
        return when (intent) {
            is HomeStateContent -> HomeIntentCloseNotice.INSTANCE
            is HomeStateIdle -> HomeIntentRetry.INSTANCE
            is HomeStateError -> HomeIntentOpenNotice.INSTANCE
            else -> throw IllegalStateException("Unknown Intent : $intent")
        }
    }

    fun resetTopBarState() {
        _topBarStateFlow.value = TopBarKeyword(
            recommendKeyword = null,
            hint = "",
            key = System.currentTimeMillis(),
        )
    }

    fun openSearchEntrance(context: Context) {
        EventTracker.logEnumEvent(
            context,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "event_name_hint" to "product_search_begin",
                "ui_name" to "actionbar_input",
            )
        )

        context.startActivity(
            createSearchEntranceIntent.openSearch(context, false, false, null, SearchNavigator.ContentType.Text)
        )
    }

    /**
     * Logging runs before navigation, so the click is recorded even if the link is blank and
     * nothing opens.
     */
    fun onKeywordSelected(context: Context, keyword: RecommendProductEntity?) {
        logKeywordClick(context, keyword)
        logAdClick(context, keyword?.adPurchaseId)
        openKeywordLink(context, keyword)
    }

    /**
     * A null, zero or negative id logs nothing. Otherwise the same id goes to the banner logger,
     * AdItem's clicked marker under "search_product", and an analytics ad-click event.
     */
    fun logAdClick(context: Context, adId: Int?) {
        if (adId == null || adId <= 0) {
            return
        }

        val header = AdItem(
            purchaseIndex = adId,
            adName = "ad_search_input_keyword",
            userId = userId,
        )

        AdBannerLogger.logClick(context, header, userId)
        AdItem.markClicked("search_product", adId)

        EventTracker.logEnumEvent(
            context,
            AnalyticsLogger.EventName.VALRAZO_AD_CLICK,
            bundleOf(
                "item_id" to adId,
                "ad_name" to "ad_search_input_keyword",
            ),
        )
    }

    /**
     * A request is recorded through the banner logger, and an impression through the analytics
     * tracker.
     */
    fun logAdEvents(context: Context, adId: Int) {
        if (adId > 0) {
            logAdRequest(context, adId)
            logAdImpression(context, adId)
        }
    }

    fun logAdImpression(context: Context, adId: Int) {
        EventTracker.logEnumEvent(
            context,
            AnalyticsLogger.EventName.VALRAZO_AD_IMPRESSION,
            bundleOf(
                "item_id" to adId,
                "ad_name" to "ad_search_input_keyword",
            ),
        )
    }

    fun logAdRequest(context: Context, adId: Int) {
        val header = AdItem(
            purchaseIndex = adId,
            adName = "ad_search_input_keyword",
            userId = userId,
        )
        AdBannerLogger.logImpression(context, header, userId)
    }

    /**
     * A keyword with no product id logs two UI_CLICK events, a search-begin click and a term
     * click. With a product id, one bundle is sent as both PRODUCT_CLICK and UI_CLICK. A missing
     * or non-positive ad id becomes 0, which leaves tracking_id null.
     */
    fun logKeywordClick(context: Context, keyword: RecommendProductEntity?) {
        if (keyword == null) {
            return
        }

        val adId = keyword.adPurchaseId ?: 0
        val productId = keyword.productId

        if (productId == null) {
            EventTracker.logEnumEvent(
                context,
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf(
                    "ui_name" to "actionbar_search_btn",
                    "event_name_hint" to "product_search_begin",
                ),
            )

            EventTracker.logEnumEvent(
                context,
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf(
                    "ui_name" to "recommended_search_term_item",
                    "tracking_id" to adId.takeIf { it > 0 },
                    "value" to keyword.landingLink?.take(99),
                ),
            )
            return
        }

        val params = bundleOf(
            "ui_name" to "recommended_search_term_item",
            "item_id" to keyword.productId,
            "item_type" to "product",
            "tracking_id" to adId.takeIf { it > 0 },
            "value" to keyword.landingLink?.take(99),
        )

        EventTracker.logEnumEvent(context, AnalyticsLogger.EventName.PRODUCT_CLICK, params)
        EventTracker.logEnumEvent(context, AnalyticsLogger.EventName.UI_CLICK, params)
    }

    /**
     * item_type and item_id are added only when productId is non-null, so keywords with no product
     * are logged without product fields.
     */
    fun logKeywordImpression(context: Context, productId: Int?, adId: Int, keyword: String?) {
        val params = bundleOf(
            "ui_name" to "recommended_search_term_item",
            "tracking_id" to adId.takeIf { it > 0 },
            "value" to keyword,
        ).apply {
            if (productId != null) {
                putString("item_type", "product")
                putInt("item_id", productId)
            }
        }

        EventTracker.logEnumEvent(context, AnalyticsLogger.EventName.UI_IMPRESSION, params)
    }
}
