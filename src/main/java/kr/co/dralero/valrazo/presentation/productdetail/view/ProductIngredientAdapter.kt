/*
 * RecyclerView list of material ingredients with one data-bound row per item. The diff callback
 * treats entries with the same displayName as the same row and redraws that row only when the two
 * entries are unequal, so entries that share a displayName are matched as one item.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.IngredientItemBinding
import app.model.MaterialIngredient

class ProductIngredientAdapter :
    ListAdapter<MaterialIngredient, RecyclerView.ViewHolder>(diffCallback) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? IngredientViewHolder)?.bindIngredient(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = IngredientItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IngredientViewHolder(binding)
    }

    class IngredientViewHolder(val binding: IngredientItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindIngredient(materialIngredient: MaterialIngredient) {
            binding.ingredient = materialIngredient
            // Applies the binding at once so the row shows the new ingredient before RecyclerView
            // lays it out.
            binding.executePendingBindings()
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<MaterialIngredient>() {
            override fun areItemsTheSame(oldItem: MaterialIngredient, newItem: MaterialIngredient) =
                oldItem.displayName == newItem.displayName

            override fun areContentsTheSame(
                oldItem: MaterialIngredient,
                newItem: MaterialIngredient
            ) = oldItem == newItem
        }
    }
}
