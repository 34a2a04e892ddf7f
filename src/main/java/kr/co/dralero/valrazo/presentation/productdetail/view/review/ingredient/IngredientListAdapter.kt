/*
 * Shows one mixed RecyclerView list in which purpose count rows and ingredient rows appear in
 * whatever order items holds them. getItemViewType checks the runtime type of each element,
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder casts the element
 * back and hands it to the matching holder. Taps on ingredient rows are passed to the
 * clickListener given at construction.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IngredientItemBinding
import app.databinding.PurposeCountRowBinding
import app.ingredient3.Ingredient
import app.ingredient3.IngredientsSummary

class IngredientListAdapter(
    private val context: Context,
    private val clickListener: (ingredient: Ingredient) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read on every layout pass; each element must be a PurposeCount or an Ingredient, because any
     * other value, null included, is sent to the ingredient holder and fails the Ingredient cast
     * on bind. Whoever reassigns the list must notify the adapter for the change to show.
     */
    var items: List<Any?> = emptyList()

    private fun isPurposeCountAt(position: Int): Boolean {
        return items[position] is IngredientsSummary.PurposeCount
    }

    override fun getItemCount(): Int = items.size

    // Purpose count rows use view type 1; ingredients use the default type.
    override fun getItemViewType(position: Int): Int {
        if (isPurposeCountAt(position)) {
            return 1
        }
        // super returns 0, so every element that is not a PurposeCount, whatever its type, becomes
        // an ingredient row.
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class was fixed by the view type in onCreateViewHolder, so it decides which
        // cast is safe; e.g. a PurposeCount at position 3 got type 1, hence a
        // PurposeCountItemViewHolder, hence the PurposeCount cast.
        if (holder is PurposeCountItemViewHolder) {
            val purposeCount = items[position] as IngredientsSummary.PurposeCount
            holder.bind(purposeCount)
        } else if (holder is IngredientItemViewHolder) {
            val ingredient = items[position] as Ingredient
            holder.bind(ingredient, clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val itemBinding =
                    PurposeCountRowBinding.inflate(LayoutInflater.from(context), parent, false)
                PurposeCountItemViewHolder(itemBinding)
            }
            else -> {
                val itemBinding =
                    IngredientItemBinding.inflate(LayoutInflater.from(context), parent, false)
                IngredientItemViewHolder(itemBinding)
            }
        }
    }

    class PurposeCountItemViewHolder(private val binding: PurposeCountRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(purposeCount: IngredientsSummary.PurposeCount) {
            binding.setPurposeCount(purposeCount)
            // Applies the new variable at once instead of on the next frame, so a recycled row is
            // measured with its current content.
            binding.executePendingBindings()
        }
    }

    class IngredientItemViewHolder(private val binding: IngredientItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(ingredient: Ingredient, clickListener: (ingredient: Ingredient) -> Unit) {
            binding.setIngredient(ingredient)
            // A new listener is made on each bind and captures this ingredient, so a recycled row
            // reports the item it now shows.
            binding.setOnClick(View.OnClickListener {
                clickListener(ingredient)
            })

            binding.executePendingBindings()
        }
    }
}
