/*
 * Shows a header and a horizontal strip of product cards, and turns taps and impressions into
 * navigation and analytics events. bind stores the tracking name, category name, product list and
 * optional ranking category in fields. It then refreshes the title, submits the list to the
 * adapter, hides the view when the list is empty and registers the hot-product impression
 * callback. Card taps, the header's more control and adapter-reported impressions all read
 * whatever the last bind call stored.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import ad.AdBannerLogger
import ad.AdItem
import app.catalog.RankingByPopularProductEntity
import app.databinding.ComponentContentsTitleBinding
import app.navigation.ListNavigator
import app.navigation.SearchResultIntentFactory
import app.product4.ProductCardEntity
import app.res.DrawableRes
import app.res.StringRes
import kr.co.dralero.valrazo.common.extension.dpToPx
import kr.co.dralero.valrazo.presentation.common.custom.FadingEdgeRecyclerView
import kr.co.dralero.valrazo.presentation.common.custom.SpacingItemDecoration
import kr.co.dralero.valrazo.presentation.custom.HorizontalFlexboxLayoutManager
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventParams
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.popularProducts.PopularProductsAdapter
import kr.co.dralero.valrazo.presentation.ranking.ranking_home.view.RankingActivity
import kr.co.dralero.valrazo.presentation.view.ViewStyle

class PopularProductsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Inflated with attachToParent false and added by hand in init, so the header sits above the
     * list in this vertical layout.
     */
    private val binding: ComponentContentsTitleBinding =
        ComponentContentsTitleBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * Built in code rather than inflated; it is declared before init because init configures it
     * and adds it as the second child.
     */
    private val recyclerView = FadingEdgeRecyclerView(context)
    private val productDetailNavigator: ListNavigator = ProductDetailActivity.DefaultIntentFactory()
    private val rankingNavigator: SearchResultIntentFactory = RankingActivity.RankingIntentFactoryImpl()
    /**
     * These fields hold the last bind call's arguments and are read later by the click, impression
     * and navigation handlers.
     */
    private var products: List<ProductCardEntity> = emptyList()
    private var category: RankingByPopularProductEntity? = null

    private var trackingName: String? = null
    private var categoryName: String? = null

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)

        binding.apply {
            style = ViewStyle.Medium
            icon = ContextCompat.getDrawable(context, DrawableRes.ic_arrow_right)
            // The more control both opens the ranking screen and logs a click, via trackMoreClick.
            moreClickListener = View.OnClickListener { trackMoreClick() }
        }
        addView(binding.root)

        recyclerView.apply {
            clipToPadding = false
            isNestedScrollingEnabled = false
            overScrollMode = OVER_SCROLL_NEVER
            isHorizontalFadingEdgeEnabled = true
            layoutManager = HorizontalFlexboxLayoutManager(context)
            setDisableLeftFadingEdge(true)
            // Requests 20dp outer horizontal spacing and 10dp between items; how that is applied
            // is up to SpacingItemDecoration.
            addItemDecoration(
                SpacingItemDecoration(
                    Rect(
                        20.dpToPx,
                        0,
                        20.dpToPx,
                        0
                    ),
                    10.dpToPx
                )
            )
            // Card clicks go straight to handleProductClick with card and position; the impression
            // callback drops its first argument and logs only the card and its position.
            adapter = PopularProductsAdapter(
                ::handleProductClick,
                { _, position, productCard -> logProductImpression(productCard, position) }
            )
        }
        addView(recyclerView)

        // Runs the normal bind path with no data, so the view starts GONE and no hot-product
        // tracking is set up, because categoryName is null, until real data is bound.
        bind(null, null, emptyList())
    }

    fun bind(
        trackingName: String?,
        categoryName: String?,
        products: List<ProductCardEntity>,
        category: RankingByPopularProductEntity? = null
    ) {
        this.trackingName = trackingName
        this.categoryName = categoryName
        this.products = products
        this.category = category

        // The fields are assigned first because these steps read them rather than the parameters.
        bindCategoryTitle()
        updateAdapter()
        // An empty list hides the whole component, header included; any non-empty list shows it
        // again.
        visibility = if (products.isEmpty()) GONE else VISIBLE

        setupHotProductTracking()
    }

    private fun bindCategoryTitle() {
        // With a null category the title is not touched, so a later bind without a category keeps
        // whatever title an earlier bind set.
        category?.let {
            binding.title = buildCategoryTitle(it)
        }
    }

    private fun buildCategoryTitle(category: RankingByPopularProductEntity): String {
        // attributeName null or "" selects the category-only format with one argument; any other
        // value selects the two-argument format, attribute first, then category.
        val title = if (category.attributeName.isNullOrEmpty()) {
            resources.getString(
                StringRes.productdetail_recommend_popular_category,
                category.categoryName
            )
        } else {
            resources.getString(
                StringRes.productdetail_recommend_popular_attribute_category,
                category.attributeName,
                category.categoryName
            )
        }
        return title
    }

    private fun updateAdapter() {
        (recyclerView.adapter as? PopularProductsAdapter)?.submitList(products)
    }

    private fun setupHotProductTracking() {
        // Registration needs a category name; when it is null, as in the initial bind from init,
        // no impression callback is set up here.
        if (categoryName == null) return
        // Each impression is logged twice: once through AdBannerLogger as ad item 0 with the
        // category name as param_1 and the tracking name as user, and once as an analytics
        // ad-impression event.
        setImpressionListener {
            AdBannerLogger.logImpression(
                context,
                AdItem(
                    0,
                    "product_information_hot_product",
                    eventParams = EventParams("param_1", categoryName),
                    userId = trackingName
                ),
                trackingName
            )

            EventTracker.logEnumEvent(
                context = context,
                event = AnalyticsLogger.EventName.VALRAZO_AD_IMPRESSION,
                bundle = bundleOf(
                    "item_id" to 0,
                    "ad_name" to "product_information_hot_product"
                )
            )
        }
    }

    private fun openProductDetail(product: ProductCardEntity) {
        // Only the encrypted product id is passed; the two nullable arguments are null and the
        // flag is false.
        val intent =
            productDetailNavigator.openNamedList(
                context,
                product.encryptedProductId,
                null,
                null,
                false
            )
        context.startActivity(intent)
    }

    private fun openRanking() {
        // Each id falls back on its own: with no category bound, the intent is created with
        // ranking id 1 and preview id 2.
        val rankingId = category?.rankingId ?: DEFAULT_RANKING_ID
        val previewId = category?.previewId ?: DEFAULT_PREVIEW_ID
        val intent = rankingNavigator.createIntent(
            context,
            rankingId,
            previewId,
            false
        )
        context.startActivity(intent)
    }

    private fun trackMoreClick() {
        // Navigation starts before the click event is logged.
        openRanking()
        EventTracker.logEnumEvent(
            context = context,
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundle = bundleOf(
                "event_name_hint" to "product_ranking_by_category_view",
                "ui_name" to "popular_product_more_btn"
            )
        )
    }

    private fun handleProductClick(product: ProductCardEntity, position: Int) {
        openProductDetail(product)
        EventTracker.logEnumEvent(
            context = context,
            event = AnalyticsLogger.EventName.PRODUCT_CLICK,
            bundle = bundleOf(
                "ui_name" to "popular_product_item",
                "item_type" to "product",
                "index" to position,
                "item_id" to product.encryptedProductId
            )
        )
    }

    /**
     * Uses the same ui_name, item_type, index and item_id keys as the click event, so impressions
     * and clicks for a card can be matched by position and id.
     */
    private fun logProductImpression(product: ProductCardEntity, position: Int) {
        EventTracker.logEnumEvent(
            context = context,
            event = AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
            bundle = bundleOf(
                "ui_name" to "popular_product_item",
                "index" to position,
                "item_id" to product.encryptedProductId,
                "item_type" to "product"
            )
        )
    }

    companion object {
        private const val DEFAULT_RANKING_ID = 1
        private const val DEFAULT_PREVIEW_ID = 2
    }
}
