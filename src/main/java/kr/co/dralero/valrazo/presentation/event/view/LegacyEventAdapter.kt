/*
 * Pages EventDto items into a RecyclerView and draws each row with Jetpack Compose inside a
 * ComposeView. bindItem converts the DTO into an event detail and chooses one of two composables:
 * FreeTrialItem when the detail carries banner info, and LegacyEventItem otherwise. Both routes
 * send clicks to onClick with the event id, index, category id and the original DTO. Impressions
 * go to onImpression with the event id and index.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.category.selection.toEventDetail
import app.event.content.EventDto
import app.res.LayoutIds

class LegacyEventAdapter(
    private val onClick: (Int, Int, Int, EventDto) -> Unit,
    private val onImpression: (Int, Int) -> Unit,
) : PagingDataAdapter<EventDto, LegacyEventAdapter.EventViewHolder>(DIFF_CALLBACK) {
    /**
     * Assigned only in onAttachedToRecyclerView. Reading it before attachment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView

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
        // getItem returns null for paging placeholders that have not loaded yet, and in that case
        // the row's content is not set.
        val item = getItem(position) ?: return
        // The conversion runs once per bind, outside setContent, so the composable lambdas below
        // read an already converted detail.
        val eventDetail = item.toEntity().toEventDetail()

        // On a recycled holder this replaces the content of the previous composition.
        holder.composeView.setContent {
            Column(modifier = Modifier.padding(bottom = 16.dp)) {
                if (eventDetail.bannerInfo != null) {
                    // When banner info is present, the row is a free-trial card built from
                    // toFreeTrial, and its click reports that card's event id and category id.
                    FreeTrialItem(
                        index = position,
                        modifier = Modifier.padding(horizontal = 20.dp),
                        event = { eventDetail.toFreeTrial() },
                        eventClick = { event, index ->
                            onClick(
                                event.eventId,
                                index,
                                event.category.id,
                                item,
                            )
                        },
                        eventImpression = { event, index ->
                            onImpression(
                                event.eventId,
                                index,
                            )
                        },
                    )
                } else {
                    // Without banner info the detail fields are passed as lambdas, and a missing
                    // main category reports category id 0. For example, a click at position 3 with
                    // no category calls onClick(eventId, 3, 0, item).
                    LegacyEventItem(
                        index = position,
                        eventId = { eventDetail.eventId },
                        imageUrl = { eventDetail.imageUrl },
                        eventStatus = { eventDetail.eventStatus },
                        categoryId = { eventDetail.mainCategory?.categoryId ?: 0 },
                        eventClick = { eventId, position, mainCategoryId -> onClick(eventId, position, mainCategoryId, item) },
                        eventImpression = { eventId, position -> onImpression(eventId, position) },
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): EventViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_event_compose, parent, false)
        // The cast requires the inflated layout's root to be a ComposeView. Any other root throws
        // ClassCastException.
        return EventViewHolder(view as ComposeView)
    }

    inner class EventViewHolder(val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
        init {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // when the view is detached, so it outlives detaches during recycling.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
    }

    companion object {
        /**
         * Items match only on full DTO equality. Matched items count as unchanged when their index
         * values agree.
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
