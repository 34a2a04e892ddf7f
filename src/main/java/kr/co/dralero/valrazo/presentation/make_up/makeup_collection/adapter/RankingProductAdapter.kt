/*
 * Shows ranking products in a RecyclerView backed by a private list. setProducts replaces that
 * list as a whole and redraws every row. Each row binds the product, shows a price, and passes the
 * product to clickEvent when tapped.
 */
package kr.co.dralero.valrazo.presentation.make_up.makeup_collection.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemRankingProductBinding
import app.res.LayoutIds
import ranking3.RankingProductDetail
import java.util.ArrayList

class RankingProductAdapter(
    private val clickEvent: (RankingProductDetail) -> Unit,
) : RecyclerView.Adapter<RankingProductAdapter.RankingProductViewHolder>() {

    private val items: ArrayList<RankingProductDetail> = ArrayList()

    class RankingProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding: ItemRankingProductBinding = ItemRankingProductBinding.bind(view)
        fun bind(
            product: RankingProductDetail,
            clickEvent: (RankingProductDetail) -> Unit
        ) {
            binding.product = product
            // Prefer the goods price, fall back to the product price
            binding.price = product.goods?.price ?: product.product.price ?: 0
            binding.root.setOnClickListener {
                clickEvent(product)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingProductViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_ranking_product, parent, false)
        return RankingProductViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RankingProductViewHolder, position: Int) {
        with(holder) {
            bind(items[position], clickEvent)
        }
    }

    /**
     * The given products are copied into items, so later changes to the caller's list are not
     * shown until setProducts runs again.
     */
    fun setProducts(products: List<RankingProductDetail>) {
        items.clear()
        items.addAll(products)
        // Every row is rebound because no diff is computed, so no per-item change animations run.
        notifyDataSetChanged()
    }
}
