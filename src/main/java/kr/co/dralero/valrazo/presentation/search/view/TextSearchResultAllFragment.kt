/*
 * Shows the "all" tab of a text search inside a single ComposeView. The data flows from the parent
 * fragment's SearchResultViewModel through uiStateView to a UiData value. Each of its sections
 * adds its own items to one LazyColumn. Taps first log an event through EventTracker with the
 * search term, then start an activity from the ComposeView's context. The query comes from the
 * arguments that newInstance sets, and the highlight pattern for product names is derived from it.
 * Every onResume asks the view model to reload its ads.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.navigation.ProductDetailIntentFactory
import app.navigation.ReviewWriteIntentFactory
import app.product.model.BrandEntity
import app.product4.ProductCardEntity
import coil.compose.AsyncImage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.search.view.compose.ReviewRequestDialog
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchResultAllUiState
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchResultViewModel
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.dralero.valrazo.presentation.util.highlightMatches
import navigation.CreateReviewDetailIntent

/**
 * The "all" tab of the text-search result: the blocks SearchResultViewModel builds for the query (brands, goods,
 * products, reviews, the ad banner, or the empty state), in its order. The view model is the parent's
 * (TextSearchResultFragment starts the search), so the tab only renders its state.
 */
@AndroidEntryPoint
class TextSearchResultAllFragment : Hilt_TextSearchResultAllFragment() {

    /**
     * Hilt fills these lateinit fields when the fragment attaches, so they are set before
     * onCreateView builds any content that uses them.
     */
    @Inject
    lateinit var productDetailIntentFactory: ProductDetailIntentFactory

    @Inject
    lateinit var reviewDetailIntentFactory: CreateReviewDetailIntent

    @Inject
    lateinit var reviewWriteIntentFactory: ReviewWriteIntentFactory

    @Inject
    lateinit var internalLinkManager: InternalLinkManager

    @Inject
    lateinit var myBraze: BrazeEventLogger

    /**
     * The view model belongs to the parent fragment, so this tab shares the parent's instance and
     * its search state. requireParentFragment throws an IllegalStateException if this fragment is
     * not a child fragment.
     */
    private val searchViewModel by viewModels<SearchResultViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * The query is read from the arguments once, on first use. If the argument is missing, the
     * query is "".
     */
    val searchQuery: String by lazy { arguments?.getString(ARG_SEARCH_QUERY).orEmpty() }

    /** The searched words as one capture group, the pattern highlightMatches colours (search/all answers none). */
    private val highlightRegexp: String? by lazy {
        // The query is split on single spaces and the empty pieces are dropped. Each word is
        // quoted with Regex.escape, so characters such as "+" or "." match literally. For example,
        // "vitamin  c" yields the pieces "vitamin", "" and "c", which become ( escaped vitamin |
        // escaped c ). A blank query leaves no words, so the pattern is null.
        searchQuery.split(' ').filter { it.isNotEmpty() }.takeIf { it.isNotEmpty() }?.joinToString("|", "(", ")") { Regex.escape(it) }
    }

