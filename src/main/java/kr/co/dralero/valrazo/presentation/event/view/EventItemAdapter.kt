/*
 * Shows a paged list of event rows, each bound to an EventItem from a PagingDataAdapter. When
 * Paging has not loaded an item yet (getItem returns null), the row is cleared. Otherwise the
 * item, a computed period label, an impression listener and a click listener are bound. The click
 * and impression callbacks report the RecyclerView that was stored in onAttachedToRecyclerView, so
 * attachment must happen before any bind. formatPeriod builds the label: open events get a
 * remaining-time string with font-color markup, and every other status gets a start-to-end date
 * range.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.icu.util.Calendar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.EventItemBinding
import app.category.model.EventEntity.EventStatus
import app.category.selection.EventItem
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import app.res.LayoutIds
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class EventItemAdapter(
    private val listener: OnItemClickListener?
) : PagingDataAdapter<EventItem, EventItemAdapter.EventItemViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows count as the same item when eventId matches. A redraw is needed only when equals
         * reports a change, so whether that compares every field depends on EventItem's equals.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<EventItem>() {
            override fun areContentsTheSame(oldItem: EventItem, newItem: EventItem): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: EventItem, newItem: EventItem): Boolean {
                return oldItem.eventId == newItem.eventId
            }
        }
    }

    /**
     * Set when the adapter is attached and read inside the click and impression callbacks. Reading
     * it before attachment throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: EventItemViewHolder, position: Int) {
        // A null item is a placeholder that has not loaded yet. Its row is cleared so a recycled
        // view does not keep showing a previous event or firing its callbacks.
        when (val model = getItem(position)) {
            null -> holder.clear()
            else -> holder.apply {
                // The position and model are captured at bind time, so an impression reports the
                // position this row had when it was bound.
                holder.binding.root.setImpressionListener {
                    listener?.onImpression(recyclerView, binding.root, position, model)
                }
                bind(model, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventItemViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(LayoutIds.item_event, parent, false)
        return EventItemViewHolder(itemView)
    }

    inner class EventItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The non-null assertion throws at creation if item_event is not a data-binding layout.
         */
        val binding = DataBindingUtil.bind<EventItemBinding>(itemView)!!

        fun bind(event: EventItem, position: Int) {
            binding.let { binding ->
                binding.event = event
                // If either date string fails to parse, the label falls back to an empty string
                // instead of failing the bind.
                binding.periodText = try {
                    formatPeriod(event)
                } catch (e: ParseException) {
                    ""
                }
                // Applies the new values at once, so the row is measured with this item's data
                // rather than the one it was last recycled from.
                binding.executePendingBindings()
                itemView.setOnClickListener {
                    // it is the clicked view. position is the value captured at bind time.
                    listener?.onItemClick(recyclerView, it, position, event)
                }
            }
        }

        /**
         * Also replaces the impression listener with a no-op, so a placeholder row reports no
         * impressions.
         */
        fun clear() {
            binding.event = null
            binding.periodText = null
            binding.executePendingBindings()
            itemView.setOnClickListener(null)
            binding.root.setImpressionListener { }
        }
    }

    /**
     * Both dates are parsed as local-time strings without a zone. A null parse result is turned
     * into a ParseException, so the caller sees only that one failure type.
     */
    private fun formatPeriod(eventItem: EventItem): String {
        val databaseDateTimeFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss",
            Locale.getDefault()
        )
        val startDateTime =
            databaseDateTimeFormat.parse(eventItem.startDateTime) ?: throw ParseException(
                "Start datetime is null", 0
            )
        val endDateTime =
            databaseDateTimeFormat.parse(eventItem.endDateTime) ?: throw ParseException(
                "End datetime is null", 0
            )

        var displayDateTime: String

        // Only OPEN events show remaining time measured from the current clock. Every other status
        // falls through to the date range below.
        if (eventItem.status == EventStatus.OPEN) {
            val now = System.currentTimeMillis()
            val remainTime = endDateTime.time - now
            displayDateTime = "남은시간"

            // Once the end time has passed, only the bare label is returned. At exactly zero the
            // code continues, but every part is zero, so the result is the same bare label.
            if (remainTime < 0L) {
                return displayDateTime
            }

            // Example: 1 day, 2 h, 5 min and 30 s remaining gives remainDays 1 and leftTime 2 h 5
            // min 30 s. That yields remainHours 2, leftMinute 5 min 30 s and remainMinutes 5. The
            // seconds are dropped.
            val DAY: Long = 24 * 60 * 60 * 1000
            val remainDays = remainTime / DAY
            val leftTime = remainTime % DAY

            val HOUR: Long = 60 * 60 * 1000
            val remainHours = leftTime / HOUR
            val leftMinute = remainTime % HOUR

            val MINUTE: Long = 60 * 1000
            val remainMinutes = leftMinute / MINUTE

            // With under a minute left, for example 30 s, days, hours and minutes are all zero but
            // the remainder is positive. The label then shows 1 minute instead of nothing.
            if (remainDays + remainHours + remainMinutes < 1 && remainTime % (MINUTE) > 0L) {
                val remainMinuteStringRes =
                    StringBuilder()
                        .append(" ")
                        .append("<font color='#1cbaba'>")
                        .append("1")
                        .append("</font>")
                        .append("분")
                displayDateTime += remainMinuteStringRes.toString()
            }
            // Zero parts are skipped, so 2 h exactly shows only the hour part. Each number is
            // wrapped in font-color markup, which the view showing periodText has to render as
            // HTML.
            if (remainDays.toInt() != 0) {
                displayDateTime += " <font color='#1cbaba'>" + remainDays + "</font>" + "일"
            }
            if (remainHours.toInt() != 0) {
                displayDateTime += " <font color='#1cbaba'>" + remainHours + "</font>" + "시간"
            }
            if (remainMinutes.toInt() != 0) {
                displayDateTime += " <font color='#1cbaba'>" + remainMinutes + "</font>" + "분"
            }

            return displayDateTime
        }

        val displayDateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
        // kk prints hours 1–24, so a time at hour 0 is printed as 24 rather than 00.
        val displayTimeFormat = SimpleDateFormat("yyyy.MM.dd, ~kk:mm", Locale.getDefault())

        // An end at midnight is shown as 24:00 of the previous day
        val endCal =
            Calendar.getInstance().apply {
                time = endDateTime
                // For an end at 00:30, one day is subtracted and kk prints the hour as 24. The
                // label then shows the previous day's date with ~24:30, which is the same moment.
                if (get(Calendar.HOUR_OF_DAY) == 0) {
                    add(Calendar.MILLISECOND, -1000 * 60 * 60 * 24)
                }
            }

        // The start is shown as date only and the end as date plus time, with a suffix after the
        // end time.
        displayDateTime =
            "${displayDateFormat.format(startDateTime)} ~ ${displayTimeFormat.format(endCal.time)}까지"
        return displayDateTime
    }

    /**
     * parent is the stored RecyclerView and view is the row's root view for both events. position
     * is the one captured at bind time.
     */
    interface OnItemClickListener {
        fun onItemClick(parent: ViewGroup, view: View, position: Int, item: EventItem)
        fun onImpression(parent: ViewGroup, view: View, position: Int, item: EventItem)
    }
}
