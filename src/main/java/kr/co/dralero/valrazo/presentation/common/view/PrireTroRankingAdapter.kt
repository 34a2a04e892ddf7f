/*
 * Shows a list of recommended products in item_makeup_recommend_ranking rows, binding each entity
 * to the row's data-binding variable. Tapping a row calls clickEvent with the product and its
 * position at bind time.
 */
package kr.co.dralero.valrazo.presentation.common.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kr.co.dralero.valrazo.R
import app.databinding.ProductInfoBinding
import app.makeup2.RecommendProductEntity

class PrireTroRankingAdapter(
    private val clickEvent: (RecommendProductEntity, Int) -> Unit
) : ListAdapter<RecommendProductEntity, PrireTroRankingAdapter.RankingViewHolder>(productDiffCallback) {
    class RankingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! throws NullPointerException if the inflated layout has no data binding.
         */
        var binding: ProductInfoBinding = DataBindingUtil.bind<ProductInfoBinding>(itemView)!!

        fun bind(
            product: RecommendProductEntity,
            clickEvent: (RecommendProductEntity, Int) -> Unit,
            position: Int,
        ) {
            binding.option = product
            binding.root.setOnClickListener { clickEvent.invoke(product, position) }
        }
    }

    companion object {
        /**
         * Both checks use equals, so a product whose fields change counts as a removed item plus a
         * new item, not an in-place update.
         */
        private val productDiffCallback = object : DiffUtil.ItemCallback<RecommendProductEntity>() {
            override fun areItemsTheSame(oldItem: RecommendProductEntity, newItem: RecommendProductEntity): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: RecommendProductEntity, newItem: RecommendProductEntity): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: RankingViewHolder, position: Int) {
        holder.bind(getItem(position), clickEvent, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingViewHolder {
        return RankingViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_makeup_recommend_ranking, parent, false)
        )
    }

}
