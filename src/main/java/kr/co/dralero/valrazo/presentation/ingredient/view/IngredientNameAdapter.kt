/*
 * Shows a matched-ingredient summary as a RecyclerView list: one row per main ingredient name,
 * then a single footer row with the matched count. updateSummary copies the names and the count
 * out of a MatchedIngredientInfo into two fields. getItemCount, getItemViewType and
 * onBindViewHolder all read those fields, so the footer position always equals the number of
 * names.
 */
package kr.co.dralero.valrazo.presentation.ingredient.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.IngredientCountBinding
import app.databinding.MatchedIngredientBinding
import app.ingredient3.MatchedIngredientInfo
import kr.co.dralero.valrazo.presentation.util.truncateText

class IngredientNameAdapter(
    private var ingredientSummary: MatchedIngredientInfo? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var ingredientNames: List<String> = emptyList()
    private var ingredientCount = 0

    companion object {
        private const val VIEW_TYPE_COUNT = 1
    }

    // The item after the last name shows the matched count.
    private fun isFooterPosition(position: Int) =
        position == ingredientNames.size

    /**
     * A null summary, or a null mainIngredients or matchedCount, yields no names and a count of 0,
     * which leaves only the footer row.
     */
    fun updateSummary(ingredientSummary: MatchedIngredientInfo?) {
        ingredientNames = ingredientSummary?.mainIngredients?.map { it.name } ?: emptyList()
        ingredientCount = ingredientSummary?.matchedCount ?: 0

        this.ingredientSummary = ingredientSummary
    }

    /**
     * This counts the names plus the footer, so with 3 names there are 4 items and position 3 is
     * the count row.
     */
    override fun getItemCount(): Int = ingredientNames.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CountViewHolder) {
            holder.bindCount(ingredientCount)
        } else if (holder is NameViewHolder) {
            holder.bindName(ingredientNames[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (isFooterPosition(position)) {
            return VIEW_TYPE_COUNT
        }
        // Name rows take the default type 0, which differs from VIEW_TYPE_COUNT, so
        // onCreateViewHolder can tell the two kinds apart.
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_COUNT) {
            val itemBinding =
                IngredientCountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CountViewHolder(itemBinding)
        } else {
            val itemBinding = MatchedIngredientBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            NameViewHolder(itemBinding)
        }
    }

    class CountViewHolder(private val binding: IngredientCountBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindCount(count: Int) {
            binding.setCount(count)
            binding.executePendingBindings()
        }
    }

    class NameViewHolder(private val binding: MatchedIngredientBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindName(ingredientName: String) {
            // Each name passes through truncateText with a limit of 10 before it reaches the
            // binding.
            binding.setIngredientName(ingredientName.truncateText(10).toString())

            binding.executePendingBindings()
        }
    }
}
