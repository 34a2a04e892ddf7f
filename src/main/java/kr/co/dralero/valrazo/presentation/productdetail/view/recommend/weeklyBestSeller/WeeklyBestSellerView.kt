/*
 * Shows a titled, horizontally scrolling list of goods for one category, with a "more" control on
 * the title. bindData stores the category and list, writes the category name into the title,
 * submits the list and sets visibility from WeeklyBestSellerViewModel.hasEnoughItems. Tapping an
 * item logs the click and then opens a product screen. Tapping "more" logs a UI click and passes
 * the bound category to the onGoodsMoreClick callback. The constructor ends with bindData(null,
 * empty) before the goods and navigator initializers below it run.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.recommend.weeklyBestSeller

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.catalog.CategoryEntity
import com.google.gson.Gson
import app.databinding.ComponentContentsTitleBinding
import kr.co.dralero.valrazo.common.extension.dp
import kr.co.dralero.valrazo.presentation.common.custom.FadingEdgeRecyclerView
import kr.co.dralero.valrazo.presentation.common.custom.SpacingItemDecoration
import kr.co.dralero.valrazo.presentation.custom.HorizontalFlexboxLayoutManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.ProductListAdapter
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.WeeklyBestSellerViewModel
import kr.co.dralero.valrazo.presentation.view.ViewStyle
import app.ui.listener.SaleGoods
import androidx.core.content.ContextCompat
import app.navigation.ListNavigator
import app.res.DrawableRes
import app.res.StringRes
import androidx.core.os.bundleOf

/**
 * onGoodsMoreClick is required and only runs when a category has been bound.
 */
class WeeklyBestSellerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    onGoodsMoreClick: (category: CategoryEntity) -> Unit
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        private const val goneVisibility = View.GONE
    }

    /**
     * Declared before init, so it is ready when init calls bindData. It stays null until a
     * non-null category is bound.
     */
    private var product: CategoryEntity? = null
    private val binding =
        ComponentContentsTitleBinding.inflate(LayoutInflater.from(context), this, false)
    private val recyclerView = FadingEdgeRecyclerView(context)

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        binding.style = ViewStyle.Medium
        binding.icon = ContextCompat.getDrawable(context, DrawableRes.ic_arrow_right)
        // The click is logged even when no category is bound, but the callback is skipped in that
        // case.
        binding.moreClickListener = View.OnClickListener {
            trackMoreClick(context)
            product?.let(onGoodsMoreClick)
        }
        addView(binding.root)

        recyclerView.clipToPadding = false
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.overScrollMode = OVER_SCROLL_NEVER
        recyclerView.isHorizontalFadingEdgeEnabled = true
        recyclerView.layoutManager =
            HorizontalFlexboxLayoutManager(context)
        recyclerView.setDisableLeftFadingEdge(true)

        recyclerView.addItemDecoration(SpacingItemDecoration(Rect(20.dp, 0, 20.dp, 0), 10.dp))

        // trackClick does the logging and also starts navigation, so this handler needs no
        // separate open call.
        recyclerView.adapter = ProductListAdapter(
            onItemClick = { view, position, saleGoods ->
                trackClick(position, saleGoods)
            },
            onImpressionEvent = { view, position, saleGoods ->
                trackImpression(position, saleGoods)
            })

        addView(recyclerView)
        // With a null category, updateTitle formats an empty name into the title. hasEnoughItems
        // then decides visibility for an empty list.
        bindData(null, listOf())
    }

    // Initialized after the init block, so the list bound there is replaced by an empty one.
    private var goods: List<SaleGoods> = listOf()
    /**
     * Assigned after init, so it is only available to calls made after construction, such as item
     * taps.
     */
    private val navigator: ListNavigator = ProductDetailActivity.DefaultIntentFactory()

    /**
     * Runs in this order: store both values, rewrite the title from the new category, submit the
     * list, then set visibility. For example, bindData(null, goods) clears the title's name and
     * disables the "more" callback but still submits goods.
     */
    fun bindData(product: CategoryEntity?, goodsList: List<SaleGoods>) {

        this.product = product
        this.goods = goodsList

        updateTitle()
        refreshAdapter()

        visibility = if (WeeklyBestSellerViewModel.hasEnoughItems(goodsList)) VISIBLE else goneVisibility
    }

    /**
     * Uses the view's own context both to build the intent and to start it.
     */
    private fun openProductDetail(goodsId: Int) {
        val intent = navigator.openTypedList(context, goodsId, null, null, false)
        context.startActivity(intent)
    }

    /**
     * item_id is sent as a String here. The openProductDetail call at the end means every tap both
     * logs and navigates, so moving or removing it changes navigation as well as logging.
     */
    private fun trackClick(position: Int, saleGoods: SaleGoods) {
        EventTracker.logEnumEvent(context,
            EventName.PRODUCT_CLICK,
            bundleOf(
                "ui_name" to "onsale_goods_item",
                "index" to position,
                "item_type" to "goods",
                "item_id" to saleGoods.goodsId.toString(),
                "creative_name" to Gson().toJson(saleGoods.badges.map { it.value }).toString()
            ).apply {
                saleGoods.stamp?.id?.let {
                    putInt("stamp_id", it)
                }
            })
        openProductDetail(saleGoods.goodsId)
    }

    /**
     * Builds the same bundle as trackClick, but only logs and never navigates.
     */
    private fun trackImpression(position: Int, saleGoods: SaleGoods) {
        EventTracker.logEnumEvent(context,
            EventName.PRODUCT_IMPRESSION,
            bundleOf(
                "ui_name" to "onsale_goods_item",
                "index" to position,
                "item_type" to "goods",
                "item_id" to saleGoods.goodsId.toString(),
                "creative_name" to Gson().toJson(saleGoods.badges.map { it.value }).toString()
            ).apply {
                saleGoods.stamp?.id?.let {
                    putInt("stamp_id", it)
                }
            })
    }

    private fun trackMoreClick(context: Context) {
        EventTracker.logEnumEvent(context,
            EventName.UI_CLICK,
            bundleOf(
                "event_name_hint" to "shopping_view",
                "ui_name" to "onsale_more_btn",
            )
        )
    }

    /**
     * A non-ProductListAdapter adapter makes the cast null, and the list is then not submitted.
     */
    private fun refreshAdapter() {
        (recyclerView.adapter as? ProductListAdapter)?.submitList(goods)
    }

    /**
     * The resource string is formatted with the category name. A null category or null name passes
     * an empty argument.
     */
    private fun updateTitle() {
        binding.title =
            resources.getString(
                StringRes.productinformation_buyable_title,
                product?.name.orEmpty()
            )
    }
}
