/*
 * Shows a mixed list in which String elements become section title rows and every other element
 * becomes a skin type ingredient row. getItemViewType checks the type of each element,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the element back for
 * its holder. Taps on ingredient rows pass the wrapped Ingredient, not the SkinTypeIngredient, to
 * clickListener.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SkinTypeIngredientBinding
import app.databinding.SkinTypeTitleBinding
import app.ingredient3.Ingredient
import app.ingredient3.SkinTypeIngredient

class SkinTypeIngredientAdapter(
    private val context: Context,
    private val clickListener: (ingredient: Ingredient) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each element must be a String or a SkinTypeIngredient; anything else, null included, gets
     * the default type and fails the SkinTypeIngredient cast on bind. Whoever reassigns the list
     * must notify the adapter.
     */
    var items: List<Any?> = emptyList()

    private fun isTitleAt(position: Int): Boolean {
        return items[position] is String
    }

    override fun getItemCount(): Int = items.size

    // Title rows use view type 1; skin type ingredients use the default type.
    override fun getItemViewType(position: Int): Int {
        if (isTitleAt(position)) {
            return 1
        }
        // super gives 0, the type that the else branch of onCreateViewHolder maps to the
        // ingredient layout.
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // E.g. items "Dry", ingredient, ingredient give types 1, 0, 0, so position 0 gets a title
        // holder and the String cast, and positions 1 and 2 get the SkinTypeIngredient cast.
        if (holder is SkinTypeTitleViewHolder) {
            val title = items[position] as String
            holder.bindTitle(title)
        } else if (holder is SkinTypeIngredientViewHolder) {
            val skinTypeIngredient = items[position] as SkinTypeIngredient
            holder.bind(skinTypeIngredient, clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val itemBinding =
                    SkinTypeTitleBinding.inflate(LayoutInflater.from(context), parent, false)
                SkinTypeTitleViewHolder(itemBinding)
            }
            else -> {
                val itemBinding =
                    SkinTypeIngredientBinding.inflate(LayoutInflater.from(context), parent, false)
                SkinTypeIngredientViewHolder(itemBinding)
            }
        }
    }

    class SkinTypeTitleViewHolder(private val binding: SkinTypeTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindTitle(title: String) {
            binding.setTitle(title)
            binding.executePendingBindings()
        }
    }

    class SkinTypeIngredientViewHolder(private val binding: SkinTypeIngredientBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(skinTypeIngredient: SkinTypeIngredient, clickListener: (ingredient: Ingredient) -> Unit) {
            binding.setIngredient(skinTypeIngredient.ingredient)
            // The usability shown belongs to this entry's skinType, not to the ingredient itself.
            binding.setUsability(skinTypeIngredient.skinType.usability)
            // The listener is rebuilt on each bind and captures this entry, so a recycled row
            // reports the ingredient it now displays.
            binding.setOnClick(View.OnClickListener {
                clickListener(skinTypeIngredient.ingredient)
            })

            binding.executePendingBindings()
        }
    }
}
