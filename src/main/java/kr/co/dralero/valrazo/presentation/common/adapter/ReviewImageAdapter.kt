/*
 * Binds each review image into an inflated item layout through data binding and forwards item taps
 * to an optional listener. Holders are built from item_review_image, and onBindViewHolder passes
 * through bindReviewImage to the holder's bind. The adapter keeps a mutable selectedPosition. On
 * each tap the listener receives the adapter, that stored position and the tapped position, so it
 * can compare the old selection with the new one.
 */
package kr.co.dralero.valrazo.presentation.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReviewImageItemBinding
import app.res.LayoutIds
import review3.ReviewImage

class ReviewImageAdapter(
    private val context: Context,
    val reviewImageUrlList: ArrayList<ReviewImage>,
    private val listener: OnReviewImageClickListener?
) : RecyclerView.Adapter<ReviewImageAdapter.ReviewImageViewHolder>() {

    private fun bindReviewImage(holder: ReviewImageViewHolder, position: Int) {
        val reviewImageUrl = reviewImageUrlList[position]
        holder.bind(reviewImageUrl, position, listener)
    }

    /**
     * Inner so the click handler can read the adapter's selectedPosition and pass the adapter
     * itself as this@ReviewImageAdapter.
     */
    inner class ReviewImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The non-null assertion throws if the inflated view yields no binding, so the layout must
         * be a data-binding layout.
         */
        private val binding: ReviewImageItemBinding =
            DataBindingUtil.bind<ReviewImageItemBinding>(itemView)!!

        fun bind(
            reviewImageUrl: ReviewImage,
            position: Int,
            listener: OnReviewImageClickListener?
        ) {
            binding.reviewImage = reviewImageUrl
            // Applies the new image at once rather than on the next frame, so a recycled view does
            // not briefly show the previous item.
            binding.executePendingBindings()
            itemView.setOnClickListener {
                // selectedPosition is read when the tap happens, not at bind time. With a null
                // listener, a tap does nothing.
                listener?.onReviewImageClicked(
                    this@ReviewImageAdapter,
                    selectedPosition,
                    position
                )
            }
        }
    }

    override fun getItemCount() = reviewImageUrlList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewImageViewHolder {
        return ReviewImageViewHolder(
            (LayoutInflater.from(context)
                .inflate(LayoutIds.item_review_image, parent, false))!!
        )
    }

    override fun onBindViewHolder(holder: ReviewImageViewHolder, position: Int) {
        bindReviewImage(holder, position)
    }

    /**
     * Starts as null, so until a caller sets it, taps report a null lastPosition. The adapter
     * itself only reads this value.
     */
    var selectedPosition: Int? = null

    interface OnReviewImageClickListener {
        fun onReviewImageClicked(adapter: ReviewImageAdapter, lastPosition: Int?, thisPosition: Int)
    }
}
