/*
 * Shows a list of banners, binding each entity to an inflated layout and passing its link to
 * landingDeepLink when the banner is tapped. Diffing matches banners by id and treats them as
 * unchanged while image URL and link stay equal.
 */
package kr.co.dralero.valrazo.presentation.sample.view.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SampleGoodsListBannerBinding
import app.product3.SampleGoodsBannerEntity

class BannerAdapter(
    private val landingDeepLink: (String) -> Unit
) : ListAdapter<SampleGoodsBannerEntity, BannerAdapter.BannerViewHolder>(
    object : DiffUtil.ItemCallback<SampleGoodsBannerEntity>() {
        override fun areItemsTheSame(
            oldItem: SampleGoodsBannerEntity,
            newItem: SampleGoodsBannerEntity
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: SampleGoodsBannerEntity,
            newItem: SampleGoodsBannerEntity
        ): Boolean {
            // Only imageUrl and link are compared, so a banner whose other fields change while
            // these two stay equal is not rebound.
            return (oldItem.imageUrl == newItem.imageUrl) &&
                    (oldItem.link == newItem.link)
        }

    }
) {

    inner class BannerViewHolder(private val binding: SampleGoodsListBannerBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(banner: SampleGoodsBannerEntity) {
            binding.setBanner(banner)
            binding.root.setOnClickListener {
                // A blank link, whether empty or whitespace only, makes the tap do nothing; the
                // listener is set again on each bind so it always uses the banner currently bound.
                banner.link.takeIf { !it.isBlank() }?.let(landingDeepLink)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            SampleGoodsListBannerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
