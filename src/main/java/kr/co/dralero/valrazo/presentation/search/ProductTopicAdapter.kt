/*
 * Holds product topics for a RecyclerView and highlights one slot at a time. Slot 0 is a null
 * entry that stands for no topic. addTopics must run first to create that slot, and replaceTopics
 * then swaps everything after it. selectTopic moves the highlight by refreshing only the old and
 * new rows. onBindViewHolder styles each row as selected or not and hands the topic, position and
 * click listener to the data binding.
 */
package kr.co.dralero.valrazo.presentation.search

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import api.dto.ProductTopic
import app.databinding.IngredientTopicItemBinding
import app.res.ColorRes
import app.res.DrawableRes

class ProductTopicAdapter(private val clickListener: OnTopicClickListener) : RecyclerView.Adapter<ProductTopicAdapter.TopicViewHolder>() {
    private val topics: MutableList<ProductTopic?> = ArrayList()
    /**
     * Starts at 0, so the null slot is highlighted until a topic is chosen.
     */
    private var selectedIndex: Int = 0

    class TopicViewHolder(private val binding: IngredientTopicItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(topic: ProductTopic?, position: Int, clickListener: OnTopicClickListener) {
            binding.topic = topic
            binding.position = position
            binding.listener = clickListener
        }

        fun getBinding(): IngredientTopicItemBinding {
            return binding
        }

    }

    fun selectTopic(topic: ProductTopic?) {
        val oldIndex: Int = selectedIndex
        // A topic that is not in the list gives -1 from indexOf, so no position matches it in
        // onBindViewHolder.
        selectedIndex = if (topic == null) 0 else topics.indexOf(topic)
        notifyItemChanged(oldIndex)
        notifyItemChanged(selectedIndex)
    }

    fun indexOfTopic(productTopic: ProductTopic): Int = topics.indexOf(productTopic)

    // The first slot is left empty (null topic)
    fun addTopics(list: List<ProductTopic>) {
        // Does not notify the adapter, so the caller must refresh it if rows are already shown.
        topics.add(0, null)
        topics.addAll(list)
    }

    fun replaceTopics(list: List<ProductTopic>) {
        // Keeps index 0, the null slot. On an empty list subList(1, 0) throws, so addTopics must
        // have run first.
        topics.subList(1, topics.size).clear()
        topics.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val binding = IngredientTopicItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TopicViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        // Both branches set all three styles, so a recycled holder never keeps the previous row's
        // look.
        if (selectedIndex == position) {
            holder.getBinding().topicText.setBackgroundResource(DrawableRes.background_primary3_fill_corner_100)
            holder.getBinding().topicText.setTextColor(ContextCompat.getColor(holder.itemView.context, ColorRes.white))
            holder.getBinding().topicText.setTypeface(null, Typeface.BOLD)
        } else {
            holder.getBinding().topicText.setBackgroundResource(DrawableRes.background_gray9_line_corner_100)
            holder.getBinding().topicText.setTextColor(ContextCompat.getColor(holder.itemView.context, ColorRes.gray3))
            holder.getBinding().topicText.setTypeface(null, Typeface.NORMAL)
        }
        holder.bind(topics[position], position, clickListener)
    }

    override fun getItemCount(): Int {
        return topics.size
    }

    interface OnTopicClickListener {
        fun onTopicClick(view: View, position: Int, topic: ProductTopic)
    }

    companion object


}
