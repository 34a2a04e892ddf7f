/*
 * Backs a product comparison screen: it keeps the compared products in an observable list, fetches
 * comparison data from the repository, and turns clicks into analytics events and activity
 * launches through injected navigators. Handlers that take a nullable item do nothing when it is
 * null, while handlers that take an index read from items, so setProducts must have filled the
 * list first. The nested BindingAdapters rebuild a container's child views on every bind. They
 * produce text chips for names and keywords, a name and rank pair for each ranking item wired back
 * to openRanking, and bars whose layout weight is clamped.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import base.OneShot
import com.google.android.flexbox.FlexboxLayout
import dagger.hilt.android.lifecycle.HiltViewModel
import domain.CompareCosmeticMapper
import domain.ProductKeyword
import domain.ProductSummary
import domain.product.RankingItem
import kr.co.dralero.valrazo.presentation.compare.model.CompareProduct
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.retrofit.subscribe
import kr.co.dralero.valrazo.presentation.util.DimenUtil
import mapper.toDto
import app.navigation.CategoryIntentFactory
import app.navigation.ListNavigator
import app.navigation.ProductListNavigator
import app.navigation.SearchResultIntentFactory
import app.repository.RecommendDataSource
import app.res.ColorRes
import app.res.StringRes
import app.scheduling.observeOnMainThread
import javax.inject.Inject

/**
 * 비교하기 VM
 */
@HiltViewModel
class CompareViewModel @Inject constructor(compareProductRepository: RecommendDataSource) : LoadingViewModel() {

    /**
     * Events sent to the screen through action; ProductSelected carries the item picked by index
     * in postIngredientSelected.
     */
    sealed class ViewEvent {
        class ProductSelected(val model: ProductSummary) : ViewEvent()
    }

    val repository = compareProductRepository
    /**
     * Bound views observe this list, so they see the clear and addAll in setProducts, and the
     * index-based handlers read from it.
     */
    val items = ObservableArrayList<ProductSummary>()

    /**
     * The view model keeps the mutable source private and exposes it only as the read-only action.
     */
    private val actionInput = MutableLiveData<OneShot<ViewEvent>>()
    val action: LiveData<OneShot<ViewEvent>> = actionInput

    /**
     * Hilt sets these four navigators after construction, so any open method that reads one throws
     * the lateinit error if it runs before injection.
     */
    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    @Inject
    lateinit var createRankingIntent: SearchResultIntentFactory

    @Inject
    lateinit var createProductReviewIntent: CategoryIntentFactory

    @Inject
    lateinit var createIngredientDetailIntent: ProductListNavigator

    /**
     * Clearing before addAll makes the list hold exactly the new products, with none left from an
     * earlier call; observers see a clear followed by an add.
     */
    fun setProducts(products: List<ProductSummary>) {
        items.clear()
        items.addAll(products)
    }

    fun compareProducts(products: List<CompareProduct>): LiveData<Result<List<ProductSummary>>> {
        val result = MutableLiveData<Result<List<ProductSummary>>>()
        val param = products.map { it.toDto() }
        // The store answers on the io thread; the LiveData is set on the main thread.
        subscribe(repository.observeItems(param).observeOnMainThread(),
            { result.value = Result.success(it.map { product -> CompareCosmeticMapper.toDomain(product) }) },
            { result.value = Result.failure(it) }
        )

        return result
    }

    /**
     * Sends encryptedId and rank to openNamedList, with null and false for the last two arguments,
     * and starts the activity from the clicked view's context.
     */
    fun openProductDetail(v: View, item: ProductSummary) {
        val context = v.context
        context.startActivity(
            createProductDetailIntent.openNamedList(
                context,
                item.encryptedId,
                item.rank,
                null,
                false
            )
        )
    }

    /**
     * The index must be within items, or the list lookup throws before any event is posted.
     */
    fun postIngredientSelected(index: Int) {
        val item = items[index]
        actionInput.value = OneShot(ViewEvent.ProductSelected(item))
    }

    fun openRanking(v: View, rankingId: Int, previewId: Int) {
        val context = v.context
        context.startActivity(createRankingIntent.createIntent(context, rankingId, previewId, false))
    }

    /**
     * Passes item.id to the review intent, whereas openProductDetail uses encryptedId.
     */
    fun openProductReview(v: View, index: Int) {
        val context = v.context
        val item = items[index]
        context.startActivity(
            createProductReviewIntent.createIntent(
                context,
                item.id,
                null,
                false
            )
        )
    }

