/*
 * Lists award years and highlights one of them. bindYear compares each item's id with the
 * selectedYear passed at construction. That value cannot change, so the highlighted row stays the
 * same for the adapter's lifetime and showing a different selection takes a new adapter. Tapping a
 * row only hands its AwardYear to clickEvent.
 */
package kr.co.dralero.valrazo.presentation.award.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.YearItemBinding
import app.award.AwardYear
import kr.co.dralero.valrazo.R

class AwardYearAdapter(
    private val selectedYear: Int,
    private val clickEvent: (AwardYear) -> Unit
) :
    ListAdapter<AwardYear, AwardYearAdapter.YearViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows match by id and compare content with equals.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AwardYear>() {
            // 같은 아이템인지 확인하는 콜백입니다.
            override fun areItemsTheSame(
                oldItem: AwardYear,
                newItem: AwardYear
            ): Boolean = oldItem.id == newItem.id

            // 데이터 변화가 발생하였는지 체크하는 콜백입니다.
            override fun areContentsTheSame(
                oldItem: AwardYear,
                newItem: AwardYear
            ): Boolean = oldItem == newItem
        }
    }

    /**
     * 바인딩 함수 입니다.
     */
    private fun bindYear(holder: YearViewHolder, position: Int) {
        getItem(position)?.let {
            // The selection is matched against the item's id, not its year field, so selectedYear
            // must hold an id.
            val selected = it.id == selectedYear
            holder.bind(it, selected, clickEvent)
        }
    }

    /**
     * The adapter has a single view type, so every row inflates the same year layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YearViewHolder {
        return YearViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_award_year,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: YearViewHolder, position: Int) {
        bindYear(holder, position)
    }

    class YearViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * bind returns null if the year layout is not a data-binding layout, and the !! then
         * throws.
         */
        private val binding = DataBindingUtil.bind<YearItemBinding>(itemView)!!

        /**
         * 뷰 홀더에 대한 바인딩 함수입니다.
         */
        fun bind(year: AwardYear, selected: Boolean, clickEvent: (item: AwardYear) -> Unit) {
            binding.run {
                // The numeric year is converted to text here because the binding's yearText
                // variable takes a string.
                yearText = year.year.toString()
                this.selected = selected
                root.setOnClickListener { clickEvent(year) }
            }
        }
    }
}
