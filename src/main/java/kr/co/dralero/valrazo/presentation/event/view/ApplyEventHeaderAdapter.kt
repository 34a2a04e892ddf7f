/*
 * Shows each header Item in a RecyclerView row that is a ComposeView, choosing the Compose content
 * by the item's subtype at bind time. Taps leave only as UiIntent values through the onIntent
 * callback, so the adapter holds no navigation itself. The rows come from ListAdapter's submitted
 * list, diffed with DIFF.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.StringRes
import app.typography.TypographyTokens
import app.typography.toTextStyle
import theme.ColorPalette

/**
 * Header rows above the applied-event list: the count of events whose winners were announced (a tap
 * asks for the winner tab) and the guide that only the last six months are shown.
 */
class ApplyEventHeaderAdapter(
    private val onIntent: (UiIntent) -> Unit,
) : ListAdapter<ApplyEventHeaderAdapter.Item, ApplyEventHeaderAdapter.HeaderViewHolder>(DIFF) {

    /**
     * WinnerAnnounceCount carries the number formatted into its string; RecentSixMonthGuide
     * carries no data.
     */
    sealed class Item {
        data class WinnerAnnounceCount(val count: Int) : Item()

        data object RecentSixMonthGuide : Item()
    }

    sealed class UiIntent {
        data object ClickWinnerAnnounceCount : UiIntent()
    }

    /**
     * One holder type serves every item, because the content is replaced on each bind.
     */
    class HeaderViewHolder(val composeView: ComposeView) : RecyclerView.ViewHolder(composeView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder =
        HeaderViewHolder(ComposeView(parent.context))

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        val item = getItem(position)
        /**
         * setContent replaces whatever a recycled view showed before. Only the count row is
         * clickable, and only the guide has bottom padding.
         */
        holder.composeView.setContent {
            when (item) {
                is Item.WinnerAnnounceCount -> Text(
                    text = stringResource(StringRes.applied_event_winner_announce_count, item.count),
                    style = TypographyTokens.bodyToken().toTextStyle(ColorPalette.textColor()),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onIntent(UiIntent.ClickWinnerAnnounceCount) }
                        .padding(start = 20.dp, top = 16.dp, end = 20.dp),
                )

                is Item.RecentSixMonthGuide -> Text(
                    text = stringResource(StringRes.applied_event_six_month_guide),
                    style = TypographyTokens.bodyToken().toTextStyle(ColorPalette.textColor()),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 12.dp),
                )
            }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Item>() {
            // Identity is the subtype alone, so one row of each kind is assumed; a new count is
            // the same item with changed contents, so that row is rebound in place rather than
            // removed and inserted.
            override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem::class == newItem::class

            override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem == newItem
        }
    }
}
