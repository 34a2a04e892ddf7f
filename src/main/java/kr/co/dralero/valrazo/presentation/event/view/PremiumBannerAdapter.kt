/*
 * Shows a list of premium banner ads, each row holding its own nested list of event ads.
 * onBindViewHolder passes the adapter's three callbacks to the holder. The holder binds the banner
 * to the data-binding layout, reports the banner's impression from the row root, and fills the
 * nested list with a new EventProductAdapter. Event clicks and impressions are forwarded with the
 * parent banner's adTrackingId as bannerId. The DiffUtil callback treats rows with equal
 * adTrackingId as the same banner.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.category.model.PremiumBannerAdEntity
import app.category.model.PremiumBannerAdEventEntity
import app.databinding.EventPremiumDaBinding
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener

class PremiumBannerAdapter(
        private val onPremiumBannerImpression: (PremiumBannerAdEntity) -> Unit,
        private val onPremiumBannerEventClick: (PremiumBannerAdEventEntity, bannerId: String) -> Unit,
        private val onPremiumBannerEventImpression: (PremiumBannerAdEventEntity, bannerId: String) -> Unit

) : ListAdapter<PremiumBannerAdEntity, PremiumBannerAdapter.PremiumBannerViewHolder>(diffCallback) {

    class PremiumBannerViewHolder(val binding: EventPremiumDaBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindItem(
                premiumBannerAd: PremiumBannerAdEntity,
                onPremiumBannerImpression: (PremiumBannerAdEntity) -> Unit,
                onPremiumBannerEventClick: (PremiumBannerAdEventEntity, bannerId: String) -> Unit,
                onPremiumBannerEventImpression: (PremiumBannerAdEventEntity, bannerId: String) -> Unit

        ) {
            binding.setPremiumItem(premiumBannerAd)

            // The listener is set again on every bind, so it reports the banner currently bound to
            // this recycled row.
            binding.root.setImpressionListener {
                onPremiumBannerImpression(premiumBannerAd)
            }
            bindEvents(
                    premiumBannerAd = premiumBannerAd,
                    onEventClick = { onPremiumBannerEventClick.invoke(it, premiumBannerAd.adTrackingId) },
                    onEventImpression = { onPremiumBannerEventImpression.invoke(it, premiumBannerAd.adTrackingId) }

            )
            // Applies the pending binding values now instead of on the next frame, so a recycled
            // row does not briefly show the previous banner.
            binding.executePendingBindings()
        }

        fun bindEvents(premiumBannerAd: PremiumBannerAdEntity,
                       onEventClick: (PremiumBannerAdEventEntity) -> Unit,
                       onEventImpression: (PremiumBannerAdEventEntity) -> Unit
        ) {
            // A fresh nested adapter is built on each bind, so no event list is carried over from
            // the row's earlier banner.
            val eventAdapter = EventProductAdapter(
                    onClick = onEventClick,
                    onImpression = onEventImpression)

            binding.recyclerView.adapter = eventAdapter
            binding.setIsFavorite(true)

            eventAdapter.submitList(premiumBannerAd.eventAds)
            binding.recyclerView.setHasFixedSize(true)

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PremiumBannerViewHolder =
            PremiumBannerViewHolder(EventPremiumDaBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PremiumBannerViewHolder, position: Int) {
        holder.bindItem(getItem(position),
                onPremiumBannerImpression,
                onPremiumBannerEventClick,
                onPremiumBannerEventImpression)
    }


    companion object {

        val diffCallback = ItemDiffCallback()

        class ItemDiffCallback : DiffUtil.ItemCallback<PremiumBannerAdEntity>() {
            // Identity is only the adTrackingId; two banners with the same id but different fields
            // count as one row whose contents changed.
            override fun areItemsTheSame(oldItem: PremiumBannerAdEntity, newItem: PremiumBannerAdEntity): Boolean =
                    oldItem.adTrackingId == newItem.adTrackingId

            override fun areContentsTheSame(oldItem: PremiumBannerAdEntity, newItem: PremiumBannerAdEntity): Boolean =
                    oldItem == newItem
        }

    }

}
