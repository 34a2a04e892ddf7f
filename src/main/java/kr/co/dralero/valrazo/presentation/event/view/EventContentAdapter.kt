/*
 * Builds an event detail screen from one AdEventContent as a list of typed rows whose order is set
 * by addViewInfo calls. Each EventViewType's index serves as the RecyclerView view type:
 * onCreateViewHolder maps it to a holder class, and onBindViewHolder picks what to bind by that
 * holder's class. Cover, wish-share and prize holders are kept in holders and handed back on later
 * creations, so updateWishShare can change the wish-share row in place without a rebind.
 * Content-info and image rows are inflated fresh each time, and all detail images share one view
 * type.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.brand.model.BrandDto
import app.databinding.CoverBinding
import app.databinding.EventInfoBinding
import app.databinding.ImageBinding
import app.databinding.PrizeListBinding
import app.databinding.WishShareBinding
import app.event.content.AdEventContent
import app.event.content.EventDetail
import app.event.content.Prize
import app.event.content.EventType
import app.res.ColorRes
import app.res.DrawableRes
import app.res.LayoutIds
import kr.co.dralero.valrazo.presentation.common.custom.EventInfoItemDecoration
import kr.co.dralero.valrazo.presentation.common.custom.PrizeDividerDecoration
import kr.co.dralero.valrazo.presentation.util.dpToPixels

class EventContentAdapter(
    private val eventContent: AdEventContent,
    private val shareWishListener: EventShareWishClickListener,
    private val brandClickListener: BrandClickListener,
    private val prizeItemClickListener: EventItemListener,
) : RecyclerView.Adapter<EventContentAdapter.BaseEventViewHolder>() {

    interface BrandClickListener {
        fun onBrandClick(brand: BrandDto)
    }

    interface EventShareWishClickListener {
        fun onShareClick()
        fun onWishClick()
    }

    enum class EventViewType(val index: Int) {
        EVENT_CREATIVE(0),
        EVENT_WISH_SHARE(1),
        EVENT_CONTENT_INFO(2),
        EVENT_PRIZE_INFO(3),
        EVENT_DETAIL_IMAGE(4),
        EVENT_NOTICE_IMAGE(5),
    }

    private val viewInfos = mutableListOf<EventViewType>()
    private val holders = mutableListOf<BaseEventViewHolder>()

    /**
     * Appends a row, so call order is row order. The same type may be added several times, as
     * consecutive detail images are.
     */
    fun addViewInfo(viewType: EventViewType) {
        viewInfos.add(viewType)
    }

    override fun getItemCount() = viewInfos.size

    /**
     * Returns the enum's index rather than its ordinal; the two coincide for every constant here.
     */
    override fun getItemViewType(position: Int): Int {
        return viewInfos[position].index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseEventViewHolder {
        return when (viewType) {
            EventViewType.EVENT_CREATIVE.index -> {
                // Returns the retained cover holder if one exists, so this adapter creates at most
                // one cover holder instance.
                holders.find { it is EventCoverViewHolder } ?: run {
                    val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_event_cover, parent, false)
                    EventCoverViewHolder(view)
                }
            }

            EventViewType.EVENT_WISH_SHARE.index -> {
                holders.find { it is EventWishShareViewHolder } ?: run {
                    val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_event_content_wish_share, parent, false)
                    EventWishShareViewHolder(view, shareWishListener)
                }
            }

            // There is no lookup here: a new info holder is inflated each time, and the step below
            // still adds it to holders.
            EventViewType.EVENT_CONTENT_INFO.index -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_adevent_textinfo, parent, false)
                EventInfoViewHolder(view)
            }

            EventViewType.EVENT_PRIZE_INFO.index -> {
                holders.find { it is EventPrizeViewHolder } ?: run {
                    val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_ad_event_content_prizes, parent, false)
                    EventPrizeViewHolder(view)
                }
            }

            // Both image kinds share one layout, and onBindViewHolder tells them apart by
            // itemViewType.
            EventViewType.EVENT_DETAIL_IMAGE.index, EventViewType.EVENT_NOTICE_IMAGE.index -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_ad_event_detail_image, parent, false)
                EventImageViewHolder(view)
            }
            else -> {
                holders.find { it is EventCoverViewHolder } ?: run {
                    val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_event_cover, parent, false)
                    EventCoverViewHolder(view)
                }
            }
        }.also {
            // Every holder except image holders is kept and reused
            if (!holders.contains(it) && it !is EventImageViewHolder) {
                holders.add(it)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseEventViewHolder, position: Int) {
        when (holder) {
            is EventCoverViewHolder -> {
                holder.bindCover(eventContent)
            }
            is EventWishShareViewHolder -> {
                holder.bindWishShare(eventContent.isWished, eventContent.wishCount)
            }
            is EventInfoViewHolder -> {
                holder.bindEventInfo(eventContent.eventInfoList)
            }
            is EventPrizeViewHolder -> {
                holder.bindBrand(eventContent.brand, brandClickListener)
                holder.bindPrizes(eventContent.prizes, prizeItemClickListener)
            }
            is EventImageViewHolder -> {
                if (holder.itemViewType == EventViewType.EVENT_DETAIL_IMAGE.index) {
                    // Detail images sit in consecutive rows, so the URL index is the offset from
                    // the first detail row. With rows [CREATIVE, WISH_SHARE, DETAIL, DETAIL,
                    // NOTICE], position 3 minus first detail position 2 gives detailImageUrls[1].
                    // A negative offset leaves the holder unbound.
                    viewInfos.indexOfFirst { viewType -> viewType == EventViewType.EVENT_DETAIL_IMAGE }?.let { keyIndex ->
                        val index = (position - keyIndex).takeIf { it >= 0 } ?: return@let
                        holder.bindImage(eventContent.detailImageUrls[index])
                    }
                } else {
                    // Notice rows always show the single noticeImageUrl, however many notice rows
                    // exist.
                    holder.bindImage(eventContent.noticeImageUrl)
                }
            }
        }
    }

    /**
     * Updates the retained wish-share holder directly and does nothing if no such holder has been
     * created yet. A null argument leaves that field as it is.
     */
    fun updateWishShare(isWish: Boolean? = null, wishCount: Int? = null) {
        holders.filterIsInstance<EventWishShareViewHolder>().firstOrNull()?.bindWishShare(isWish, wishCount)
    }

    abstract class BaseEventViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class EventCoverViewHolder(view: View) : BaseEventViewHolder(view) {
        private val binding = CoverBinding.bind(view)

        /**
         * The type is always APPLICATION here; only the cover image and status come from
         * eventContent.
         */
        fun bindCover(eventContent: AdEventContent) {
            binding.apply {
                imageUrl = eventContent.creative.coverImageUrl
                type = EventType.APPLICATION.toEntity()
                status = eventContent.status.toEntity()
            }
        }
    }

    class EventWishShareViewHolder(
        view: View,
        shareWishListener: EventShareWishClickListener
    ) : BaseEventViewHolder(view) {
        private val binding = WishShareBinding.bind(view)

        /**
         * Click handlers are set once at creation, because a retained holder may be bound many
         * times.
         */
        init {
            binding.root.setBackgroundColor(ContextCompat.getColor(view.context, ColorRes.white))
            binding.wishShareLayoutShare.setOnClickListener { shareWishListener.onShareClick() }
            binding.wishShareLayoutWishIcon.setOnClickListener { shareWishListener.onWishClick() }
        }

        /**
         * Null arguments skip their field, so callers can update just the wish state or just the
         * count.
         */
        fun bindWishShare(isWish: Boolean?, wishCount: Int?) {
            isWish?.let {
                binding.isWished = it
            }
            wishCount?.let {
                binding.wishCount = it
            }
        }
    }

    class EventImageViewHolder(view: View) : BaseEventViewHolder(view) {
        private val binding = ImageBinding.bind(view)

        fun bindImage(url: String) {
            binding.url = url
        }
    }

    class EventPrizeViewHolder(view: View) : BaseEventViewHolder(view) {
        private val binding = PrizeListBinding.bind(view)

        /**
         * The divider is added once in init; adding it in a bind method would stack a new
         * decoration on each rebind.
         */
        init {
            binding.recyclerViewPrizes.addItemDecoration(
                PrizeDividerDecoration(
                    ContextCompat.getDrawable(
                        binding.recyclerViewPrizes.context,
                        DrawableRes.divider_adeventprize_vertical
                    )
                )
            )
        }

        fun bindBrand(brand: BrandDto?, brandClickListener: BrandClickListener) {
            binding.brand = brand
            // The listener is reset on each bind and does nothing when brand is null.
            binding.layoutBrand.setOnClickListener {
                brand?.let { brandClickListener.onBrandClick(it) }
            }
        }

        fun bindPrizes(prizes: List<Prize>, prizeItemClickListener: EventItemListener) {
            // A new PrizeAdapter is created on every bind instead of updating the existing one.
            binding.recyclerViewPrizes.adapter = PrizeAdapter(prizes, prizeItemClickListener)
        }
    }

    class EventInfoViewHolder(val itemView: View) : BaseEventViewHolder(itemView) {
        private val binding = EventInfoBinding.bind(itemView)

        init {
            // Sets 12 dp spacing with a zero offset, added once per holder for the same reason as
            // the prize divider.
            binding.rvEventContentinfo.addItemDecoration(
                EventInfoItemDecoration(
                    offset = Rect(0, 0, 0, 0),
                    space = binding.root.context.dpToPixels(12)
                )
            )
        }

        fun bindEventInfo(eventInfoList: List<EventDetail>) {
            binding.rvEventContentinfo.adapter = AdEventInfoAdapter(eventInfoList)
        }
    }
}
