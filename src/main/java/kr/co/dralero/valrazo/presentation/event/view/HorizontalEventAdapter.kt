/*
 * Shows EventDto items in a horizontal list, inflating one data-bound row per item and passing
 * clicks and impressions to an optional EventItemTouchCallback. onBindViewHolder delegates to
 * bindItem, which binds the item through the view holder and then installs the row's click
 * listener. The holder reports impressions on its own. Both callbacks hand the touched item back
 * together with its position.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemEventBinding
import app.event.content.EventDto
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import app.res.LayoutIds

class HorizontalEventAdapter(
    val listener: EventItemTouchCallback?,
) : ListAdapter<EventDto, HorizontalEventAdapter.EventViewHolder>(DIFF_CALLBACK) {
    /**
     * Kept so click callbacks can pass the list they came from. It is set when the adapter is
     * attached and again on every holder creation, and stays null until one of those happens.
     */
    private var recyclerView: RecyclerView? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): EventViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_event_horizontal, parent, false)
        recyclerView = parent as RecyclerView
        return EventViewHolder(view)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(
        holder: EventViewHolder,
        position: Int,
    ) {
        bindItem(holder, position)
    }

    fun bindItem(
        holder: EventViewHolder,
        position: Int,
    ) {
        val item = getItem(position)
        holder.bind(item)
        // The listener captures this bind's position and item, and a later rebind replaces it.
        // With a null listener a click does nothing.
        holder.itemView.setOnClickListener {
            listener?.onItemReleased(recyclerView, it, position, item)
        }
    }

    inner class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Nullable, so every binding step in bind is skipped when no binding exists.
         */
        private var binding: ItemEventBinding? = DataBindingUtil.bind(itemView)

        fun bind(event: EventDto) {
            binding?.apply {
                setEvent(event)
                // Applies the new event to the views at once rather than on a later frame, so a
                // recycled row does not briefly show the previous item.
                executePendingBindings()
            }
            binding?.root?.setImpressionListener {
                // Impressions pass null instead of the RecyclerView. They read adapterPosition
                // when the impression fires, not the position used at bind time.
                listener?.onItemSelected(null, itemView, adapterPosition, event)
            }
        }
    }

    companion object {
        /**
         * Items match only when the whole DTOs are equal. Matched items then count as unchanged
         * when their index values agree.
         */
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<EventDto>() {
                override fun areItemsTheSame(
                    oldItem: EventDto,
                    newItem: EventDto,
                ): Boolean = oldItem == newItem

                override fun areContentsTheSame(
                    oldItem: EventDto,
                    newItem: EventDto,
                ): Boolean = oldItem.index == newItem.index
            }
    }
}
