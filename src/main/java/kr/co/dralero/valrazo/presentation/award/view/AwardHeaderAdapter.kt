/*
 * Shows the award detail header as a single-type list: each AwardHeader fills a data-bound row
 * with its icon and text, and the row's title bar can be faded out and back in. The two
 * constructor lambdas are passed to every holder on bind, so a badge tap and a re-shown title bar
 * report back to whoever created the adapter. Rows are matched by id, and full equality decides
 * whether a kept row is rebound.
 */
package kr.co.dralero.valrazo.presentation.award.view

import android.animation.Animator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AwardHeaderBinding
import kr.co.dralero.valrazo.presentation.award.model.AwardHeader
import app.res.LayoutIds

class AwardHeaderAdapter(val clickEvent: () -> Unit,
                         val onVisibleAggregatePopup: () -> Unit)
    : ListAdapter<AwardHeader, AwardHeaderAdapter.HeaderViewHolder>(headerDiffCallback) {
    /**
     * Every position returns the header layout id as its view type, so all rows share one kind of
     * holder.
     */
    override fun getItemViewType(position: Int) = LayoutIds.item_award_detail_header

    fun bindHeader(holder: HeaderViewHolder, position: Int) {
        getItem(position)?.let { header ->
            holder.bind(header, clickEvent, onVisibleAggregatePopup)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_award_detail_header, parent, false)
        return HeaderViewHolder(view)
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        bindHeader(holder, position)
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = DataBindingUtil.bind<AwardHeaderBinding>(itemView)!!

        fun bind(awardHeader: AwardHeader,
                 clickEvent: () -> Unit,
                 onVisibleAggregatePopup: () -> Unit) {
            binding.header = awardHeader
            // The drawable is resolved from the icon's resource id. A header with no icon sets
            // null on the binding.
            binding.icon = awardHeader.icon?.let { awardIcon ->
                AppCompatResources.getDrawable(itemView.context, awardIcon.iconRes)
            }
            // Listeners are set again on every bind, so a recycled holder always calls this
            // adapter's lambdas with its current binding.
            binding.layoutBadge.setOnClickListener { handleClick(clickEvent, it) }
            binding.titleBar.closeButton.setOnClickListener { hideHeader(binding, it) }
            binding.textOne.setOnClickListener { showHeader(binding, onVisibleAggregatePopup, it) }

        }

        private fun handleClick(clickEvent: () -> Unit, it: View?) {
            clickEvent.invoke()
        }

        /**
         * Fades the title bar to transparent over 350 ms. HeaderAnimatorListener then sets it
         * GONE, which is the state showHeader checks for.
         */
        private fun hideHeader(binding: AwardHeaderBinding, view: View?) {
            binding.titleBar.root.animate()
                .alpha(0.0f)
                .setDuration(350)
                .setListener(HeaderAnimatorListener(binding))
        }

        class HeaderAnimatorListener(private val binding: AwardHeaderBinding) : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.titleBar.root.visibility = View.GONE
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        }

        private fun showHeader(binding: AwardHeaderBinding, onVisibleAggregatePopup: () -> Unit, view: View?) {
            // This runs only once the bar is GONE. A tap during the fade-out, while the bar is
            // still VISIBLE, does nothing and does not fire onVisibleAggregatePopup.
            if (binding.titleBar.root.visibility == View.GONE) {
                binding.titleBar.root.alpha = 0.0f
                binding.titleBar.root.visibility = View.VISIBLE
                // setListener(null) removes the hide listener still attached to this view's
                // animator. Without it, the end of this fade-in would set the bar GONE again.
                binding.titleBar.root.animate()
                    .alpha(1.0f)
                    .setDuration(350)
                    .setListener(null)
                onVisibleAggregatePopup.invoke()
            }
        }
    }

    class HeaderDiffCallback: DiffUtil.ItemCallback<AwardHeader>() {
        override fun areItemsTheSame(oldItem: AwardHeader, newItem: AwardHeader) = areIdsSame(oldItem, newItem)
        override fun areContentsTheSame(oldItem: AwardHeader, newItem: AwardHeader) = areContentsSame(oldItem, newItem)
        private fun areContentsSame(oldHeader: AwardHeader, newHeader: AwardHeader) = oldHeader == newHeader
        private fun areIdsSame(oldHeader: AwardHeader, newHeader: AwardHeader) = oldHeader.id == newHeader.id
    }

    companion object {
        val headerDiffCallback = HeaderDiffCallback()
    }
}
