/*
 * Shows a list of Pigment images in a RecyclerView and passes taps and impressions to two
 * callbacks supplied by the caller. setPigments replaces the whole list and redraws every row.
 * onCreateViewHolder inflates each row, and onBindViewHolder fills it with the pigment at that
 * position, wires its click handler and then registers an impression callback. Both callbacks
 * receive the item together with the position it had when the row was bound.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.PigmentImageItemBinding
import image.ImageUrlResizer
import image2.ImageSize
import corner.CornerType
import app.image2.ImageLoader
import kr.co.dralero.valrazo.common.extension.dpToPx
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.pigment.model.Pigment
import app.res.LayoutIds

class PigmentImageAdapter(
    private val clickEvent: (position: Int, item: Pigment) -> Unit,
    private val impressionEvent: (position: Int, item: Pigment) -> Unit
) : RecyclerView.Adapter<PigmentImageAdapter.PigmentImageViewHolder>() {

    /**
     * The adapter's own list. Only setPigments changes it, and the caller's list object is never
     * kept, only its elements.
     */
    private val pigments = mutableListOf<Pigment>()

    class PigmentImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // bind() returns null for a view without a data-binding layout, so the !! makes a row
        // inflated from any other layout fail as soon as the holder is built.
        val binding = DataBindingUtil.bind<PigmentImageItemBinding>(itemView)!!

        // The position is captured by the click lambda, so a tap reports the index this row had at
        // bind time.
        fun bind(syroRex: Pigment, position: Int, clickEvent: (Int, Pigment) -> Unit) {
            with(binding) {
                // Loads the small (S) variant of the image URL with 4dp rounded corners, which
                // dpToPx converts to pixels for the device.
                ImageLoader.load(
                    ivImage,
                    ImageUrlResizer.buildResizedUrl(
                        context = binding.ivImage.context,
                        imageUrl = syroRex.pigmentImageUrl,
                        size = ImageSize.S
                    ),
                    CornerType.RoundedCorners(4.dpToPx())
                )

                with(syroRex) {
                    // Clears the nickname when no writer is present
                    binding.nickname = writer?.nickname
                    ivImage.setOnClickListener {
                        clickEvent.invoke(position, syroRex)
                    }
                }

                // The best badge has its own public method, so it can be set without reloading the
                // image or rewiring the click.
                bindPigmentInfo(syroRex)
            }
        }

        fun bindPigmentInfo(pigment: Pigment) {
            binding.isBestBadge = pigment.isBestBadge
        }
    }

    fun setPigments(pigments: List<Pigment>) {
        this.pigments.clear()
        this@PigmentImageAdapter.pigments.addAll(pigments)
        // No diff is computed, so every visible row is rebound. Without this call the RecyclerView
        // would keep showing the old items.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PigmentImageViewHolder, position: Int) {
        holder.bind(pigments[position], position, clickEvent)
        bindImpressionListener(holder, position)
    }

    override fun getItemCount() = pigments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PigmentImageViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutIds.item_pigment_image, parent, false)
        return PigmentImageViewHolder(view)
    }

    /**
     * Both the item and the position are captured when the row is bound, so the impression reports
     * those values even if the list changes later.
     */
    private fun bindImpressionListener(holder: PigmentImageViewHolder, position: Int) {
        val item = pigments[position]
        holder.binding.root.setImpressionListener { impressionEvent.invoke(position, item) }
    }
}
