/*
 * Lists review images in a RecyclerView. When totalCount exceeds the number of images given, the
 * last cell becomes a "more" entry. onBindViewHolder passes the image, the total and the more flag
 * to the item binding along with a click handler. That handler calls onMoreClick for the more cell
 * and onImageClick with the image and position for every other cell.
 */
package kr.co.dralero.valrazo.presentation.review.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ReviewImageCollectionBinding
import kr.co.dralero.valrazo.R
import review3.ReviewImage

class ReviewImageAdapter(
        private val imageUrls: List<ReviewImage>,
        private val clickListener: OnImageActionListener
) : RecyclerView.Adapter<ReviewImageAdapter.ImageViewHolder>() {

    /**
     * Clicks on ordinary cells come through onImageClick with the image and its adapter position.
     * Clicks on the more cell come through onMoreClick.
     */
    interface OnImageActionListener {
        fun onImageClick(reviewImage: ReviewImage, position: Int)
        fun onMoreClick()
    }

    /**
     * The caller sets this. At the default of 0 no cell is ever a more button. The value is read
     * when a cell binds, so changing it affects only cells bound afterwards.
     */
    var totalCount: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemBinding = DataBindingUtil.inflate<ReviewImageCollectionBinding>(
                layoutInflater,
                R.layout.item_review_image_collection,
                parent,
                false
        )
        return ImageViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val reviewImageUrl = imageUrls[position]
        // For example, with 5 images and totalCount 12, position 4 is the more cell. With
        // totalCount 5, no position is. The lambda becomes a View.OnClickListener through SAM
        // conversion.
        holder.bind(reviewImageUrl, totalCount, position.isMoreButton){
            if (position.isMoreButton) {
                clickListener.onMoreClick()
            } else {
                clickListener.onImageClick(reviewImageUrl, position)
            }
        }
    }

    // The last item acts as a "more" button when there are more images than are listed.
    val Int.isMoreButton: Boolean
        get() = totalCount > imageUrls.size && this == imageUrls.size - 1

    override fun getItemCount(): Int {
        return imageUrls.size
    }

    /**
     * The holder only assigns binding variables. How the more state and count are drawn is decided
     * by the item layout.
     */
    class ImageViewHolder(private val binding: ReviewImageCollectionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(imageUrl: ReviewImage, totalCount: Int, isMoreButton: Boolean, clickListener: View.OnClickListener) {
            binding.imageUrl = imageUrl
            binding.totalCount = totalCount
            binding.isMoreButton = isMoreButton
            binding.clickListener = clickListener
        }
    }
}
