/*
 * Shows skin tone guide rows in a RecyclerView through data binding. Each row gets its guide, the
 * adapter's current selected SkinToneEntity and the click callback. DiffUtil tracks the guide
 * list, but the selection sits beside it in the adapter, so changing the selection rebinds every
 * row instead of going through the diff.
 */
package kr.co.dralero.valrazo.presentation.make_up.selectskintone.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSkinToneGuideBinding
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.domain.pigment.model.SkinToneEntity
import pigment.model.SkinToneGuide

class SkinToneGuideAdapter(
    private val clickEvent: (SkinToneGuide) -> Unit,
): ListAdapter<SkinToneGuide, SkinToneGuideAdapter.SkinToneGuideViewHolder>(
    DIFF_CALLBACK
) {
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SkinToneGuide>() {
            override fun areItemsTheSame(
                oldItem: SkinToneGuide,
                newItem: SkinToneGuide
            ): Boolean {
                // Rows are matched by code, so a guide whose other fields change keeps its row and
                // is rebound rather than removed and re-inserted.
                return oldItem.code == newItem.code
            }

            override fun areContentsTheSame(
                oldItem: SkinToneGuide,
                newItem: SkinToneGuide
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * One value is shared by all rows and stays null until setSelectedSkinTone is first called.
     */
    private var selectedSkinTone : SkinToneEntity? = null

    class SkinToneGuideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * DataBindingUtil.bind returns null if the view was not inflated from a data-binding
         * layout, so constructing the holder then throws here.
         */
        private val binding = DataBindingUtil.bind<ItemSkinToneGuideBinding>(itemView)!!
        fun bind(
            skinToneGuide: SkinToneGuide,
            entity: SkinToneEntity?,
            clickEvent: (SkinToneGuide) -> Unit
        ) {
            binding.setSkinTone(skinToneGuide)
            binding.setSelectedSkinTone(entity)
            // The listener is set again on every bind, so a recycled holder reports the guide it
            // currently shows, not the one it was created for.
            binding.root.setOnClickListener {
                clickEvent(skinToneGuide)
            }
        }
    }

    fun setSelectedSkinTone(skinTone: SkinToneEntity) {
        selectedSkinTone = skinTone
        // DiffUtil only compares guides, so a selection change is invisible to it, and every bound
        // row must be refreshed to show the new selection.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkinToneGuideViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_skin_tone_guide,
            parent,
            false
        )
        return SkinToneGuideViewHolder(view)
    }

    override fun onBindViewHolder(holder: SkinToneGuideViewHolder, position: Int) {
        holder.bind(getItem(position), selectedSkinTone, clickEvent)
    }
}
