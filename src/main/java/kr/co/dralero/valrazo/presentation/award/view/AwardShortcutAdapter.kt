/*
 * Shows award shortcuts as image-and-text rows through a ListAdapter, so the caller supplies data
 * with submitList and DiffUtil works out the changes. Each row binds its texts, image URL and
 * selected state, and a tap passes the shortcut's code to the click callback from the constructor.
 */
package kr.co.dralero.valrazo.presentation.award.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import awardmodel.AwardShortcut
import app.databinding.ImageTextItemBinding
import app.res.LayoutIds

class AwardShortcutAdapter(private val clickEvent: (Int) -> Unit) : ListAdapter<AwardShortcut, AwardShortcutAdapter.ShortcutViewHolder>(
    diffCallback,
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ShortcutViewHolder =
        ShortcutViewHolder(
            LayoutInflater.from(parent.context).inflate(
                LayoutIds.item_award_shortcut_light_mode,
                parent,
                false,
            ),
        )

    override fun onBindViewHolder(
        holder: ShortcutViewHolder,
        position: Int,
    ) {
        getItem(position)?.let { holder.bind(it, clickEvent) }
    }

    companion object {
        /**
         * Rows with the same code count as the same item, so a change to a shortcut's text or
         * selected state refreshes that row in place instead of replacing it. The content check
         * uses the model's equals.
         */
        val diffCallback =
            object : DiffUtil.ItemCallback<AwardShortcut>() {
                override fun areItemsTheSame(
                    oldItem: AwardShortcut,
                    newItem: AwardShortcut,
                ): Boolean {
                    return oldItem.code == newItem.code
                }

                override fun areContentsTheSame(
                    oldItem: AwardShortcut,
                    newItem: AwardShortcut,
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }

    class ShortcutViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The non-null assertion throws during holder creation if the inflated layout is not a
         * data-binding layout.
         */
        private val binding: ImageTextItemBinding = DataBindingUtil.bind(itemView)!!

        fun bind(
            awardShortcut: AwardShortcut,
            clickEvent: (Int) -> Unit,
        ) {
            binding.run {
                thirdText = awardShortcut.thirdText
                firstText = awardShortcut.firstText
                // The secondText variable gets the shortcut's image URL, which may be null when
                // the shortcut has no image.
                secondText = awardShortcut.image?.imageUrl
                setSelected(awardShortcut.selected)
                root.setOnClickListener {
                    clickEvent(awardShortcut.code)
                }
            }
        }
    }
}
