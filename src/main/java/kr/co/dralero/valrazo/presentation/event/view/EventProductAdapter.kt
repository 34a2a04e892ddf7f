/*
 * Shows a list of PremiumBannerAdEventEntity items in a RecyclerView through ListAdapter. The
 * shared diffCallback treats two entries as the same item when their eventId matches, and as
 * unchanged only when they are fully equal. Each bind hands the item to the data binding and wires
 * its click and impression callbacks.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.EventProductItemBinding
import app.category.model.PremiumBannerAdEventEntity
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener

class EventProductAdapter(
    private val onClick: (PremiumBannerAdEventEntity) -> Unit,
    private val onImpression: (PremiumBannerAdEventEntity) -> Unit,
) :
    ListAdapter<PremiumBannerAdEventEntity, EventProductAdapter.ProductViewHolder>(
        diffCallback
    ) {
    companion object {
        /**
         * An entry that keeps its eventId but changes any other field is treated as updated and
         * rebound, not removed and re-inserted.
         */
        val diffCallback = object : DiffUtil.ItemCallback<PremiumBannerAdEventEntity>() {

            override fun areContentsTheSame(
                oldItem: PremiumBannerAdEventEntity,
                newItem: PremiumBannerAdEventEntity,
            ) = isSameProduct(oldItem, newItem)

            override fun areItemsTheSame(
                oldItem: PremiumBannerAdEventEntity,
                newItem: PremiumBannerAdEventEntity,
            ) = hasSameId(oldItem, newItem)

            private fun isSameProduct(
                oldItem: PremiumBannerAdEventEntity,
                newItem: PremiumBannerAdEventEntity,
            ) = oldItem == newItem

            private fun hasSameId(
                oldItem: PremiumBannerAdEventEntity,
                newItem: PremiumBannerAdEventEntity,
            ) = oldItem.eventId == newItem.eventId

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): EventProductAdapter.ProductViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return EventProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .run(::ProductViewHolder)
    }

    override fun onBindViewHolder(holder: EventProductAdapter.ProductViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: ProductViewHolder, position: Int) {
        // getItem reads from the list most recently submitted to the adapter.
        val item = getItem(position)
        holder.bind(
            product = item,
            onClick = onClick,
            onImpression = onImpression,
        )
    }

    class ProductViewHolder(val binding: EventProductItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            product: PremiumBannerAdEventEntity,
            onClick: (PremiumBannerAdEventEntity) -> Unit,
            onImpression: (PremiumBannerAdEventEntity) -> Unit,
        ) {
            binding.setProduct(product)
            // The listeners are set again on every bind. This way a recycled holder reports the
            // product it currently shows, not an earlier one.
            binding.root.setOnClickListener { onClick.invoke(product) }
            binding.root.setImpressionListener { onImpression.invoke(product) }
        }
    }
}
