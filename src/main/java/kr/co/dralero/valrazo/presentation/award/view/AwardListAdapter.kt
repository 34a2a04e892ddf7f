/*
 * Shows a list of awards, one data-bound row per item, with a click callback from the caller and
 * an analytics impression for each row. Every holder gets the same click callback when it is
 * created. On bind, the holder sets the row's award and click handler. The adapter then attaches
 * an impression listener that logs the row's position and the award's index. The awards list is a
 * public var and nothing here notifies the adapter, so a caller that replaces it must call a
 * notify method itself.
 */
package kr.co.dralero.valrazo.presentation.award.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.award.AnnualAwardEntity
import app.databinding.AwardItemBinding
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker

class AwardListAdapter(
    val context: Context,
    var awards: List<AnnualAwardEntity.AwardEntity>,
    private val itemClickListener: (AnnualAwardEntity.AwardEntity, position: Int) -> Unit,
) : RecyclerView.Adapter<AwardListAdapter.AwardViewHolder>() {
    class AwardViewHolder(val binding: AwardItemBinding, private val listener: (AnnualAwardEntity.AwardEntity, position: Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {

        fun bind(award: AnnualAwardEntity.AwardEntity, position: Int) {
            binding.apply {
                this.award = award
                // The position is captured when the row is bound, so a click reports the position
                // the row had at its last bind, not at the moment of the click.
                this.clickListener = View.OnClickListener {
                    listener(award, position)
                }
                executePendingBindings()
            }
        }
    }

    override fun getItemCount(): Int {
        return awards.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AwardViewHolder {
        return AwardViewHolder(AwardItemBinding.inflate(LayoutInflater.from(context), parent, false), itemClickListener)
    }

    override fun onBindViewHolder(holder: AwardViewHolder, position: Int) {
        val award = awards[position]
        holder.bind(award, position)
        holder.binding.root.setImpressionListener {
            EventTracker.logEnumEvent(
                context,
                AnalyticsLogger.EventName.UI_IMPRESSION,
                bundleOf(
                    "ui_name" to "award_title",
                    "index" to position,
                    "item_id" to award.index,
                )
            )
        }
    }
}
