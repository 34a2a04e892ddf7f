/*
 * Lists one graph row per PurposeCount, inflating a graph item layout for each holder and binding
 * the entry at its position. purposeCounts is a public var that the owning group adapter replaces
 * before calling notifyDataSetChanged, so both the count and the bound entries read whatever list
 * is current.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PurposeCountGraphItemBinding
import app.ingredient3.IngredientsSummary

class PurposeCountAdapter(private val context: Context, var purposeCounts: List<IngredientsSummary.PurposeCount>): RecyclerView.Adapter<PurposeCountAdapter.PurposeCountViewHolder>() {

    override fun getItemCount(): Int = purposeCounts.size

    override fun onBindViewHolder(holder: PurposeCountViewHolder, position: Int) {
        holder.bind(purposeCounts[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurposeCountViewHolder {
        val binding = PurposeCountGraphItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return PurposeCountViewHolder(binding)
    }

    class PurposeCountViewHolder(private val binding: PurposeCountGraphItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(purposeCount: IngredientsSummary.PurposeCount) {
            binding.setPurposeCount(purposeCount)
            // Applies the binding immediately so the row has its final content before it is laid
            // out.
            binding.executePendingBindings()
        }
    }
}
