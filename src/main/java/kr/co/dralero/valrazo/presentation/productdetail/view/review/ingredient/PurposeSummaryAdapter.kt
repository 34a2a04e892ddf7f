/*
 * Shows one summary graph row while summary is set and none while it is null, passing the whole
 * IngredientsSummary to the graph view on bind.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PurposeSummaryBinding
import app.ingredient3.IngredientsSummary

class PurposeSummaryAdapter(
    private val context: Context,
    var summary: IngredientsSummary?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = if(summary == null) 0 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PurposeSummaryViewHolder) {
            // The non-null assertion relies on getItemCount reporting a row only while summary is
            // non-null, so summary must be set before notifying and cleared only together with a
            // notify that removes the row.
            holder.bind(summary!!)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PurposeSummaryBinding.inflate(LayoutInflater.from(context), parent, false)
        return PurposeSummaryViewHolder(binding)
    }

    class PurposeSummaryViewHolder(private val binding: PurposeSummaryBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        fun bind(summary: IngredientsSummary) {
            binding.graph.setSummary(summary)
            binding.executePendingBindings()
        }
    }
}
