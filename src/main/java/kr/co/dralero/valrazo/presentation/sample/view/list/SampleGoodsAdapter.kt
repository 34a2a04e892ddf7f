/*
 * Renders paged goods items, binding each with the adapter's current category and reporting taps
 * and impressions to the two callbacks with the holder's live adapter position. Diffing matches
 * goods by goodsId and rebinds only when the name or image URL changes. Each view holder keeps its
 * own last impression time and goodsId to throttle repeated impression events.
 */
package kr.co.dralero.valrazo.presentation.sample.view.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.SampleGoodsBinding
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.sample.model.SampleGoods

class SampleGoodsAdapter(
    var category: SampleGoods.Category?,
    private val clickListener: (position: Int, sampleGoods: SampleGoods) -> Unit,
    private val impressionListener: (position: Int, sampleGoods: SampleGoods) -> Unit
) : PagingDataAdapter<SampleGoods, SampleGoodsAdapter.SampleGoodsViewHolder>(
    object : DiffUtil.ItemCallback<SampleGoods>() {
        override fun areItemsTheSame(oldItem: SampleGoods, newItem: SampleGoods): Boolean {
            return oldItem.goodsId == newItem.goodsId
        }

        override fun areContentsTheSame(oldItem: SampleGoods, newItem: SampleGoods): Boolean {
            return oldItem.goodsName == newItem.goodsName &&
                    oldItem.imageUrl == newItem.imageUrl
        }
    }
) {

    inner class SampleGoodsViewHolder(private val binding: SampleGoodsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Time of the last reported impression; starting at 0 lets the first impression pass the
         * 150 ms check.
         */
        private var lastClickTime = 0L
        /**
         * Holds the goodsId of the last reported impression, not a position; -1 means none yet.
         */
        private var boundPosition : Int = -1

         fun bind(position: Int, goods: SampleGoods) {
            binding.category = category
            binding.goods = goods

            binding.root.setOnClickListener {
                // Reads the position at tap time rather than bind time, and ignores taps while the
                // holder has no adapter position.
                val currentPosition = bindingAdapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) clickListener(currentPosition, goods)
            }
            binding.root.setImpressionListener {
                // 중복 이벤트 방지를 위해 150ms 사이의 중복 이벤트 제거
                val curClickTime = System.currentTimeMillis()
                val currentPosition = bindingAdapterPosition
                // Reports when more than 150 ms have passed or the goods differ: a repeat for
                // goodsId 7 after 100 ms is dropped, while one after 200 ms or for goodsId 8 is
                // sent.
                if (currentPosition != RecyclerView.NO_POSITION &&
                    (lastClickTime < curClickTime - 150 || boundPosition != goods.goodsId)) {
                    lastClickTime = curClickTime
                    boundPosition = goods.goodsId
                    impressionListener.invoke(currentPosition, goods)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: SampleGoodsViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(position, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SampleGoodsViewHolder {
        val binding = SampleGoodsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SampleGoodsViewHolder(binding)
    }
}
