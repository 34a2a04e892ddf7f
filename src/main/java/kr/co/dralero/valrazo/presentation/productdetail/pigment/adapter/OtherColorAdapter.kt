/*
 * Shows a list of other-color entries, each row bound to its entity through data binding with a
 * small rounded pigment image, and reports a row click as the entity's product id plus the row's
 * adapter position. Diffing treats rows with the same product name as the same item and uses full
 * equality to decide whether that item's contents changed.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemOtherColorBinding
import pigment3.OtherColorEntity
import image.ImageUrlResizer
import imageloader.load
import corner.CornerType
import kr.co.dralero.valrazo.common.extension.dp
import app.res.LayoutIds
import image2.ImageSize

/**
 * clickEvent receives the product id first and the adapter position second.
 */
class OtherColorAdapter(private val clickEvent: (Int, Int) -> Unit) :
    ListAdapter<OtherColorEntity, OtherColorAdapter.OtherColorViewHolder>(DIFF_CALLBACK) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtherColorViewHolder = OtherColorViewHolder(
        LayoutInflater.from(parent.context).inflate(LayoutIds.item_other_color, parent, false)
    )

    override fun onBindViewHolder(holder: OtherColorViewHolder, position: Int) {
        holder.bind(getItem(position), clickEvent, position)
    }

    class OtherColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The inflated layout must be an ItemOtherColorBinding data-binding layout, because a null
         * from bind makes the !! throw when the holder is created.
         */
        private val binding: ItemOtherColorBinding = DataBindingUtil.bind<ItemOtherColorBinding>(itemView)!!

        fun bind(otherColorEntity: OtherColorEntity, clickEvent: (Int, Int) -> Unit, position: Int) {
            binding.viewModel = otherColorEntity

            // The small size variant of the pigment URL is requested before the image is loaded
            // with 4 dp rounded corners.
            val imageUrl = ImageUrlResizer.buildResizedUrl(
                binding.ivPigment.context,
                otherColorEntity.pigmentImageUrl,
                ImageSize.S
            )
            val ivPigment = binding.ivPigment
            ivPigment.load(imageUrl, CornerType.RoundedCorners(dp(4)))

            // The position is read again when the click happens, so it follows the row's current place.
            binding.root.setOnClickListener {
                val currentPosition = adapterPosition
                // NO_POSITION is returned when the holder is no longer tied to an adapter slot,
                // for example while it is being removed, and clicks in that state are dropped.
                if (currentPosition != RecyclerView.NO_POSITION) {
                    clickEvent(otherColorEntity.productId, currentPosition)
                }
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OtherColorEntity>() {
            override fun areContentsTheSame(oldItem: OtherColorEntity, newItem: OtherColorEntity): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: OtherColorEntity, newItem: OtherColorEntity): Boolean {
                // Two entries with the same product name count as one item even if other fields
                // differ, so DiffUtil updates that row in place rather than treating it as a move
                // or insert.
                return oldItem.productName == newItem.productName
            }
        }
    }
}
