/*
 * Shows product satisfaction reviews through a ListAdapter, whose DiffUtil callback decides which
 * rows move or rebind when a new list is submitted. Each row binds one review entity to its
 * layout. A tap passes the row's current adapter position to the listener given to the
 * constructor.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SatisfactionBindingBase
import kr.co.dralero.valrazo.presentation.view.setSingleClickListener
import app.product3.SampleGoodsReviewEntity

/**
 * The listener receives only a position. A caller wanting the review has to look it up in its own
 * copy of the list.
 */
class ReviewAdapter(val productClickListener: (position: Int) -> Unit) :
    ListAdapter<SampleGoodsReviewEntity.ProductReviewEntity, ReviewAdapter.ReviewViewHolder>(object :
        DiffUtil.ItemCallback<SampleGoodsReviewEntity.ProductReviewEntity>() {
        /**
         * Identity is judged by the product id.
         */
        override fun areItemsTheSame(
            oldItem: SampleGoodsReviewEntity.ProductReviewEntity,
            newItem: SampleGoodsReviewEntity.ProductReviewEntity
        ): Boolean {
            return oldItem.product.id == newItem.product.id
        }

        /**
         * Contents are judged by name, satisfaction ratio and display flag. A change to any of them
         * triggers a rebind.
         */
        override fun areContentsTheSame(
            oldItem: SampleGoodsReviewEntity.ProductReviewEntity,
            newItem: SampleGoodsReviewEntity.ProductReviewEntity
        ): Boolean {
            return with(oldItem) {
                product.name == newItem.product.name
                    && satisfactionRatio == newItem.satisfactionRatio
                    && display == newItem.display
            }
        }

    }) {

    inner class ReviewViewHolder(private val binding: SatisfactionBindingBase) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, review: SampleGoodsReviewEntity.ProductReviewEntity) {
            binding.setSatisfaction(review)
            // The click reports the holder's current adapter position, not the item itself.
            binding.root.setSingleClickListener {
                val currentPosition = adapterPosition
                // adapterPosition is NO_POSITION while the holder is not tied to a current item,
                // for example just after its item was removed. Such taps are ignored so the
                // listener never gets -1.
                if (currentPosition != RecyclerView.NO_POSITION) productClickListener(currentPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        val binding = SatisfactionBindingBase.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ReviewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        // getItem reads from the list the ListAdapter currently holds, which is the last submitted
        // list once its diff has been applied.
        holder.bind(position, getItem(position))
    }
}