    override val screenName: String = "product_search_result_uni"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The content is set through ComposeContentLambda with this view. Passing the view along
        // is what lets item taps use its context to start activities.
        return ComposeView(requireContext()).apply {
            setContent { ComposeContentLambda(this, this@TextSearchResultAllFragment) }
        }
    }

    /**
     * This runs on every resume, including the first one, so the ad state is reloaded each time
     * the user comes back to the tab.
     */
    override fun onResume() {
        super.onResume()
        // A review written meanwhile lifts the activation request.
        searchViewModel.refreshAds()
    }

    @Composable
    fun searchResultContent(action: ComposeViewAction) {
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. Any
        // state other than UiData returns early, so the tab draws nothing until the results
        // arrive.
        val uiState by searchViewModel.uiStateView.collectAsStateWithLifecycle()
        val uiData = uiState as? SearchResultAllUiState.UiData ?: return
        // The flag is kept across recompositions by remember, but not across configuration
        // changes. ReviewItemClickAction receives it below, and the dialog's onDismiss resets it
        // to false.
        val showReviewRequestDialog = remember { mutableStateOf(false) }
        if (showReviewRequestDialog.value) {
            // Both buttons log their own ui_name. Only the confirm button also opens the
            // review-write screen, with the arguments 0, null, null, false.
            ReviewRequestDialog(
                onClickOk = {
                    logClick("review_activate_dialog_confirm_btn")
                    startActivity(reviewWriteIntentFactory.createIntent(action.context, 0, null, null, false))
                },
                onClickCancel = { logClick("review_activate_dialog_cancel_btn") },
                onDismiss = { showReviewRequestDialog.value = false },
            )
        }
        // The review tap handler is built on every composition from the current uiData, so it
        // always works with the reviews currently on screen.
        val onReviewClick = ReviewItemClickAction(uiData, this, action.context, showReviewRequestDialog)
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // Sections are added in the order the view model lists them. Each branch adds a title
            // item, a single item, or one item per element.
            uiData.sections.forEach { section ->
                when (section) {
                    is SearchResultAllUiState.Section.Brands -> item {
                        // filterIsInstance keeps only the BrandEntity elements and drops any other
                        // type.
                        BrandRow(section.brands.filterIsInstance<BrandEntity>())
                    }
                    is SearchResultAllUiState.Section.Goods -> {
                        // The title shows the total count from uiData, not section.goods.size, so
                        // "쇼핑 120" can head a shorter list.
                        item { SectionTitle("쇼핑", uiData.goodsTotalCount) }
                        items(section.goods) { goods ->
                            ResultRow(goods.imageUrl, goods.brandName, AnnotatedString(goods.goodsName), "${goods.discountPriceText}원") {
                                logItemClick("uni_search_result_item_goods", goods.goodsId.toString(), "goods")
                                startActivity(ProductDetailActivity.DefaultIntentFactory().openTypedList(action.context, goods.goodsId, null, null, false))
                            }
                        }
                    }
                    is SearchResultAllUiState.Section.Products -> {
                        // Like the goods title, this count is the total from uiData and not the
                        // number of rows below it.
                        item { SectionTitle("제품", uiData.productsTotalCount) }
                        items(section.products.filterIsInstance<ProductCardEntity>()) { product ->
                            ResultRow(product.imageUrl, product.brandName, AnnotatedString.fromHtml(product.name.highlightMatches(highlightRegexp)), "★ ${product.avgRatings} (${product.reviewCount})") {
                                // The tap logs the encrypted product id as item_id and then opens
                                // the product detail by that id.
                                logItemClick("uni_search_result_item_product", product.encryptedProductId, "product")
                                startActivity(ProductDetailActivity.DefaultIntentFactory().openNamedList(action.context, product.encryptedProductId, null, null, false))
                            }
                        }
                    }
                    is SearchResultAllUiState.Section.Reviews -> {
                        item { SectionTitle("리뷰", uiData.reviewsTotalCount) }
                        // Reviews are iterated by index because onReviewClick needs each review's
                        // position as well as the review.
                        items(section.reviews.size) { index ->
                            val review = section.reviews[index]
                            // In a review row the product name takes the overline slot and the
                            // review text takes the title slot.
                            ResultRow(review.imageUrl, review.product.name, AnnotatedString(review.contents), review.updateTimeText) {
                                onReviewClick(review, index)
                            }
                        }
                    }
                    is SearchResultAllUiState.Section.Ad -> item {
                        // The ad is an 80dp-tall full-width image. A tap hands its landingLink to
                        // internalLinkManager with this view's context.
                        AsyncImage(
                            model = section.ad.bannerImageUrl,
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(80.dp)
                                .clickable { internalLinkManager.openInternalLink(action.context, section.ad.landingLink) },
                        )
                    }
                    // Empty is matched by equality and not with `is`. Its message quotes the
                    // query, so an empty query shows ''.
                    SearchResultAllUiState.Section.Empty -> item {
                        Text(
                            text = "'$searchQuery'에 대한 검색 결과가 없어요",
                            modifier = Modifier.padding(horizontal = 20.dp, vertical = 48.dp),
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun SectionTitle(title: String, count: Int) {
        // The title and the count are joined with one space, for example "리뷰 37".
        Text(
            text = "$title $count",
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 24.dp, bottom = 8.dp),
        )
    }

    @Composable
    private fun BrandRow(brands: List<BrandEntity>) {
        // The brand names scroll sideways as bold text and are not clickable.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = 12.dp),
        ) {
            brands.forEach { brand -> Text(text = brand.name, fontWeight = FontWeight.Bold) }
        }
    }

    /**
     * Goods, product and review rows share this layout. The 64dp image is cropped to fill its
     * square, and a null or empty overline leaves that line out.
     */
    @Composable
    private fun ResultRow(imageUrl: String?, overline: String?, title: AnnotatedString, caption: String, onClick: () -> Unit) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 20.dp, vertical = 8.dp),
        ) {
            AsyncImage(model = imageUrl, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.size(64.dp))
            Column {
                if (!overline.isNullOrEmpty()) Text(text = overline, fontSize = 12.sp, maxLines = 1)
                Text(text = title, maxLines = 2, overflow = TextOverflow.Ellipsis)
                Text(text = caption, fontSize = 12.sp)
            }
        }
    }

    private fun logClick(uiName: String) {
        // requireContext throws if the fragment is no longer attached. Every click log carries the
        // current search term.
        EventTracker.logEnumEvent(requireContext(), EventName.UI_CLICK, bundleOf("ui_name" to uiName, "search_term" to searchQuery))
    }

    private fun logItemClick(uiName: String, itemId: String, itemType: String) {
        // Item taps are logged as PRODUCT_CLICK with the item's id and type, so the two kinds of
        // row can be told apart.
        EventTracker.logEnumEvent(
            requireContext(),
            EventName.PRODUCT_CLICK,
            bundleOf("ui_name" to uiName, "item_id" to itemId, "item_type" to itemType, "search_term" to searchQuery),
        )
    }

    companion object {
        private const val ARG_SEARCH_QUERY = "arg_search_query"

        /**
         * The query is stored in the fragment arguments, which are restored when the fragment is
         * recreated. searchQuery reads it back from there.
         */
        fun newInstance(searchQuery: String): TextSearchResultAllFragment {
            return TextSearchResultAllFragment().apply {
                arguments = bundleOf(ARG_SEARCH_QUERY to searchQuery)
            }
        }
    }
}
