/*
 * Shows a search screen, hosted by this Fragment and drawn in Compose, with two sections: recent
 * search keywords from the history view model and recommended keywords from the recommend view
 * model. Both lists are collected as lifecycle-aware state, and each section is drawn only when
 * its list is non-empty. Tapping a recent keyword builds a search-result intent that carries the
 * tab id and selected index from the activity-scoped tab state, starts it and finishes the host
 * activity. Tapping a recommended keyword first sends ad and analytics events, then opens its
 * landing link and finishes the activity. Each resume re-reads history and loads recommendations
 * only while that list is still empty.
 */
package kr.co.dralero.valrazo.presentation.search

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ad.AdBannerLogger
import ad.AdItem
import component.ButtonPriority
import component.ButtonState
import component.ComponentSize
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.common.extension.isInternalLink
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.onImpression
import kr.co.dralero.valrazo.presentation.search.viewmodel.RecommendKeywordsViewModel
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchHistoryViewModel
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchTabState
import kr.co.valrazo.designsystem.component.button.HDSTextButton
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.shadow.HdsShadow
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import app.product4.RecommendProductEntity as RecommendKeyword
import app.navigation.ListNavigator
import app.navigation.ProductFilterIntentFactory
import colors.BackgroundColors
import colors.BorderColors
import color.IconTint
import colors.SurfaceColor
import app.ui.palette.TextColors
import token.HdsTokenProperty
import app.typography.TypographyTokens
import app.typography.textStyle

/**
 * 최근 검색어 & 추천 검색어 화면
 */

@AndroidEntryPoint
class SearchProductRecommendFragment : Hilt_SearchProductRecommendFragment() {

    /**
     * Factory for the search-result intent; startSearchResultActivity is the only place it is
     * used.
     */
    @Inject
    lateinit var createTextSearchResultIntent: ProductFilterIntentFactory

    @Inject
    lateinit var listNavigator: ListNavigator

    /**
     * Opens landing links that pass isInternalLink when a recommended keyword is tapped.
     */
    @Inject
    lateinit var internalLinkManager: InternalLinkManager

    /**
     * Scoped to this fragment, so the loaded recommendations live as long as the fragment, and
     * onResume can check whether they are already loaded.
     */
    private val recommendKeywordsViewModel: RecommendKeywordsViewModel by viewModels()
    private val searchHistoryViewModel: SearchHistoryViewModel by viewModels()
    /**
     * Comes from the host activity's store, so tabId and selectedIndex are the values held at
     * activity level, not a copy owned by this fragment.
     */
    private val searchTabViewModel: SearchTabState by activityViewModels()

