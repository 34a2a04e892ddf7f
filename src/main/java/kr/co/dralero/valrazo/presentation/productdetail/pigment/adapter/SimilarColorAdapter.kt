/*
 * Lists similar-pigment products through a ListAdapter. Callers hand in lists with submitList, and
 * DIFF_CALLBACK decides which rows are added, moved or rebound. Each row receives its entity
 * through data binding, a small rounded product image, and a click handler that reports the
 * product id and the bound position to clickEvent.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.SimilarColorItemBinding
import image.ImageUrlResizer
import image2.ImageSize
import corner.CornerType
import app.image2.ImageLoader
import kr.co.dralero.valrazo.common.extension.dpToPx
import pigment3.SimilarPigmentProductEntity
import app.res.LayoutIds

/**
 * clickEvent is called with (productId, position), in that order.
 */
class SimilarColorAdapter(
    private val clickEvent: (Int, Int) -> Unit
) :
    ListAdapter<SimilarPigmentProductEntity, SimilarColorAdapter.SimilarColorViewHolder>(
        DIFF_CALLBACK
    ) {

    class SimilarColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = DataBindingUtil.bind<SimilarColorItemBinding>(itemView)!!

        fun bind(
            similarColorEntity: SimilarPigmentProductEntity,
            clickEvent: (Int, Int) -> Unit,
            position: Int
        ) {

            // Gives the entity to the layout's binding variable so the layout's own expressions
            // can read its fields.
            binding.setSimilarColor(similarColorEntity)

            with(binding) {
                ImageLoader.load(
                    ivPigment,
                    ImageUrlResizer.buildResizedUrl(
                        context = ivPigment.context,
                        imageUrl = similarColorEntity.pigmentImageUrl,
                        size = ImageSize.S
                    ),
                    CornerType.RoundedCorners(4.dpToPx())
                )
                // The whole row is clickable. The position is the one captured at bind time, not a
                // value looked up when the tap happens.
                binding.root.setOnClickListener {
                    clickEvent.invoke(similarColorEntity.productId, position)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: SimilarColorViewHolder, position: Int) {
        holder.bind(getItem(position), clickEvent, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimilarColorViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.item_similar_color, parent, false)
        return SimilarColorViewHolder(view)
    }

    companion object {
        /**
         * Row identity is the productName. If the old and new lists both hold an entry named X,
         * DiffUtil treats it as the same row and then asks areContentsTheSame whether to rebind
         * it.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SimilarPigmentProductEntity>() {
            override fun areItemsTheSame(
                oldItem: SimilarPigmentProductEntity,
                newItem: SimilarPigmentProductEntity
            ): Boolean {
                return oldItem.productName == newItem.productName
            }

            override fun areContentsTheSame(
                oldItem: SimilarPigmentProductEntity,
                newItem: SimilarPigmentProductEntity
            ): Boolean {
                // Relies on the entity's equals. A false result makes DiffUtil rebind that row
                // with the new item.
                return oldItem == newItem
            }
        }
    }
}
