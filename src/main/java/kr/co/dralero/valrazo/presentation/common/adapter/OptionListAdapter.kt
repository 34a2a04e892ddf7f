/*
 * Shows a fixed list of option strings in a RecyclerView, marks at most one preselected row, and
 * forwards row taps to an optional listener. Each row's click handler is attached once when its
 * view holder is created and reports the holder's current adapter position, so recycled rows
 * report the right index; the listener also receives this adapter so it can read the tapped text
 * through getOption.
 */
package kr.co.dralero.valrazo.presentation.common.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemOptionBinding

class OptionListAdapter(
    private val options: List<String?>,
    private val selectedPosition: Int,
    private val listener: OptionClickListener?
) : RecyclerView.Adapter<OptionListAdapter.OptionViewHolder>() {


    interface OptionClickListener {
        fun onOptionClick(selectedAdapter: OptionListAdapter, view: View, position: Int)

        fun onCancel()
    }


    fun getOption(position: Int): String? {
        return options[position]
    }


    override fun getItemCount(): Int {
        return options.size
    }

    private fun bindOption(holder: OptionViewHolder, position: Int) {
        // Any selectedPosition of -1 or lower marks no row. With selectedPosition 2, only row 2
        // shows the mark and the tinted background; every other row is reset, which matters
        // because recycled rows keep their earlier look.
        if (selectedPosition > -1 && position == selectedPosition) {
            holder.binding.selectedMark.visibility = View.VISIBLE
            holder.binding.optionLayout.setBackgroundColor(Color.parseColor("#fafafa"))
        } else {
            holder.binding.selectedMark.visibility = View.GONE
            holder.binding.optionLayout.setBackgroundColor(Color.WHITE)
        }

        holder.binding.optionText.text = options[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        return OptionViewHolder(ItemOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        bindOption(holder, position)
    }

    inner class OptionViewHolder(val binding: ItemOptionBinding) : RecyclerView.ViewHolder(binding.root) {

        init {

            binding.optionLayout.setOnClickListener {
                handleClick(this, this@OptionListAdapter, it)
            }

        }

        fun handleClick(holder: OptionViewHolder, adapter: OptionListAdapter, view: View) {
            // Taps are dropped while the row has no adapter position, such as during removal or
            // before layout.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                if (adapter.listener != null) {
                    adapter.listener.onOptionClick(adapter, view, holder.adapterPosition)
                }
            }
        }
    }
}