    /**
     * Root composable. It places a scrollable column of the two sections in a Box, so the top
     * shadow can be drawn over the column rather than inside it. If both lists are empty, only the
     * background surface is shown.
     */
    @Composable
    private fun RecommendScreen() {
        // Recomposes whenever either view model emits a new list; collection pauses while the
        // lifecycle is below STARTED.
        val recentKeywords by searchHistoryViewModel.keywords.collectAsStateWithLifecycle()
        val recommendKeywords by recommendKeywordsViewModel.keywords.collectAsStateWithLifecycle()

        // Remembered here rather than inside the Column so the shadow check below can read the
        // same scroll position.
        val scrollState = rememberScrollState()
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = SurfaceColor)
                    .verticalScroll(scrollState)
                    .padding(top = 20.dp, bottom = 48.dp),
            ) {
                // The header and its remove-all button are skipped entirely when there is no
                // history, not drawn over an empty row.
                if (recentKeywords.isNotEmpty()) {
                    // The remove-all and single-delete handlers log first, mutate history, and
                    // then call refreshKeywords, the same reload onResume uses, so the collected
                    // list picks up the change.
                    RecentSearchKeywords(
                        recentKeywords = recentKeywords,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        onDeleteAllClick = {
                            trackRemoveAllRecentSearchHistory()
                            searchHistoryViewModel.clearHistory()
                            searchHistoryViewModel.refreshKeywords()
                        },
                        onKeywordClick = { keyword ->
                            startSearchResultActivity(keyword)
                        },
                        onKeywordDeleteClick = { keyword ->
                            trackRemoveRecentSearchHistory(keyword)
                            searchHistoryViewModel.deleteKeyword(keyword)
                            searchHistoryViewModel.refreshKeywords()
                        },
                    )
                }

                // Chips here report both clicks and impressions along with their 0-based position
                // in the list.
                if (recommendKeywords.isNotEmpty()) {
                    RecommendKeywords(
                        recommendKeywords = recommendKeywords,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        onKeywordClick = { recommendKeyword, index ->
                            trackRecommendKeywordClick(recommendKeyword, index)
                        },
                        onKeywordImpression = { recommendKeyword, index ->
                            val adKeywordId = recommendKeyword.adPurchaseId ?: 0
                            if (adKeywordId > 0) {
                                // Ad impression events go out only for a positive adPurchaseId,
                                // and null counts as 0. For example, null sends only the UI
                                // impression below, while 42 sends the DMP impression, the
                                // VALRAZO_AD_IMPRESSION event and the UI impression.
                                trackAdImpressionValrazoDmp(adKeywordId, index)
                                trackAdImpressionValrazoLog(adKeywordId)
                            }
                            trackRecommendKeywordImpression(recommendKeyword, index)
                        },
                    )
                }
            }

            // canScrollBackward is false at scroll offset 0, so the top shadow appears only once
            // content has scrolled up under the top edge.
            if (scrollState.canScrollBackward) {
                HdsShadow(HdsTokenProperty.Shadow.TOP)
            }
        }
    }

    /**
     * Returns a ComposeView instead of inflating a layout, and the whole screen is the
     * RecommendScreen composition.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(inflater.context).apply {
            // Ties the composition to the view lifecycle rather than the fragment's, so it is
            // disposed when the view is destroyed, for example when the fragment goes to the back
            // stack, and rebuilt with the next onCreateView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                RecommendScreen()
            }
        }

    /**
     * Does nothing when the fragment is not attached to an activity. Otherwise it passes the
     * query, two null arguments, and the current tab id and selected index to the intent factory.
     */
    private fun startSearchResultActivity(searchQuery: String) {
        activity ?: return

        val intent = createTextSearchResultIntent.createIntent(
            requireActivity(),
            searchQuery,
            null,
            null,
            searchTabViewModel.tabId,
            searchTabViewModel.selectedIndex,
        )
        // FORWARD_RESULT hands any result owed by this activity on to the new one, which matters
        // because this activity finishes right after.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        requireActivity().startActivity(intent)
        // Finishing removes this keyword screen, so going back from the result screen skips it.
        requireActivity().finish()
        // Logged with the tab id as the content option, so the result view is tied to the tab the
        // search started from.
        EventTracker.logEnumEvent(
            requireActivity(),
            EventName.PRODUCT_SEARCH_RESULT_VIEW,
            bundleOf(
                "ui_name" to "recent_search_term_item",
                "method" to "search_term",
                "search_term" to searchQuery,
                "search_contents_option" to searchTabViewModel.tabId,
            )
        )
    }

    /**
     * Logs which recent keyword was removed, and skips logging when the fragment has no context.
     */
    private fun trackRemoveRecentSearchHistory(keyword: String) {
        if (context == null) return

        EventTracker.logEnumEvent(
            requireContext(),
            EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "recent_search_term_item_remove_btn",
                "item_name" to keyword,
            )
        )
    }

    /**
     * The order matters: the ad click and analytics events are sent before
     * trackRecommendKeywordClickAd opens the landing link and finishes the activity.
     */
    private fun trackRecommendKeywordClick(recommendKeyword: RecommendKeyword, keywordPosition: Int) {
        // This is sent only for keywords with a positive adKeywordId. It records the ad click,
        // logs VALRAZO_AD_CLICK and registers the click under "search_product".
        trackRecommendKeywordClickAdKeywordTracker(recommendKeyword, keywordPosition)
        // Logs analytics for every recommended keyword, ad or not.
        trackRecommendKeywordClickGoogle(recommendKeyword, keywordPosition)
        // Despite its name, this step navigates: it opens the landing link and closes the
        // activity.
        trackRecommendKeywordClickAd(recommendKeyword)
    }

    /**
     * Returns early when detached. After the link handling below, it finishes the activity whether
     * or not any link was opened.
     */
    private fun trackRecommendKeywordClickAd(recommendKeyword: RecommendKeyword) {
        if (activity == null) return

        recommendKeyword.landingLink?.takeIf { it.isNotBlank() }?.let { keywordLink ->
            if (keywordLink.isInternalLink()) {
                // Valrazo links go through the internal link manager, and any other non-blank link
                // is opened with ACTION_VIEW. A null or blank link opens nothing.
                internalLinkManager.openInternalLink(requireActivity(), keywordLink, true)
            } else {
                // The link is parsed as given and handed to the system with ACTION_VIEW, so any
                // app that handles the URI may open it.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(keywordLink))
                startActivity(intent)
            }
        }
        // 링크가 없어도 화면은 닫는다
        requireActivity().finish()
    }

    /**
     * tracking_id is the ad id when positive and null otherwise. value is the landing link cut to
     * its first 99 characters, so a 150-character link is sent as its first 99 characters, a
     * shorter one unchanged, and a missing one as null.
     */
    private fun trackRecommendKeywordClickGoogle(recommendKeyword: RecommendKeyword, keywordPosition: Int) {
        if (context == null) return

        val adKeywordId = (recommendKeyword.adPurchaseId ?: 0).takeIf { it > 0 }

        // Product keywords add item_type and item_id and log the same bundle twice, as UI_CLICK
        // and as PRODUCT_CLICK. Other keywords send one UI_CLICK without item fields.
        if (recommendKeyword.productId != null) {
            val bundle = bundleOf(
                "ui_name" to "popular_search_term_item",
                "item_type" to "product",
                "index" to keywordPosition,
                "tracking_id" to adKeywordId,
                "item_id" to recommendKeyword.productId,
                "value" to recommendKeyword.landingLink?.take(99),
            )
            EventTracker.logEnumEvent(requireContext(), EventName.UI_CLICK, bundle)
            EventTracker.logEnumEvent(requireContext(), EventName.PRODUCT_CLICK, bundle)
        } else {
            EventTracker.logEnumEvent(
                requireContext(),
                EventName.UI_CLICK,
                bundleOf(
                    "ui_name" to "popular_search_term_item",
                    "index" to keywordPosition,
                    "tracking_id" to adKeywordId,
                    "value" to recommendKeyword.landingLink?.take(99),
                )
            )
        }
    }

    /**
     * Records the ad impression by purchase id under a fixed ad name and sub name, the same pair
     * the DMP item and click events use.
     */
    private fun trackAdImpressionValrazoLog(adPurchaseIndex: Int) {
        if (context == null) return

        EventTracker.logEnumEvent(
            requireContext(),
            EventName.VALRAZO_AD_IMPRESSION,
            bundleOf(
                "item_id" to adPurchaseIndex,
                "ad_name" to "ad_search_input_keyword",
                "ad_sub_name" to "ad_search_recommend_keyword",
            )
        )
    }

    /**
     * Builds an AdItem with the keyword's position and the user id, which is read twice, once for
     * the item and once for the logger call. It passes the nullable context with no early return.
     */
    private fun trackAdImpressionValrazoDmp(adPurchaseIndex: Int, keywordPosition: Int) {
        AdItem(
            purchaseIndex = adPurchaseIndex,
            adName = "ad_search_input_keyword",
            pageName = "ad_search_recommend_keyword",
            index = keywordPosition,
            userId = recommendKeywordsViewModel.getUserId(),
        ).let { AdBannerLogger.logImpression(context, it, recommendKeywordsViewModel.getUserId()) }
    }

    /**
     * event_name_hint tags this UI_CLICK as a history removal, which sets it apart from the
     * single-keyword remove event.
     */
    private fun trackRemoveAllRecentSearchHistory() {
        if (context == null) return

        val bundle = bundleOf(
            "event_name_hint" to "search_history_remove",
            "ui_name" to "recent_search_term_remove_all_btn",
        )
        EventTracker.logEnumEvent(
            requireContext(),
            EventName.UI_CLICK,
            bundle,
        )
    }

    /**
     * The null-to-0-then-takeIf chain drops null, 0 and negative ids, so for a plain keyword this
     * whole function sends nothing. The value from also is not used.
     */
    private fun trackRecommendKeywordClickAdKeywordTracker(recommendKeyword: RecommendKeyword, keywordPosition: Int) {
        if (context == null) return

        (recommendKeyword.adPurchaseId ?: 0).takeIf { it > 0 }?.also { adKeywordId ->
            AdItem(
                purchaseIndex = adKeywordId,
                adName = "ad_search_input_keyword",
                pageName = "ad_search_recommend_keyword",
                index = keywordPosition,
                userId = recommendKeywordsViewModel.getUserId(),
            ).also { item ->
                AdBannerLogger.logClick(
                    requireContext(),
                    item,
                    recommendKeywordsViewModel.getUserId(),
                )
            }

            // Sent after the AdBannerLogger click, with the same item_id, ad name and sub name as
            // the impression event.
            EventTracker.logEnumEvent(
                requireContext(),
                EventName.VALRAZO_AD_CLICK,
                bundleOf(
                    "item_id" to adKeywordId,
                    "ad_name" to "ad_search_input_keyword",
                    "ad_sub_name" to "ad_search_recommend_keyword",
                )
            )

            AdItem.markClicked("search_product", adKeywordId)
        }
    }

    /**
     * Builds the base impression bundle with tracking_id null for non-ads, then adds item_type and
     * item_id into that same bundle for product keywords. Unlike the click path, it always sends
     * exactly one UI_IMPRESSION event.
     */
    private fun trackRecommendKeywordImpression(recommendKeyword: RecommendKeyword, keywordPosition: Int) {
        if (context == null) return

        val adKeywordId = recommendKeyword.adPurchaseId ?: 0
        val bundle = bundleOf(
            "ui_name" to "popular_search_term_item",
            "index" to keywordPosition,
            "tracking_id" to adKeywordId.takeIf { it > 0 },
            "value" to recommendKeyword.landingLink?.take(99),
        )
        if (recommendKeyword.productId != null) {
            bundle.putString("item_type", "product")
            bundle.putInt("item_id", recommendKeyword.productId!!)
        }
        EventTracker.logEnumEvent(requireContext(), EventName.UI_IMPRESSION, bundle)
    }

    /**
     * Runs on every return to the screen, including after coming back from another activity.
     */
    override fun onResume() {
        super.onResume()
        // History is re-read on every resume, so changes made while the screen was hidden show up
        // without a restart.
        searchHistoryViewModel.refreshKeywords()
        // 추천 검색어는 비어 있을 때만 다시 불러온다
        if (recommendKeywordsViewModel.keywords.value.isEmpty()) {
            // Skipped when a list is already held, so returning to the screen keeps the
            // recommendations it had rather than fetching new ones.
            recommendKeywordsViewModel.loadRecommendKeywords()
        }
    }

    /**
     * Renders a header row with the title and remove-all button, then a horizontally scrolling row
     * of keyword chips. Each chip searches on tap, and its delete icon removes that keyword.
     */
    @Composable
    private fun RecentSearchKeywords(
        recentKeywords: List<String>,
        modifier: Modifier = Modifier,
        onDeleteAllClick: () -> Unit,
        onKeywordClick: (String) -> Unit,
        onKeywordDeleteClick: (String) -> Unit,
    ) {
        Column(
            modifier = modifier,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
            ) {
                // weight(1f) makes the title take the leftover width, which pushes the remove-all
                // button to the trailing edge.
                Text(
                    text = stringResource(id = R.string.searchproductrecommend_recenttitle),
                    style = textStyle(TypographyTokens.title, TextColors.primary),
                    modifier = Modifier.weight(1f),
                )

                HDSTextButton(
                    stringResource(id = R.string.searchproductrecommend_allremove),
                    ButtonPriority.Secondary,
                    ComponentSize.S,
                    ButtonState.Enabled,
                    Modifier.padding(start = 8.dp),
                ) { onDeleteAllClick() }
            }

            Spacer(SpacingSize.SPACING_8)

            // The horizontal inset is applied as contentPadding, not as modifier padding, so chips
            // scroll through the full width while the first and last stay 20dp from the edges at
            // rest.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The index is ignored, and no key is given, so items are tracked by position.
                itemsIndexed(recentKeywords) { _, keyword ->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(32.dp)
                            .background(color = SurfaceColor, shape = RoundedCornerShape(8.dp))
                            .border(
                                width = 1.dp,
                                color = BorderColors.primary,
                                shape = RoundedCornerShape(8.dp),
                            )
                            .clickable { onKeywordClick(keyword) }
                            .padding(horizontal = 10.dp),
                    ) {
                        Text(
                            text = keyword,
                            maxLines = 1,
                            style = textStyle(TypographyTokens.body, TextColors.secondary),
                            modifier = Modifier.wrapContentSize(),
                        )

                        // The gesture detector is keyed on keyword, so it restarts with the new
                        // callbacks when a chip at this position shows a different keyword.
                        // Tapping the icon deletes, and a long press runs the same search as a
                        // chip click.
                        Icon(
                            painter = HdsIcon.GeneralIcon.DeleteCircleFill.painterResource(),
                            contentDescription = null,
                            tint = IconTint,
                            modifier = Modifier
                                .size(16.dp)
                                .pointerInput(keyword) {
                                    // 삭제 아이콘의 터치는 칩 클릭과 따로 처리한다
                                    detectTapGestures(
                                        onTap = { onKeywordDeleteClick(keyword) },
                                        onLongPress = { onKeywordClick(keyword) },
                                    )
                                },
                        )
                    }
                }
            }
            Spacer(SpacingSize.SPACING_20)
        }
    }

    /**
     * Lays out the recommended chips in a FlowRow that wraps to new lines, and composes every chip
     * at once. Each chip reports an impression through onImpression keyed on its item, and reports
     * clicks through the callback with its position.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun RecommendKeywords(
        recommendKeywords: List<RecommendKeyword>,
        modifier: Modifier = Modifier,
        onKeywordClick: (recommendKeyword: RecommendKeyword, keywordPosition: Int) -> Unit,
        onKeywordImpression: (recommendKeyword: RecommendKeyword, keywordPosition: Int) -> Unit,
    ) {
        Column(
            modifier = modifier,
        ) {
            Text(
                text = stringResource(id = R.string.searchproductrecommend_recommend_product_title),
                style = textStyle(TypographyTokens.title, TextColors.primary),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
            )

            Spacer(SpacingSize.SPACING_16)

            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // index is the 0-based position in recommendKeywords, so the third chip reports 2
                // to both the impression and the click callbacks.
                recommendKeywords.forEachIndexed { index, recommendKeyword ->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(32.dp)
                            .background(
                                color = BackgroundColors.secondary,
                                shape = RoundedCornerShape(4.dp),
                            )
                            .onImpression(recommendKeyword) {
                                // The position reaches the impression tracking unchanged, where it
                                // becomes the DMP AdItem index and the UI event's index.
                                onKeywordImpression(recommendKeyword, index)
                            }
                            .clickable { onKeywordClick(recommendKeyword, index) }
                            .padding(horizontal = 12.dp)
                    ) {
                        // weight(1f, fill = false) lets a long keyword shrink and end in an
                        // ellipsis when the chip would overflow the row, while the 16dp icon keeps
                        // its size. Short keywords keep their natural width.
                        Text(
                            text = recommendKeyword.keyword,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = textStyle(TypographyTokens.label, TextColors.tertiary),
                            modifier = Modifier
                                .weight(1f, fill = false)
                        )

                        Icon(
                            painter = painterResource(id = HdsIcon.GeneralIcon.Outward.iconRes),
                            contentDescription = null,
                            tint = TextColors.tertiary,
                            modifier = Modifier.size(16.dp),
                        )
                    }
                }
            }

            Spacer(SpacingSize.SPACING_20)
        }
    }

    /**
     * newInstance takes no arguments and sets none.
     */
    companion object {
        fun newInstance() = SearchProductRecommendFragment()
    }
}
