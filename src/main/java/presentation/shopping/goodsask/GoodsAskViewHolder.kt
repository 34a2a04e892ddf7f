/*
 * Binds one goods-inquiry row in a RecyclerView and wires its four buttons. Each button reads its
 * own link from the bound entity and does nothing if that link is blank. Otherwise it starts the
 * matching screen with that link, then logs a UI click event named for the button. Both the screen
 * start and the logging use the context of the row's root view.
 */
package presentation.shopping.goodsask

import android.content.Context
import android.content.Intent

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import app.databinding.ItemGoodsAskBinding

import kr.co.dralero.valrazo.domain.shopping.usecase.GoodsAskEntity
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.shopping.web.AskListActivity
import kr.co.dralero.valrazo.presentation.shopping.web.GoodsNotifyActivity
import kr.co.dralero.valrazo.presentation.shopping.web.GoodsReturnGuideActivity
import kr.co.dralero.valrazo.presentation.shopping.web.PartnerInfoActivity

class GoodsAskViewHolder(
    val binding: ItemGoodsAskBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: GoodsAskEntity
    ) {
        // Hands the entity to the layout's data binding so its expressions render it. Each
        // listener below captures this item, so rebinding a recycled holder replaces the listeners
        // with ones for the new item.
        binding.item = item

        binding.btnMore.setOnClickListener { onAskMoreClick(item) }
        binding.btnNotify.setOnClickListener { onNotifyClick(item) }
        binding.btnPolicy.setOnClickListener { onOrderPolicyClick(item) }
        binding.btnPartnerInfo.setOnClickListener { onPartnerInfoClick(item) }

    }

    // A blank link leaves the button without effect and without a log event.
    private fun onAskMoreClick(item: GoodsAskEntity) {
        val link = item.askListQuery
        if (link.isBlank()) return

        openAskList(link)
        // The event is logged only after startActivity returns, so if starting the screen throws,
        // no click is recorded.
        trackClick("goods_ask_more_btn")
    }

    private fun onOrderPolicyClick(item: GoodsAskEntity) {
        val link = item.goodReturnGuide
        if (link.isBlank()) return

        openReturnGuide(link)
        trackClick("order_policy_btn")
    }

    private fun onNotifyClick(item: GoodsAskEntity) {
        val link = item.goodsNotifyQuery
        if (link.isBlank()) return

        openGoodsNotify(link)
        trackClick("goods_notify_btn")
    }

    private fun onPartnerInfoClick(item: GoodsAskEntity) {
        val link = item.partnerQuery
        if (link.isBlank()) return

        openPartnerInfo(link)
        trackClick("partner_info_btn")
    }


    /**
     * Sends a UI_CLICK event whose bundle carries the button's name under the key "ui_name".
     */
    fun trackClick(uiName: String) {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to uiName)
        )
    }

    /**
     * Logging and every screen start share this context, which is taken from the inflated row
     * view.
     */
    fun requireContext(): Context =
        binding.root.context

    fun startIntent(intent: Intent) {
        requireContext().startActivity(intent)
    }

    /**
     * Each open method passes the link to the target activity's createIntent and starts the result
     * from the row's context.
     */
    fun openAskList(link: String) {
        startIntent(AskListActivity.createIntent(requireContext(), link))
    }

    fun openReturnGuide(link: String) {
        startIntent(GoodsReturnGuideActivity.createIntent(requireContext(), link))
    }

    fun openGoodsNotify(link: String) {
        startIntent(GoodsNotifyActivity.createIntent(requireContext(), link))
    }

    fun openPartnerInfo(link: String) {
        startIntent(PartnerInfoActivity.createIntent(requireContext(), link))
    }


}
