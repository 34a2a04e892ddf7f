/*
 * Renders search result products in a RecyclerView, each row hosting a Compose view with the
 * product and possibly recently viewed recommendations. All rows read the shared
 * RecentlyViewedViewModel state; when a row's recommendation succeeds it sends a SkippedAnimated
 * intent, and later compositions for that product id pass shouldLoadRecommendProduct as false when
 * the view model reports it skipped. addProducts appends to the ArrayList given to the
 * constructor, and setHighlightRegexp stores the pattern; both then redraw every row.
 */
package kr.co.dralero.valrazo.presentation.common.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemComposeSearchProductBinding
import app.product4.ProductCardEntity
import kr.co.dralero.valrazo.presentation.recentlyviewed.RecentlyViewedViewModel
import kr.co.dralero.valrazo.presentation.search.view.compose.ProductListItemWithRecentlyViewedRecommendProduct
import kr.co.dralero.valrazo.R

/**
 * Both mutators refresh the whole list with notifyDataSetChanged, which lint would otherwise flag.
 */
@SuppressLint("NotifyDataSetChanged")
class SearchProductAdapter(
    private val context: Context,
    private val products: ArrayList<ProductCardEntity>,
    private val recentlyViewedRecommendProductViewModel: RecentlyViewedViewModel,
    private val clickListener: ProductClickListener,
    private val requestDisallowInterceptTouchEvent: (Boolean) -> Unit,
    private val onProductImpression: (Int, ProductCardEntity) -> Unit
) : RecyclerView.Adapter<SearchProductAdapter.ProductViewHolder>() {

    /**
     * Stays null until setHighlightRegexp is called. It is a plain field read only when a row's
     * content is set, so a new value reaches rows only through the rebind that the setter
     * triggers.
     */
    private var highlightRegexp: String? = null

    override fun getItemCount(): Int {
        return products.size
    }

    fun addProducts(products: List<ProductCardEntity>) {
        this.products.addAll(products)
        notifyDataSetChanged()
    }

    fun bindProduct(holder: ProductViewHolder, position: Int) {
        val product = products[position]

        holder.bind(product)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder(LayoutInflater.from(context).inflate(R.layout.item_compose_search_product, parent, false))
    }

    fun setHighlightRegexp(highlightRegexp: String) {
        this.highlightRegexp = highlightRegexp
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        bindProduct(holder, position)
    }

    inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemComposeSearchProductBinding.bind(view)

        init {
            // Disposes the composition when the row leaves the window or its holder is released
            // from the pool, so each rebind starts fresh content.
            binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        }

        /**
         * Every bind replaces the row's Compose content with content for the given product.
         */
        fun bind(product: ProductCardEntity) = binding.composeView.setContent {
            Column {
                val recommendProductState by recentlyViewedRecommendProductViewModel.state.collectAsStateWithLifecycle()
                // Kept across recompositions so the same checker instance is reused
                val isBodyItem = remember {
                    { productId: Int -> recentlyViewedRecommendProductViewModel.isSkippedAnimated(productId) }
                }
                ProductListItemWithRecentlyViewedRecommendProduct(
                    product = product,
                    recommendedProductState = recommendProductState,
                    highlightRegexp = highlightRegexp,
                    shouldLoadRecommendProduct = product.productId?.let { !isBodyItem(it) } ?: true,
                    onClick = { clickListener.onProductClick(product, adapterPosition) },
                    successHandler = { productId ->
                        recentlyViewedRecommendProductViewModel.handleIntent(RecentlyViewedViewModel.RecentlyViewedIntent.SkippedAnimated(productId))
                    },
                    requestDisallowInterceptTouchEvent = requestDisallowInterceptTouchEvent,
                    onImpression = { onProductImpression(adapterPosition, product) }
                )
            }
        }
    }

    interface ProductClickListener {
        fun onProductClick(product: ProductCardEntity, position: Int)
    }
}
