/*
 * Shows a stack of winner-detail sections in a RecyclerView, one row per entry in items. Each
 * ViewType index chooses a layout and a holder in onCreateViewHolder. onBindViewHolder then picks
 * by holder class and fills every row from the single content object, plus the nickname and the
 * click callbacks from the constructor. A section's data does not depend on its position, so a
 * type listed twice shows the same data twice. Listeners that do not depend on data are wired once
 * when a holder is created; the image click is rewired on every bind.
 */
package kr.co.dralero.valrazo.presentation.event.view

import app.event.content.AdEventWinnerContent
import app.event.content.Creative
import app.event.content.EventDetail
import app.event.content.Prize
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CoverBinding
import app.databinding.EventInfoBinding
import databinding.AddressInfoBinding
import databinding.PrizeCheckInfoBinding
import databinding.PrizeInfoBinding
import databinding.ShippingInfoBinding
import databinding.WinnerNoticeBinding
import kr.co.dralero.valrazo.presentation.common.custom.EventInfoItemDecoration
import kr.co.dralero.valrazo.presentation.util.dpToPixels
import app.res.LayoutIds

/**
 * content is the only data source for every section. userNickname reaches only the prize-check
 * row. Each callback is passed only to the holder that uses it.
 */
class ComponentBase(
    private val content: AdEventWinnerContent,
    private val userNickname: String,
    private val prizeClickListener: EventItemListener,
    private val productStoryClickListener: ((List<String>) -> Unit),
    private val copyClickListener: () -> Unit,
    private val questionClickListener: () -> Unit
) : RecyclerView.Adapter<ComponentBase.BaseViewHolder>() {

    /**
     * Sets both the row count and the order of sections. It is read only through getItemCount and
     * getItemViewType, so after assigning a new list the caller must notify the adapter before the
     * rows change.
     */
    var items = listOf<ViewType>()

    /**
     * index is the integer RecyclerView carries as the view type. Each index must be distinct,
     * because onCreateViewHolder matches on it to pick a layout.
     */
    enum class ViewType(val index: Int) {
        CREATIVE(0),
        EVENT_INFO(1),
        PRIZE_INFO(2),
        ADDRESS_INFO(3),
        SHIPPING_INFO(4),
        PRIZE_CHECK_INFO(5),
        WINNER_NOTICE(6)
    }

    /**
     * A common supertype lets the adapter declare one holder type while onBindViewHolder tells the
     * seven holders apart with is checks.
     */
    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class CoverViewHolder(
        view: View
    ) : BaseViewHolder(view) {

        private val binding = CoverBinding.bind(view)

        fun bind(creative: Creative) {
            binding.imageUrl = creative.coverImageUrl
        }
    }

    class EventInfoViewHolder(
        view: View
    ) : BaseViewHolder(view) {

        private val binding = EventInfoBinding.bind(view)

        /**
         * The decoration is added in init so each holder gets it once. Adding it in bind would
         * stack another 12dp spacing decoration every time the holder is rebound.
         */
        init {
            binding.rvEventContentinfo.addItemDecoration(
                EventInfoItemDecoration(
                    offset = Rect(0, 0, 0, 0),
                    space = binding.root.context.dpToPixels(12)
                )
            )
        }

        /**
         * A fresh inner adapter is built on each bind, so a recycled holder shows only the list it
         * was given last.
         */
        fun bind(eventInfoList: List<EventDetail>) {
            binding.rvEventContentinfo.adapter = AdEventInfoAdapter(
                infoList = eventInfoList
            )
        }
    }

    class PrizeViewHolder(
        view: View,
        private val productStoryClickListener: ((List<String>) -> Unit)
    ) : BaseViewHolder(view) {

        private val binding = PrizeInfoBinding.bind(view)

        fun bindPrize(prize: Prize) {
            binding.prize = prize
        }

        fun bindListener(listener: EventItemListener) {
            binding.listener = listener
        }

        /**
         * The click listener is replaced on each bind because the captured images list can differ
         * between binds, unlike the fixed callbacks wired in other holders' init blocks.
         */
        fun bindImages(images: List<String>) {
            binding.imagesButton.setOnClickListener {
                productStoryClickListener(images)
            }
        }
    }

    class AddressViewHolder(
        view: View
    ) : BaseViewHolder(view) {

        private val binding = AddressInfoBinding.bind(view)

        fun bindAddress(address: AdEventWinnerContent.ShippingAddressInfo) {
            binding.address = address
        }

        fun bindNotices(notices: List<String>) {
            binding.notices = notices
        }
    }

    class ShippingViewHolder(
        view: View,
        private val copyClickListener: () -> Unit
    ) : BaseViewHolder(view) {

        private val binding = ShippingInfoBinding.bind(view)

        /**
         * Set once at creation, since the copy callback does not depend on the bound shippingInfo.
         */
        init {
            binding.copyButton.setOnClickListener {
                copyClickListener()
            }
        }

        /**
         * A null shippingInfo is handed straight to the binding, so the layout decides what an
         * absent value shows.
         */
        fun bind(shippingInfo: AdEventWinnerContent.ShippingInfo?) {
            binding.shippingInfo = shippingInfo
        }
    }

    class PrizeCheckViewHolder(
        view: View,
        questionClickListener: () -> Unit
    ) : BaseViewHolder(view) {

        private val binding = PrizeCheckInfoBinding.bind(view)

        init {
            binding.questionButton.setOnClickListener {
                questionClickListener()
            }
        }

        fun bindPrizeCheckPoint(prizeCheckPoint: AdEventWinnerContent.PrizeCheckPoint) {
            binding.prizeCheckPoint = prizeCheckPoint
        }

        fun bindNickname(nickname: String) {
            binding.nickname = nickname
        }
    }

    class WinnerNoticeViewHolder(
        view: View
    ) : BaseViewHolder(view) {

        private val binding = WinnerNoticeBinding.bind(view)

        fun bind(winnerNotice: AdEventWinnerContent.WinnerNotice) {
            binding.winnerNotice = winnerNotice
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {

        // Every branch inflates with attachToRoot false, so RecyclerView attaches the view itself.
        // Any index not matched here throws IllegalStateException with the message invalid
        // viewType.
        return when (viewType) {
            ViewType.CREATIVE.index -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.layout_event_cover, parent, false)
                CoverViewHolder(view)
            }
            ViewType.EVENT_INFO.index -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.layout_adevent_textinfo, parent, false)
                EventInfoViewHolder(view)
            }
            ViewType.PRIZE_INFO.index -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.layout_adeventwinner_prizeinfo, parent, false)
                PrizeViewHolder(view, productStoryClickListener)
            }
            ViewType.ADDRESS_INFO.index -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.layout_adeventwinner_address, parent, false)
                AddressViewHolder(view)
            }
            ViewType.SHIPPING_INFO.index -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.layout_adeventwinner_shipping, parent, false)
                ShippingViewHolder(view, copyClickListener)
            }
            ViewType.PRIZE_CHECK_INFO.index -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.layout_adeventwinner_prizecheckinfo, parent, false)
                PrizeCheckViewHolder(view, questionClickListener)
            }
            ViewType.WINNER_NOTICE.index -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.layout_adeventwinner_winnernotice, parent, false)
                WinnerNoticeViewHolder(view)
            }
                else -> error("invalid viewType")

        }
    }

    /**
     * position is not used, and the data comes from content according to the holder's class. A
     * holder class not listed here would be left unbound without any error.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is CoverViewHolder -> {
                holder.bind(content.getCreative())
            }
            is EventInfoViewHolder -> {
                holder.bind(content.getDetails())
            }
            is PrizeViewHolder -> {
                holder.bindPrize(content.getPrize())
                holder.bindImages(content.getDetailImageUrls())
                holder.bindListener(prizeClickListener)
            }
            is AddressViewHolder -> {
                holder.bindAddress(content.getShippingAddressInfo())
                holder.bindNotices(content.getShippingNotices())
            }
            is ShippingViewHolder -> {
                holder.bind(content.getShippingInfo())
            }
            is PrizeCheckViewHolder -> {
                // The nickname comes from the constructor, not from content, and is set before the
                // check point.
                holder.bindNickname(userNickname)
                holder.bindPrizeCheckPoint(content.getPrizeCheckPoint())
            }
            is WinnerNoticeViewHolder -> {
                holder.bind(content.getWinnerNotice())
            }
        }
    }

    override fun getItemCount(): Int = items.count()
    /**
     * Throws IndexOutOfBoundsException if position is outside items. RecyclerView only asks for
     * positions below getItemCount.
     */
    override fun getItemViewType(position: Int): Int = items[position].index
}
