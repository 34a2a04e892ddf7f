/*
 * Shows review topics in a RecyclerView, mixing topic rows with spacer rows as chosen by each
 * ItemType's viewType. Submitted lists are diffed by DIFF_CALLBACK on topic id and filter state.
 * Topic rows get the topic, selected state, position and click listener through data binding and
 * report impressions through onImpressionEvent; spacer rows are never bound.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewTopic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductTopicItemBinding
import app.databinding.ItemSpaceBinding
import api.dto.ProductTopic
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener

class ReviewTopicAdapter(
    private val itemClickListener: ItemClickListener,
    val onImpressionEvent: (View, Int, String?) -> Unit
) : ListAdapter<ReviewTopicAdapter.ItemType, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun getItemViewType(position: Int) = getItem(position).viewType

    /**
     * Only topic rows are bound, and an item with a null topic is skipped; the position given to
     * bind and to the impression callback is the one at bind time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            val item = getItem(position)
            val productTopic = item.productTopic ?: return
            val isFilterOn = item.isFilterOn
            (holder as TopicViewHolder).bind(productTopic, isFilterOn, position)
            holder.binding.root.setImpressionListener {
                onImpressionEvent(holder.binding.root, position, productTopic.id)
            }
        }
    }

    // View type 0 is a topic item, 1 is a spacer item.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than 0 or 1 throws, so every submitted ItemType must use one of them.
        return when (viewType) {
            0 -> {
                val binding = ProductTopicItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)!!
                TopicViewHolder(binding, itemClickListener)
            }
            1 -> {
                val binding = ItemSpaceBinding.inflate(LayoutInflater.from(parent.context), parent, false)!!
                SpacerViewHolder(binding)
            }
            else -> throw IllegalStateException("Not supported view type. [$viewType]")
        }
    }

    class TopicViewHolder(
        val binding: ProductTopicItemBinding,
        private val itemClickListener: ItemClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Passes the topic, the filter state as the selected flag, the list position and the click
         * listener into the layout's binding variables.
         */
        fun bind(
            productTopic: ProductTopic,
            isFilterOn: Boolean,
            position: Int
        ) {
            binding.apply {
                setStatus(productTopic)
                setSelected(isFilterOn)
                setIndex(position)
                setReviewTopic(itemClickListener)
            }
        }
    }

    class SpacerViewHolder(binding: ItemSpaceBinding) : RecyclerView.ViewHolder(binding.root)

    interface ItemClickListener {
        fun onItemClick(productTopic: ProductTopic, position: Int)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ItemType>() {
            override fun areItemsTheSame(
                oldItem: ItemType,
                newItem: ItemType
            ): Boolean {
                return isSameItem(oldItem, newItem)
            }

            override fun areContentsTheSame(
                oldItem: ItemType,
                newItem: ItemType
            ): Boolean {
                return isSameContent(oldItem, newItem)
            }

            // A spacer item never counts as the same item.
            fun isSameItem(oldItem: ItemType, newItem: ItemType): Boolean {
                // Returning false for a new spacer makes DiffUtil treat every spacer as removed
                // and re-inserted on each submit.
                if (newItem.viewType == 1) return false

                // Compares topic ids only; two items whose topics are null or have null ids count
                // as the same.
                return oldItem.productTopic?.id == newItem.productTopic?.id
            }

            fun isSameContent(oldItem: ItemType, newItem: ItemType): Boolean {
                if (newItem.viewType == 1) return false

                // Other ProductTopic fields are not compared, so their changes alone don't rebind;
                // e.g. id "a" going from filter off to on is the same item with changed content,
                // so the row rebinds.
                return oldItem.productTopic?.id == newItem.productTopic?.id &&
                    oldItem.isFilterOn == newItem.isFilterOn
            }
        }
    }

    data class ItemType(val productTopic: ProductTopic?, val viewType: Int, val isFilterOn: Boolean)
}
