/*
 * Hosts a Compose ranking detail screen that loads a theme and category taken from the launching
 * intent and turns UI callbacks into navigation and analytics events. RankingDetailRoute reports
 * clicks and impressions back to the activity. Those callbacks start other screens through
 * injected navigators, then build Bundles that go to EventTracker through logEvent. Ad-purchased
 * products in CATEGORY rankings are also reported to AdBannerLogger. View model LiveData streams
 * open the category sheet, log filter changes and track the viewed ranking, and the nested intent
 * factory writes the same private extras that handleIntent reads.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.domain.ranking.RankingType
import app.navigation.BrandIntentFactory2
import app.navigation.ListNavigator
import app.navigation.RankingIntentFactory
import app.navigation.SearchNavigator
import app.navigation.WebNavigator
import app.res.StringRes
import app.dao.UserEditor
import ad.AdBannerLogger
import ad.AdItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Named
import logging.Logger2
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import ranking2.RankingShortcut
import ranking3.RankingBrandProducts
import ranking3.RankingProductDetail

@AndroidEntryPoint
class RankingDetailActivity : RankingDetailActivityHiltBase() {

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    @Inject
    lateinit var createBrandIntent: BrandIntentFactory2

    @Inject
    lateinit var createSearchEntranceIntent: SearchNavigator

    @Inject
    lateinit var createValraZoSimpleWebActivityIntent: WebNavigator

    @Inject
    lateinit var userDao: UserEditor

    @Inject
    lateinit var logger: RankingEventTracker

    @Inject
    lateinit var brazeEventLogger: BrazeEventLogger

    /**
     * The field-targeted qualifier selects the named String binding; it is the page opened when
     * the screen title is clicked.
     */
    @field:Named("RANKING_RULES_URL")
    @Inject
    lateinit var rankingRulesUrl: String

    /**
     * Scoped to this activity, so the loaded state survives configuration changes instead of being
     * rebuilt per recreation.
     */
    val viewModel: RankingComposeViewModel by viewModels()

    /**
     * Created once and reused for every show, which is what lets showCategoryDialog rely on
     * isAdded to avoid adding the same fragment twice.
     */
    val categoryBottomDialog: CategoryBottomDialogFragment by lazy {
        CategoryBottomDialogFragment.newInstance()
    }

    override var toolbar: Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including recreation with a saved state, so the theme and
        // category are requested again each time; onNewIntent covers intents delivered to an
        // existing instance.
        intent?.let(::handleIntent)

        setContent {
            // Plain and ad product clicks differ: the ad path fires four loggers, and three of
            // them filter on CATEGORY rankings with a positive adPurchaseId themselves. It also
            // opens detail through openProductDetail rather than openGoodsDetail.
            RankingDetailRoute(
                viewModel = viewModel,
                onCategoryClick = CategoryClickHandler(this),
                onThemeClick = ThemeClickHandler(this),
                onBrandClick = { ranking, brandProducts ->
                    openBrand(brandProducts.brand.id)
                    logBrandClick(ranking, brandProducts)
                },
                onAdProductClick = { ranking, product ->
                    openProductDetail(product.product.id)
                    logAdProductClick(ranking, product)
                    logProductClick(ranking, product)
                    logAdRecommendEvent(AnalyticsLogger.EventName.VALRAZO_AD_CLICK, ranking, product)
                    logAdProductEvent(false, ranking, product)
                },
                onProductClick = { ranking, product ->
                    openGoodsDetail(product.product.id)
                    val attributeId = if (viewModel.isCategoryInTheme()) {
                        // The category id is attached only when the view model reports the
                        // selected category as part of the theme; otherwise the click event
                        // carries no product_attribute_id.
                        viewModel.categoryId
                    } else {
                        null
                    }
                    logProductEvent(
                        AnalyticsLogger.EventName.PRODUCT_CLICK,
                        ranking,
                        product,
                        attributeId
                    )
                },
                onTitleClick = {
                    openRankingIntroduction()
                },
                onSearchClick = {
                    startActivity(createSearchEntranceIntent.openSearch(this, false, false, null, SearchNavigator.ContentType.Text))
                    logSearchClick()
                },
                onShareClick = ShareHandler(this),
                onProductImpression = { ranking, productDetail ->
                    if (productDetail.hasAdPurchase()) {
                        // Ad loggers run only for products with an ad purchase, and each still
                        // rechecks the CATEGORY type and adPurchaseId; the general impression
                        // below is logged for every product.
                        logAdRecommendEvent(
                            event = AnalyticsLogger.EventName.VALRAZO_AD_IMPRESSION,
                            ranking = ranking,
                            productDetail = productDetail
                        )

                        logAdProductEvent(
                            isImpressionEvent = true,
                            ranking = ranking,
                            productDetail = productDetail
                        )
                    }
                    logProductImpression(ranking, productDetail)
                }
            )
        }
        // Both setup calls bind to this activity's lifecycle, so observers and the resumed-state
        // collector stop with it.
        observeViewModel()
        collectResumedState()
    }

    /**
     * super.onNewIntent does not replace getIntent(), so the new extras are read directly from the
     * parameter here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    fun observeViewModel() {
        // Any emission of categoryState opens the sheet; the emitted value itself is ignored.
        viewModel.categoryState.observe(this) {
            showCategoryDialog()
        }

        viewModel.navigation.observe(this) { log ->
            logFilterEvent(log)
        }
        // consume() yields the category only once, so a re-delivered event after rotation does not
        // log again. Every " 랭킹" occurrence is removed, e.g. "Skin 랭킹" is tracked as "Skin".
        viewModel.categoryEvent.observe(this) { event ->
            event.consume()?.let { category ->
                trackRankingName(category.name.replace(" 랭킹", ""))
            }
        }
    }

    private fun collectResumedState() {
        // repeatOnLifecycle starts the block each time the activity reaches RESUMED and cancels it
        // when it drops below, restarting on the next resume.
        lifecycleScope.launch {
            repeatOnLifecycle(
                state = Lifecycle.State.RESUMED,
                block = ResumedStateAction(this@RankingDetailActivity)
            )
        }
    }

    fun openBrand(id: Int) {
        startActivity(createBrandIntent.createIntent(this, id))
    }

    /**
     * Builds the same intent as openProductDetail; the two names separate the plain and ad click
     * paths.
     */
    fun openGoodsDetail(id: Int) {
        startActivity(createProductDetailIntent.openIdList(this, id, null, null, false))
    }

    private fun openProductDetail(id: Int) {
        startActivity(createProductDetailIntent.openIdList(this, id, null, null, false))
    }

    private fun openRankingIntroduction() {
        startActivity(
            createValraZoSimpleWebActivityIntent.openWebPage(
                this,
                rankingRulesUrl,
                getString(StringRes.ranking_introduction_title),
                null, null, WebNavigator.LaunchMode.PAGE
            )
        )
    }

    fun logEvent(event: AnalyticsLogger.EventName, data: Bundle) {
        // Every analytics event is also written to the debug log with the fixed tag before being
        // tracked.
        Logger2.tag("#####").debug("$event : $data")
        EventTracker.logEnumEvent(this, event, data)
    }

    /**
     * Screen views are reported under one screen name, with the English ranking name
     * distinguishing them through screen_type.
     */
    fun logDetailScreenView(engName: String) {
        EventTracker.logScreenView(
            /* activity = */ this,
            /* screenName = */ "ranking_detail",
            /* bundle = */ bundleOf("screen_type" to engName)
        )
    }

    fun handleIntent(intent: Intent) {
        // A missing theme defaults to 1.
        val theme = intent.getIntExtra(EXTRA_SELECT_THEME, 1)

        // A missing category falls back to the theme id, e.g. an intent with only theme 3 loads
        // theme 3 with category 3.
        val category = intent.getIntExtra(EXTRA_CATEGORY_ID, theme)

        viewModel.loadThemeCategories(theme, category)
    }

    fun showLoadFailure(throwable: Throwable) {
        // Skips the dialog once the activity is finishing or destroyed, since a dialog cannot be
        // attached to a window that is going away.
        if (isFinishing || isDestroyed) return

        MessageDialog(this)
            .setMessage(getString(StringRes.data_receive_fail))
            .show()
    }

    fun showCategoryDialog() {
        // Both checks are needed: isAdded stops a duplicate add of the reused fragment, and
        // isFinishing stops a show during teardown.
        if (!isFinishing && !categoryBottomDialog.isAdded) {
            categoryBottomDialog.show(supportFragmentManager, null)
        }
    }

    fun trackRankingName(name: String) {
        logger.logRankingView(this, name)
    }

    companion object {
        private const val EXTRA_SELECT_THEME = "EXTRA_SELECT_THEME"
        private const val EXTRA_CATEGORY_ID = "EXTRA_CATEGORY_ID"
    }

    /**
     * Writes the category extra only when it is non-null, so handleIntent's fallback to the theme
     * id applies to a null category.
     */
    class RankingDetailIntentFactory @Inject constructor() : navigation.RankingDetailIntentFactory {
        override fun createIntent(context: Context, theme: Int, category: Int?): Intent {
            return Intent(context, RankingDetailActivity::class.java).apply {
                putExtra(EXTRA_SELECT_THEME, theme)
                category?.let { putExtra(EXTRA_CATEGORY_ID, it) }
            }
        }
    }

    fun logThemeButtonClick() {
        logEvent(
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "theme_btn",
            )
        )
    }
    fun logSearchClick() {
        logEvent(
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "ranking_search_product_btn"
            )
        )
    }

    /**
     * The Pair comes from the view model's navigation LiveData: the ranking type plus a Bundle of
     * raw filter values.
     */
    fun logFilterEvent(log: Pair<RankingType, Bundle>) {
        val (type, bundle) = log
        val logBundle = bundleOf(
            "ui_name" to bundle.getString("english_name") + "_filter_option",
            "category_code" to bundle.getString("category_code"),
            "detail_page_name" to bundle.getString("english_name")
        )
        // -1 is the absent marker; only non-negative attribute ids are copied into the event.
        bundle.getInt("product_attribute_id", -1).takeIf { it >= 0 }?.let {
            logBundle.putInt("product_attribute_id", it)
        }

        when {
            // Order matters: a functionality page is labelled functionality whatever its type,
            // before the SKIN and AGE branches are tried.
            bundle.getString("english_name") == "functionality" ->
                logBundle.putString(
                    "functionality",
                    bundle.getString("filter")
                )

            type == RankingType.SKIN -> logBundle.putString(
                "skin",
                bundle.getString("filter")
            )

            type == RankingType.AGE -> logBundle.putString(
                "age_group",
                bundle.getString("filter")
            )

            // CATEGORY is logged without a filter key, while any other type returns early and logs
            // nothing.
            type == RankingType.CATEGORY -> Unit

            else -> return
        }
        logEvent(AnalyticsLogger.EventName.PRODUCT_RANKING_FILTER_AND_SORT, logBundle)
    }

    fun logProductEvent(
        event: AnalyticsLogger.EventName,
        ranking: RankingShortcut,
        productDetail: RankingProductDetail,
        attributeId: Int? = null
    ) {
        // Builds its Bundle through buildRankingBundle, so the click path and the shopping
        // impression path share one set of keys.
        logEvent(event, buildRankingBundle(ranking, productDetail, attributeId))
    }

    fun buildRankingBundle(
        ranking: RankingShortcut,
        productDetail: RankingProductDetail,
        attributeId: Int?
    ): Bundle {
        // Shopping rankings are tagged goods, all others product.
        val itemType = if (ranking.isShopping) {
            "goods"
        } else {
            "product"
        }
        return bundleOf(
            "ui_name" to "${ranking.englishName}_theme_product_item",
            "item_type" to itemType,
            "detail_page_name" to ranking.englishName,
            "item_id" to productDetail.product.id,
            "ranking" to productDetail.rank
        ).also { bundle ->
            attributeId?.let { bundle.putInt("product_attribute_id", it) }
        }
    }

    fun logBrandClick(
        ranking: RankingShortcut,
        brandProducts: RankingBrandProducts
    ) {
        logEvent(
            AnalyticsLogger.EventName.BRAND_VIEW,
            bundleOf(
                "ui_name" to "brand_theme_brand_item",
                "item_id" to brandProducts.brand.id,
                "ranking" to brandProducts.rank,
                "detail_page_name" to ranking.englishName
            )
        )
    }

    fun logProductClick(
        ranking: RankingShortcut,
        productDetail: RankingProductDetail
    ) {
        // item_type is chosen by comparing rankingType with the SHOPPING type name rather than
        // isShopping, which buildRankingBundle uses.
        val logBundle = bundleOf(
            "ui_name" to "${ranking.englishName}_theme_product_item",
            "item_id" to productDetail.product.id,
            "ranking" to productDetail.rank,
            "item_type" to
                if (ranking.rankingType == RankingShortcut.ShortcutType.SHOPPING.typeName) {
                    "goods"
                } else {
                    "product"
                },
            "detail_page_name" to ranking.englishName
        )

        // The attribute id is read live from the view model at log time, not from the clicked
        // item.
        if (viewModel.isCategoryInTheme()) {
            logBundle.putInt("product_attribute_id", viewModel.categoryId)
        }

        // SKIN and AGE rankings record the view model's filter, CATEGORY records its keyword, and
        // other types add no filter key.
        when (ranking.rankingType) {
            RankingShortcut.ShortcutType.SKIN.typeName,
            RankingShortcut.ShortcutType.AGE.typeName -> {
                logBundle.putString("filter", viewModel.filter)
            }

            RankingShortcut.ShortcutType.CATEGORY.typeName -> {
                logBundle.putString("filter", viewModel.keyword)
            }
        }

        logEvent(AnalyticsLogger.EventName.PRODUCT_CLICK, logBundle)
    }

    fun logAdProductClick(ranking: RankingShortcut, productDetail: RankingProductDetail) {
        // Only ad-purchased products in CATEGORY rankings log this event; it reports the rank
        // under index rather than ranking.
        if (ranking.rankingType == RankingShortcut.ShortcutType.CATEGORY.typeName) {
            if (productDetail.adPurchaseId > 0) {
                logEvent(
                    AnalyticsLogger.EventName.PRODUCT_CLICK,
                    bundleOf(
                        "ui_name" to "ranking_recommended_product_ad_product_item",
                        "index" to productDetail.rank,
                        "item_id" to productDetail.product.id,
                        "item_type" to "product",
                        "detail_page_name" to ranking.englishName
                    )
                )
            }
        }
    }

    fun logAdProductEvent(
        isImpressionEvent: Boolean,
        ranking: RankingShortcut,
        productDetail: RankingProductDetail
    ) {
        if (ranking.rankingType == RankingShortcut.ShortcutType.CATEGORY.typeName) {
            if (productDetail.adPurchaseId > 0) {
                // userId is null when no user state is stored, and that same value is passed
                // explicitly to the logger.
                val item = AdItem(
                    purchaseIndex = productDetail.adPurchaseId,
                    adName = "ad_ranking_recommend",
                    pageName = "product_ranking_theme_category",
                    index = productDetail.rank,
                    userId = userDao.userState?.userId
                )
                // The flag picks the AdBannerLogger method, so one builder serves both the
                // impression callback (true) and the ad click callback (false).
                if (isImpressionEvent) {
                    AdBannerLogger.logImpression(this, item, item.userId)
                } else {
                    AdBannerLogger.logClick(this, item, item.userId)
                }
            }
        }
    }

    fun logAdRecommendEvent(
        event: AnalyticsLogger.EventName,
        ranking: RankingShortcut,
        productDetail: RankingProductDetail
    ) {
        if (ranking.rankingType == RankingShortcut.ShortcutType.CATEGORY.typeName) {
            if (productDetail.adPurchaseId > 0) {
                // Reports the ad purchase id as item_id rather than the product id, under the
                // passed click or impression event name.
                logEvent(
                    event,
                    bundleOf(
                        "item_id" to productDetail.adPurchaseId,
                        "ad_name" to "ad_ranking_recommend",
                        "ad_sub_name" to "product_ranking_theme_category"
                    )
                )
            }
        }
    }

    fun logProductImpression(
        ranking: RankingShortcut,
        productDetail: RankingProductDetail
    ) {
        // Shopping rankings log a bare impression with no attribute id, ad label or filter.
        if (ranking.isShopping) {
            logProductEvent(
                AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
                ranking,
                productDetail
            )
        } else {
            val attributeId = if (viewModel.isCategoryInTheme()) {
                viewModel.categoryId
            } else {
                null
            }
            val bundle = buildRankingBundle(ranking, productDetail, attributeId)
            // Ad products overwrite the shared ui_name with the ad label and add index, equal to
            // the rank, e.g. rank 2 logs index 2.
            if (productDetail.isAdProduct) {
                bundle.putString(
                    "ui_name",
                    "ranking_recommended_product_ad_product_item"
                )
                bundle.putInt("index", productDetail.rank)
            }
            // Only a non-null, non-empty filter is added, so no empty filter value is sent.
            viewModel.filter
                ?.takeIf { filterName -> filterName.isNotEmpty() }
                ?.let { filterName -> bundle.putString("filter", filterName) }

            logEvent(AnalyticsLogger.EventName.PRODUCT_IMPRESSION, bundle)
        }
    }
}
