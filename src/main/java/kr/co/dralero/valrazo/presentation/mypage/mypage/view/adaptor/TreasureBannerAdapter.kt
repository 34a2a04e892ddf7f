/*
 * Wraps a single Compose-built treasure reward banner as a one-row RecyclerView adapter. Each
 * holder owns a ComposeView created in code. Each bind replaces that view's content with the
 * banner composable and hands it the screen type, the shared view model and the four callbacks
 * given to the constructor. The adapter reacts to no events itself; it only forwards those
 * callbacks.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.adaptor

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.type.PageType as TreasureSource
import kr.co.dralero.valrazo.presentation.treasure.TreasureRewardBannerScreen as TreasureBannerContent
import kr.co.dralero.valrazo.presentation.treasure.TreasureViewModel as TreasureState

class TreasureBannerAdapter(
    private val screenType: TreasureSource,
    private val viewModel: TreasureState,
    private val onSendBannerClickEvent: () -> Unit,
    private val onSendBannerImpressionEvent: () -> Unit,
    private val onShowPointReceivedDialog: (receivedPoint: Int, isConditionCheckCompleted: Boolean) -> Unit,
    private val onShowNetworkErrorDialog: () -> Unit
) : RecyclerView.Adapter<TreasureBannerAdapter.BannerViewHolder>() {

    /**
     * Always exactly one row, whatever state the view model holds.
     */
    override fun getItemCount(): Int = 1

    inner class BannerViewHolder(
        val composeView: ComposeView
    ) : RecyclerView.ViewHolder(composeView) {
        /**
         * These parameters shadow the adapter's fields of the same names, and onBindViewHolder
         * passes those fields in unchanged.
         */
        fun bindContent(
            screenType: TreasureSource,
            viewModel: TreasureState,
            onSendBannerClickEvent: () -> Unit,
            onSendBannerImpressionEvent: () -> Unit,
            onShowPointReceivedDialog: (receivedPoint: Int, isConditionCheckCompleted: Boolean) -> Unit,
            onShowNetworkErrorDialog: () -> Unit
        ) {
            // Calling setContent again on rebind replaces the earlier content instead of adding a
            // second banner.
            composeView.setContent {
                TreasureBannerContent(
                    screenType = screenType,
                    viewModel = viewModel,
                    onSendBannerClickEvent = onSendBannerClickEvent,
                    onSendBannerImpressionEvent = onSendBannerImpressionEvent,
                    onShowPointReceivedDialog = onShowPointReceivedDialog,
                    onShowNetworkErrorDialog = onShowNetworkErrorDialog
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // Each holder gets a new ComposeView; with a single item, normally only one holder is
        // created.
        val composeView = ComposeView(parent.context)
        return BannerViewHolder(composeView)
    }

    /**
     * The position is ignored because there is only one row.
     */
    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.bindContent(
            screenType,
            viewModel,
            onSendBannerClickEvent,
            onSendBannerImpressionEvent,
            onShowPointReceivedDialog,
            onShowNetworkErrorDialog
        )
    }
}
