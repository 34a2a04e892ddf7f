/*
 * Shows a titled, horizontally scrolling row of product cards, stacked vertically on a white
 * background with the title binding above a FadingEdgeRecyclerView. Callers push data through
 * bind, which stores the name for the title, submits the list to a PopularProductsAdapter and sets
 * visibility from ProductDetailViewModel2.hasItems. The adapter reports card clicks and
 * impressions back through two lambdas. A click opens a new activity through the ListNavigator and
 * then logs an event. Both clicks and impressions log the card's position and encryptedProductId
 * under the same ui_name.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.recommend.matchedProducts

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import app.databinding.ComponentContentsTitleBinding
import kr.co.dralero.valrazo.common.extension.toPx
import kr.co.dralero.valrazo.presentation.common.custom.FadingEdgeRecyclerView
import kr.co.dralero.valrazo.presentation.custom.HorizontalFlexboxLayoutManager
import kr.co.dralero.valrazo.presentation.common.custom.SpacingItemDecoration
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.popularProducts.PopularProductsAdapter
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel2
import kr.co.dralero.valrazo.presentation.view.ViewStyle
import app.navigation.ListNavigator
import app.product4.ProductCardEntity
import app.res.StringRes

class MatchedProductsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with attachToRoot false and added by hand in init, so the title is the first child
     * and the list is added after it.
     */
    private val binding = ComponentContentsTitleBinding.inflate(LayoutInflater.from(context), this, false)
    private val recyclerView = FadingEdgeRecyclerView(context)
    private val intentFactory: ListNavigator = ProductDetailActivity.DefaultIntentFactory()
    /**
     * Kept only so updateTitle can read it; a null name is formatted into the title as an empty
     * string.
     */
    private var productName: String? = null

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)

        binding.setStyle(ViewStyle.Medium)
        addView(binding.root)

        recyclerView.apply {
            // Turning clipToPadding off lets cards scroll into the padding area instead of being
            // cut at its edge.
            clipToPadding = false
            isNestedScrollingEnabled = false
            overScrollMode = OVER_SCROLL_NEVER
            setHorizontalFadingEdgeEnabled(true)
            layoutManager = HorizontalFlexboxLayoutManager(context)
            setDisableLeftFadingEdge(true)
            // The horizontal values are passed to SpacingItemDecoration as a Rect, together with a
            // separate 10.toPx() value.
            val spacing = Rect(
                20.toPx(),
                0,
                20.toPx(),
                0
            )
            addItemDecoration(SpacingItemDecoration(spacing, 10.toPx()))
            // The impression callback drops the View argument and swaps the order to (product,
            // position), so onProductImpression can share its signature with onProductClick.
            adapter = PopularProductsAdapter(
                { product, position -> onProductClick(product, position) },
                { _, position, productCard -> onProductImpression(productCard, position) }
            )
        }

        addView(recyclerView)
        // One bind with no name and no products sets the title, the empty list and the visibility
        // before any caller binds real data.
        bind(null, emptyList())
    }

    fun bind(productName: String?, products: List<ProductCardEntity>) {
        this.productName = productName
        updateTitle()
        updateAdapter(products)
        // Visibility is computed after the list is submitted, so the row can be shown or hidden on
        // every bind.
        visibility = if (ProductDetailViewModel2.hasItems(products)) View.VISIBLE else View.GONE
    }

    private fun onProductClick(product: ProductCardEntity, position: Int) {
        // Navigation starts before the click event is logged.
        openProductDetail(product)
        EventTracker.logEnumEvent(
            context, AnalyticsLogger.EventName.PRODUCT_CLICK,
            bundleOf(
                "ui_name" to "ingredient_matched_product_item",
                "item_type" to "product",
                "index" to position,
                "item_id" to product.encryptedProductId
            )
        )
    }

    private fun onProductImpression(product: ProductCardEntity, position: Int) {
        EventTracker.logEnumEvent(
            context, AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
            bundleOf(
                "ui_name" to "ingredient_matched_product_item",
                "index" to position,
                "item_id" to product.encryptedProductId,
                "item_type" to "product"
            )
        )
    }

    private fun openProductDetail(product: ProductCardEntity) {
        val intent = intentFactory.openNamedList(context, product.encryptedProductId, null, null, false)
        context.startActivity(intent)
    }

    /**
     * The safe cast means submitList is skipped if the adapter is ever replaced by another type;
     * ListAdapter diffs the new list against the current one.
     */
    private fun updateAdapter(products: List<ProductCardEntity>) {
        (recyclerView.adapter as? PopularProductsAdapter)?.submitList(products)
    }

    private fun updateTitle() {
        // The product name fills the format argument of the string resource, so the title changes
        // whenever bind passes a new name.
        binding.setTitle(resources.getString(StringRes.productdetail_recommend_matched_product, productName.orEmpty()))
    }

    companion object
}
