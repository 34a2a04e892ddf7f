/*
 * Shows one row per product, each with a radio group for its satisfaction. A choice is written
 * straight into the product object, and then the supplied callback runs with the row's position as
 * receiver. ListAdapter matches items by id and treats contents as equal when both id and
 * satisfaction match.
 */
package kr.co.dralero.valrazo.presentation.sample.view.review

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SampleGoodsSatisfactionItemBinding
import review.ReviewItem as SampleGoodsProduct

class SampleGoodsSatisfactionAdapter(
    private val satisfactionChangeListener: Int.() -> Unit
) : ListAdapter<SampleGoodsProduct, SampleGoodsSatisfactionAdapter.SatisfactionViewHolder>(
    object : DiffUtil.ItemCallback<SampleGoodsProduct>() {
        override fun areItemsTheSame(oldItem: SampleGoodsProduct, newItem: SampleGoodsProduct): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: SampleGoodsProduct, newItem: SampleGoodsProduct): Boolean =
            oldItem.id == newItem.id &&
            oldItem.satisfaction == newItem.satisfaction
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SatisfactionViewHolder {
        val binding = SampleGoodsSatisfactionItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SatisfactionViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: SatisfactionViewHolder, position: Int) {
        viewHolder.bind(position, getItem(position))
    }

    inner class SatisfactionViewHolder(
        private val binding: SampleGoodsSatisfactionItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, sampleGoodsProduct: SampleGoodsProduct) {
            // The first row has no divider, so dividers appear only between rows.
            binding.divider.visibility = if (position > 0) View.VISIBLE else View.GONE
            // 재사용된 뷰에서 이전 체크 리스너가 호출되지 않도록 먼저 해제합니다.
            binding.radioGroup.setOnCheckedChangeListener(null)
            binding.radioGroup.clearCheck() // 체크리스너가 null인 상태이므로 체크 해제 시 리스너가 호출되지 않습니다.
            binding.item = sampleGoodsProduct

            binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
                sampleGoodsProduct.satisfaction =  checkedId == binding.checkedButton.id
                // position is the value captured when the row was bound, not one read again at
                // click time.
                position.satisfactionChangeListener()
            }
        }
    }

}