    /**
     * Logs "ingredient_summary_skintype" and opens the ingredient detail with the code
     * "summary_skintype"; openSkinTypeSummary and openSkinTypeDetail do exactly the same.
     */
    fun openSkinTypeChip(v: View, item: ProductSummary?) {
        if (item != null) {
            val context = v.context
            logIngredientClick(context, "ingredient_summary_skintype")
            openIngredientDetail(context, item, "summary_skintype")
        }
    }

    /**
     * Behaves the same as openSafetySummary: it logs "ingredient_summary_safety" and opens the
     * detail with "summary_safe".
     */
    fun openSafetyChip(v: View, item: ProductSummary?) {
        if (item != null) {
            val context = v.context
            logIngredientClick(context, "ingredient_summary_safety")
            openIngredientDetail(context, item, "summary_safe")
        }
    }

    /**
     * Logs a UI_CLICK event whose hint is always "product_ingredient_list_view"; only ui_name
     * differs between callers.
     */
    fun logIngredientClick(context: Context, uiName: String) {
        EventTracker.logEnumEvent(
            context,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "event_name_hint" to "product_ingredient_list_view",
                "ui_name" to uiName
            )
        )
    }

    fun openSafetySummary(v: View, item: ProductSummary?) {
        if (item != null) {
            val context = v.context
            logIngredientClick(context, "ingredient_summary_safety")
            openIngredientDetail(context, item, "summary_safe")
        }
    }

    /**
     * Same flow as the skin type handlers, but with the purpose group log name and code.
     */
    fun openPurposeGroupSummary(v: View, item: ProductSummary?) {
        if (item != null) {
            val context = v.context
            logIngredientClick(context, "ingredient_summary_purpose_group")
            openIngredientDetail(context, item, "summary_purpose_group")
        }
    }

    fun openSkinTypeSummary(v: View, item: ProductSummary?) {
        if (item != null) {
            val context = v.context
            logIngredientClick(context, "ingredient_summary_skintype")
            openIngredientDetail(context, item, "summary_skintype")
        }
    }

    fun openSkinTypeDetail(v: View, item: ProductSummary?) {
        if (item != null) {
            val context = v.context
            logIngredientClick(context, "ingredient_summary_skintype")
            openIngredientDetail(context, item, "summary_skintype")
        }
    }

    /**
     * A rank of 0 is sent as null and any other rank as is, so rank 0 gives null and rank 3 gives
     * 3. excludeCode goes in as the third argument.
     */
    fun openIngredientDetail(context: Context, item: ProductSummary, excludeCode: String) {
        context.startActivity(
            createIngredientDetailIntent.openProductList(
                context,
                item.id,
                (if (item.rank == 0) null else item.rank),
                excludeCode,
                false
            )
        )
    }

    /**
     * The PRODUCT_CLICK event is logged before navigation, so the log is recorded even though the
     * activity start follows.
     */
    fun onProductClick(v: View, item: ProductSummary?) {
        val context = v.context
        if (item != null) {
            EventTracker.logEnumEvent(
                context,
                AnalyticsLogger.EventName.PRODUCT_CLICK,
                bundleOf(
                    "item_type" to "product",
                    "item_id" to item.id
                )
            )
            openProductDetail(v, item)
        }
    }

    /**
     * Same as onProductClick except that the logged bundle also carries ui_name "price".
     */
    fun onPriceClick(v: View, item: ProductSummary?) {
        val context = v.context
        if (item != null) {
            EventTracker.logEnumEvent(
                context,
                AnalyticsLogger.EventName.PRODUCT_CLICK,
                bundleOf(
                    "ui_name" to "price",
                    "item_type" to "product",
                    "item_id" to item.id
                )
            )
            openProductDetail(v, item)
        }
    }

    companion object {}

    object BindingAdapters {
        @JvmStatic
        fun bindCosmedicalNames(v: ViewGroup, list: List<String?>?) {
            // Removing old children first keeps a rebind from stacking duplicate chips.
            v.removeAllViews()
            // A null list and an empty list both leave the container empty, with no placeholder,
            // unlike bindKeywords.
            if (list != null) {
                for ((i, item) in list.withIndex()) {
                    val context = v.context
                    // create chip view
                    TextView(context).apply {
                        // Each chip wraps its width and has a fixed height of 16dp.
                        layoutParams = FlexboxLayout.LayoutParams(
                            FlexboxLayout.LayoutParams.WRAP_CONTENT,
                            DimenUtil.dpToPx(context, 16)
                        )
                        var text = item
                        // Every item except the last goes through the
                        // compare_cosmedical_with_comma format. For three items, the first two are
                        // formatted and the third is shown raw.
                        if (i != list.size - 1) {
                            text =
                                context.resources.getString(StringRes.compare_cosmedical_with_comma, item)
                        }
                        setText(text)
                        setTextColor(ContextCompat.getColor(context, ColorRes.warm_gray_3))
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                    }.also {
                        v.addView(it)
                    }
                }
            }
        }

        @JvmStatic
        fun bindKeywords(
            v: ViewGroup,
            keywords: List<ProductKeyword?>?
        ) {
            v.removeAllViews()
            if (keywords != null) {
                // An empty list shows the "-" placeholder, while a null list leaves the container
                // empty.
                if (keywords.isEmpty()) {
                    addEmptyPlaceholder(v)
                } else {
                    for ((i, item) in keywords.withIndex()) {
                        val context = v.context
                        val params = FlexboxLayout.LayoutParams(
                            FlexboxLayout.LayoutParams.WRAP_CONTENT,
                            DimenUtil.dpToPx(context, 16)
                        )
                        // create chip view
                        TextView(context).apply {
                            layoutParams = params
                            // The keyword text is passed into the StringRes.keyword format, and a
                            // null item passes null as the argument.
                            text =
                                context.resources.getString(StringRes.keyword, item?.text)
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                        }.also {
                            v.addView(it)
                            // Only indices 0 and 1 get a 4dp end margin. It is set on the params
                            // instance the chip already holds, so it is applied when the layout
                            // runs.
                            if (i < 2) {
                                params.setMargins(0, 0, DimenUtil.dpToPx(context, 4), 0)
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun bindIngredientPairs(
            v: ViewGroup,
            pairs: List<RankingItem>?,
            viewModel: CompareViewModel
        ) {
            v.removeAllViews()
            if (pairs != null) {
                if (pairs.isEmpty()) {
                    addEmptyPlaceholder(v)
                } else {
                    // Each ranking item adds two views, the name and then the rank, so they
                    // alternate down the container.
                    for (item in pairs) {
                        val context = v.context
                        // Both views of a pair share this one full-width, wrap-height params
                        // instance.
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )

                        // In the inner also, the name view is still the outer it, so addView(it)
                        // adds the name before rankView.
                        TextView(context).apply {
                            setTextColor(ContextCompat.getColor(context, ColorRes.warm_gray_6))
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                            text = item.name
                            layoutParams = params
                            // Clicking either the name or the rank calls openRanking with the same
                            // rankingId and previewId.
                            setOnClickListener {
                                onIngredientFirstClick(viewModel, v, item, it)
                            }
                        }.also {
                            TextView(context).apply {
                                setTextColor(ContextCompat.getColor(context, ColorRes.primary90))
                                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                                text = item.rank
                                typeface = Typeface.DEFAULT_BOLD
                                layoutParams = params
                                setOnClickListener {
                                    onIngredientSecondClick(viewModel, v, item, it)
                                }
                            }.also { rankView ->
                                v.addView(it)
                                v.addView(rankView)
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun onIngredientFirstClick(
            viewModel: CompareViewModel,
            v: ViewGroup,
            item: RankingItem,
            it: View
        ) {
            viewModel.openRanking(v, item.rankingId, item.previewId)
        }

        @JvmStatic
        fun onIngredientSecondClick(
            viewModel: CompareViewModel,
            v: ViewGroup,
            item: RankingItem,
            it: View
        ) {
            viewModel.openRanking(v, item.rankingId, item.previewId)
        }

        @JvmStatic
        fun setWeight(v: View, weight: Float) {
            // Clamps the weight: 0 becomes 0.1, so the bar still gets a sliver of width, and
            // anything above 7 becomes 7, so 9.5 gives 7. Negative values pass through unchanged.
            var weight = weight
            if (weight == 0f) {
                weight = .1f
            } else if (weight > 7f) {
                weight = 7f
            }
            val context = v.context
            // Replaces the view's params with zero width plus weight, so the bar's width is its
            // share of a LinearLayout parent, and its height is fixed at 8dp.
            v.layoutParams = LinearLayout.LayoutParams(
                0,
                DimenUtil.dpToPx(context, 8),
                weight
            )
        }

        /**
         * Adds a single full-width, 16dp-high "-" text, used when a list is empty.
         */
        fun addEmptyPlaceholder(v: ViewGroup) {
            val context = v.context
            TextView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DimenUtil.dpToPx(context, 16)
                )
                text = "-"
                setTextColor(ContextCompat.getColor(context, ColorRes.warm_gray_6))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            }.also {
                v.addView(it)
            }
        }
    }
}
