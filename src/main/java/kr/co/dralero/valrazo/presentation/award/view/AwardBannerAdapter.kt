/*
 * Shows a list of banner image URLs in a RecyclerView, one data-bound row per URL. Items arrive
 * through ListAdapter's submitList, and the diff callback decides which rows change.
 * onBindViewHolder then hands each URL to its holder, which sets it on the row's binding for the
 * layout to display.
 */
package kr.co.dralero.valrazo.presentation.award.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAwardBannerContentBinding
import app.res.LayoutIds

class AwardBannerAdapter : ListAdapter<String, AwardBannerAdapter.BannerViewHolder>(bannerDiffCallback) {

    fun bindBanner(holder: BannerViewHolder, position: Int) {
        getItem(position)?.let { banner ->
            holder.bindUrl(banner)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_award_banner_content, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        bindBanner(holder, position)
    }

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is created once per inflated row and reused each time the holder is
         * recycled. The !! throws if the layout is not a data-binding layout.
         */
        val binding = DataBindingUtil.bind<ItemAwardBannerContentBinding>(itemView)!!

        fun bindUrl(bannerContentUrl: String) {
            binding.bannerContentUrl = bannerContentUrl
        }
    }

    /**
     * Both checks compare the whole URL string. A banner whose URL changes is therefore treated as
     * a removed row plus a new row, not as an update to the same row.
     */
    class BannerDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = areContentsSame(oldItem, newItem)
        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = areIdsSame(oldItem, newItem)
        private fun areContentsSame(oldBanner: String, newBanner: String): Boolean = oldBanner == newBanner
        private fun areIdsSame(oldBanner: String, newBanner: String): Boolean = oldBanner == newBanner
    }

    companion object {
        val bannerDiffCallback = BannerDiffCallback()
    }
}
