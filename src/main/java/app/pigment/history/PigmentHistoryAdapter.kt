/*
 * Renders a pigment history list made of header rows that show a total count and cards for single
 * history entries. Each HistoryListItem is classed by totalPoint: non-null gives view type 1 and
 * the header layout, null gives type 2 and the item layout. ItemViewHolder fills its card through
 * data-binding variables but builds the image strip by hand, adding views on every bind. Because
 * of that, onViewRecycled must empty the strip before a holder is reused. Clicks are routed to the
 * four lambdas given to the constructor.
 */
package app.pigment.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PigmentHistoryHeaderBinding
import app.databinding.PigmentHistoryItemBinding
import app.databinding.PigmentHistoryStateImageBinding
import app.pigment.model.HistoryListItem
import app.pigment.model.PigmentStatus
import domain.ImageState
import domain.PigmentHistory
import domain.PigmentTotal
import pigment.history.dto.PigmentHistoryImage
import app.res.DrawableRes
import app.res.StringRes
import kr.co.dralero.valrazo.common.extension.dpToPx

/**
 * productClickEvent receives the entry's product id, and pigmentImageClickEvent receives the entry
 * together with the index of the tapped image in its image list.
 */
class PigmentHistoryAdapter(
    private val productClickEvent: (Int) -> Unit,
    private val headerClickEvent: () -> Unit,
    private val reviewClickEvent: (PigmentHistory) -> Unit,
    private val pigmentImageClickEvent: (PigmentHistory, Int) -> Unit
) : ListAdapter<HistoryListItem, PigmentHistoryAdapter.PigmentHistoryViewHolder>(diffCallback) {

    override fun getItemViewType(position: Int): Int {
        // An item holding both totalPoint and pigmentHistory becomes a header, and an item holding
        // neither becomes type 2 and later binds nothing.
        return if(getItem(position).totalPoint != null) 1 else 2
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PigmentHistoryViewHolder {
        // Type 1 here must match the header value returned by getItemViewType, or headers would be
        // inflated with the item layout.
        return if(viewType == 1){
            val view: View = LayoutInflater.from(parent.context).inflate(app.res.LayoutIds.item_pigment_history_header, parent, false)
            HeaderViewHolder(itemView = view)
        }else{
            val view: View = LayoutInflater.from(parent.context).inflate(app.res.LayoutIds.item_pigment_history, parent, false)
            ItemViewHolder(itemView = view)
        }
    }

    override fun onBindViewHolder(
        holder: PigmentHistoryViewHolder,
        position: Int
    ) {
        // The holder's class picks the branch, and each let skips binding when the field that
        // branch needs is null.
        if(holder is HeaderViewHolder){
            getItem(position).totalPoint?.let { total ->
                holder.bindTotal(
                    total = total,
                    clickEvent = headerClickEvent
                )
            }

        }else if(holder is ItemViewHolder) {
            getItem(position).pigmentHistory?.let { pigmentHistory ->
                holder.bind(
                    pigmentHistory = pigmentHistory,
                    productClickEvent = productClickEvent,
                    reviewClickEvent = reviewClickEvent,
                    pigmentImageClickEvent = pigmentImageClickEvent
                )
            }
        }
    }

    override fun onViewRecycled(holder: PigmentHistoryViewHolder) {
        if(holder is ItemViewHolder) {
            // bindImages only appends views, so this clearing keeps the strip right: a holder
            // first bound with 3 images holds 6 children, and rebinding it with 2 images without
            // clearing would leave 10.
            holder.binding.imageContainer.removeAllViews()
        }
        super.onViewRecycled(holder)
    }

    abstract class PigmentHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class HeaderViewHolder(itemView: View) : PigmentHistoryViewHolder(itemView) {
        /**
         * DataBindingUtil.bind returns null when the view's layout is not a data-binding layout,
         * so the !! throws at holder creation in that case.
         */
        private val binding: PigmentHistoryHeaderBinding = DataBindingUtil.bind(itemView)!!

        fun bindTotal(total: PigmentTotal, clickEvent: () -> Unit) {
            with(binding) {
                this.total = total.count
                this.clickListener = View.OnClickListener { clickEvent.invoke() }
            }
        }
    }

    class ItemViewHolder(itemView: View) : PigmentHistoryViewHolder(itemView) {
        /**
         * Left public so onViewRecycled can reach imageContainer from the adapter.
         */
        val binding: PigmentHistoryItemBinding = DataBindingUtil.bind(itemView)!!

        fun bind(
            pigmentHistory: PigmentHistory,
            productClickEvent: (Int) -> Unit,
            reviewClickEvent: (PigmentHistory) -> Unit,
            pigmentImageClickEvent: (PigmentHistory, Int) -> Unit
        ) {
            bindSummary(item = pigmentHistory)
            bindProductClick(
                productClickEvent = productClickEvent,
                item = pigmentHistory
            )
            bindImages(
                item = pigmentHistory,
                pigmentImageClickEvent = pigmentImageClickEvent
            )
            bindReviewClicks(
                reviewClickEvent = reviewClickEvent,
                item = pigmentHistory
            )
        }

        fun bindReviewClicks(
            reviewClickEvent: (PigmentHistory) -> Unit,
            item: PigmentHistory
        ) {
            binding.reviewContainer.setOnClickListener {  reviewClickEvent.invoke(item) }
            binding.reviewButton.setOnClickListener {  reviewClickEvent.invoke(item) }
        }

        fun bindProductClick(
            productClickEvent: (Int) -> Unit,
            item: PigmentHistory
        ) {
            binding.productContainer.setOnClickListener {  productClickEvent.invoke(item._productId) }
        }

        fun bindImages(
            item: PigmentHistory,
            pigmentImageClickEvent: (PigmentHistory, Int) -> Unit
        ) {
            // The spacer is added after every image, including the last one, so 3 images give the
            // children image, spacer, image, spacer, image, spacer.
            item._images.forEachIndexed { productIndex, pigmentItem ->
                binding.imageContainer.addView(
                    PigmentHistoryStateImageBinding.inflate(
                        LayoutInflater.from(itemView.context),
                        binding.imageContainer,
                        false
                    ).also { imageBinding ->
                        imageBinding.pigmentState = pigmentItem
                        bindStateLabel(
                            textView = imageBinding.label,
                            item = pigmentItem
                        )
                        // productIndex is the position in item._images, not the child index in
                        // imageContainer, which is twice that because of the spacers.
                        imageBinding.root.setOnClickListener {
                            // Each listener captures the productIndex of its own loop pass, so
                            // tapping the second image reports 1 regardless of the spacers around
                            // it.
                            pigmentImageClickEvent.invoke(
                                item,
                                productIndex
                            )
                        }
                    }.root
                )

                binding.imageContainer.addView(
                    LinearLayout(itemView.context).apply {
                        // Fixed width of 8.dpToPx() and full container height, so it only
                        // separates neighbouring images.
                        layoutParams = LinearLayout.LayoutParams(
                            8.dpToPx(),
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }
                )
            }
        }

        fun bindStateLabel(textView: TextView, item: PigmentHistoryImage) {
            // Every label is newly inflated on each bind, so states outside these three simply
            // keep the layout's own text and background and cannot show stale values.
            when (item.state) {
                ImageState.APPROVE -> {
                    with(textView) {
                        text = itemView.context.getString(StringRes.approve)
                        background = ContextCompat.getDrawable(itemView.context, DrawableRes.background_alpha_60_primary2_fill_corner_12)
                    }
                }
                ImageState.PENDING -> {
                    with(textView) {
                        // Pending images show their category's description instead of a fixed
                        // string, unlike the approve and reject cases.
                        text = item.category.description
                        background = ContextCompat.getDrawable(itemView.context, DrawableRes.background_alpha_60_black_fill_corner_12)
                    }
                }
                ImageState.REJECT -> {
                    with(textView) {
                        text = itemView.context.getString(StringRes.reject)
                        background = ContextCompat.getDrawable(itemView.context, DrawableRes.background_alpha_60_accent2_fill_corner_12)
                    }
                }
                else -> Unit
            }
        }

        fun bindSummary(item: PigmentHistory) {
            with(binding) {
                this.item = item
                // stateText is derived from the status and counts rather than read from the entry
                // directly.
                this.stateText = formatStateText(item = item)
                this.summary = item.goodText
                this.productName = item.productName
                this.thumbnailUrl = item.productImageUrl
            }
        }

        fun formatStateText(item: PigmentHistory): String {
            // Each status fills its own template with the matching counts; for example MIX with
            // approveCount 2 and rejectCount 1 fills the mix template with 2 and then 1.
            return when (item.status) {
                PigmentStatus.PENDING -> {
                    String.format(
                        itemView.context.getString(StringRes.pigment_history_state_pending),
                        item.pendingCount
                    )
                }
                PigmentStatus.APPROVE -> {
                    String.format(
                        itemView.context.getString(StringRes.pigment_history_state_approve),
                        item.approveCount
                    )
                }
                PigmentStatus.REJECT -> {
                    String.format(
                        itemView.context.getString(StringRes.pigment_history_state_reject),
                        item.rejectCount
                    )
                }
                PigmentStatus.MIX -> {
                    String.format(
                        itemView.context.getString(StringRes.pigment_history_state_mix),
                        item.approveCount,
                        item.rejectCount
                    )
                }
                else -> {
                    String.format(
                        itemView.context.getString(StringRes.pigment_history_state_mix),
                        item.approveCount,
                        item.rejectCount,
                        item.pendingCount
                    )
                }
            }
        }
    }

    /**
     * areItemsTheSame uses full equals, so a changed item counts as a different item and is
     * removed and inserted instead of updated in place. areContentsTheSame is asked only for pairs
     * that already passed that check.
     */
    class DiffCallback : DiffUtil.ItemCallback<HistoryListItem>() {
        override fun areItemsTheSame(oldItem: HistoryListItem, newItem: HistoryListItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: HistoryListItem, newItem: HistoryListItem): Boolean {
            return oldItem.pigmentHistory == newItem.pigmentHistory
        }
    }

    companion object {
        /**
         * Holds no state, so one instance is shared by every adapter.
         */
        private val diffCallback = DiffCallback()
    }
}
