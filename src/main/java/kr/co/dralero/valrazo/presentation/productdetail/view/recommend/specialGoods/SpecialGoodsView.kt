/*
 * Shows a titled, horizontally scrolling list of sale goods that opens a product screen when an
 * item is tapped. The constructor adds the title first and the list below it. It then calls
 * setData with an empty list, so the view starts in the state setData gives for no goods. Each
 * later setData call stores the list, submits it to the ProductListAdapter and switches the whole
 * view between VISIBLE and GONE. Adapter callbacks send item taps to openProductDetail and
 * trackClick, and impressions to trackImpression.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.recommend.specialGoods

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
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
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.SpecialPriceGoodsViewModel
import kr.co.dralero.valrazo.presentation.view.ViewStyle
import app.ui.listener.SaleGoods
import app.navigation.ListNavigator
import app.res.StringRes
import androidx.core.os.bundleOf

/**
 * Horizontal row of special-price goods under a title. It is shown only when
 * SpecialPriceGoodsViewModel.hasItems accepts the list passed to setData.
 */
class SpecialGoodsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated without attaching, then added as the first child in init, which keeps the title
     * above the list in this vertical layout.
     */
    private val binding = ComponentContentsTitleBinding.inflate(LayoutInflater.from(context), this, false)
    private val recyclerView = FadingEdgeRecyclerView(context)
    /**
     * Holds the list last passed to setData. It is declared before init, so it is already
     * initialized when init calls setData.
     */
    private var goods: List<SaleGoods> = listOf()
    private val navigator: ListNavigator = ProductDetailActivity.DefaultIntentFactory()

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        val title = resources.getString(StringRes.productdetail_recommend_special_goods)
        binding.style = ViewStyle.Medium
        binding.title = title
        addView(binding.root)

        // With clipToPadding off, items can draw into the list's padding area while scrolling
        // instead of being cut at the padding edge.
        recyclerView.clipToPadding = false
        // Turning off nested scrolling keeps this list from taking part in nested scrolling with
        // an enclosing scrolling parent.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.overScrollMode = OVER_SCROLL_NEVER
        recyclerView.isHorizontalFadingEdgeEnabled = true
        recyclerView.layoutManager =
            HorizontalFlexboxLayoutManager(context)
        // Horizontal fading edges are enabled above, then the custom setter turns off the left
        // one.
        recyclerView.setDisableLeftFadingEdge(true)

        recyclerView.addItemDecoration(SpacingItemDecoration(Rect(20.dp, 0, 20.dp, 0), 10.dp))

        // A tap opens the product screen before logging the click. An impression only logs.
        recyclerView.adapter = ProductListAdapter(
            onItemClick = { view, position, saleGoods ->
                openProductDetail(recyclerView, saleGoods)
                trackClick(position, saleGoods)
            },
            onImpressionEvent = { view, position, saleGoods -> trackImpression(position, saleGoods) })

        addView(recyclerView)
        // Runs the visibility check on an empty list, so the initial visibility is whatever
        // hasItems returns for no goods.
        setData(listOf())
    }

    /**
     * Submits the list even when it is then hidden. For example, if hasItems rejects a one-item
     * list, that item still reaches the adapter but the view is GONE.
     */
    fun setData(goodsList: List<SaleGoods>) {
        this.goods = goodsList
        refreshAdapter()
        visibility = if (SpecialPriceGoodsViewModel.hasItems(goodsList)) VISIBLE else goneVisibility
    }

    companion object {
        private const val goneVisibility = View.GONE
    }

    /**
     * Builds the intent from the tapped item's goodsId using the list's context, then starts it
     * from that same context.
     */
    private fun openProductDetail(view: FadingEdgeRecyclerView, item: SaleGoods) {
        val intent = navigator.openTypedList(view.context, item.goodsId, null, null, false)
        view.context.startActivity(intent)
    }

    /**
     * creative_name is the badge values serialized as a JSON array; badges with values "A" and "B"
     * give ["A","B"]. stamp_id is added only when both stamp and its id are non-null.
     */
    private fun trackClick(position: Int, saleGoods: SaleGoods) {
        EventTracker.logEnumEvent(context,
            EventName.PRODUCT_CLICK,
            bundleOf(
                "ui_name" to "special_price_goods_item",
                "index" to position,
                "item_type" to "goods",
                "item_id" to saleGoods.goodsId,
                "creative_name" to Gson().toJson(saleGoods.badges.map { it.value }).toString()
            ).apply {
                saleGoods.stamp?.id?.let {
                    putInt("stamp_id", it)
                }
            })
    }

    /**
     * Uses the same bundle as trackClick; only the event name differs.
     */
    private fun trackImpression(position: Int, saleGoods: SaleGoods) {
        EventTracker.logEnumEvent(context,
            EventName.PRODUCT_IMPRESSION,
            bundleOf(
                "ui_name" to "special_price_goods_item",
                "index" to position,
                "item_type" to "goods",
                "item_id" to saleGoods.goodsId,
                "creative_name" to Gson().toJson(saleGoods.badges.map { it.value }).toString()
            ).apply {
                saleGoods.stamp?.id?.let {
                    putInt("stamp_id", it)
                }
            })
    }

    /**
     * If the adapter is not a ProductListAdapter, the cast yields null and nothing is submitted.
     */
    private fun refreshAdapter() {
        (recyclerView.adapter as? ProductListAdapter)?.submitList(goods)
    }
}
