/*
 * Shows exactly one row and hands the FilterViewModel to that row's binding, so the layout reads
 * and updates filter state through data binding. The position is never used, and there is a single
 * view type, 0.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemShoppingBinding
import kr.co.dralero.valrazo.presentation.search.viewmodel.FilterViewModel

class ShoppingAdapter(
		private val shoppingViewModel: FilterViewModel
) : RecyclerView.Adapter<ShoppingAdapter.ShoppingViewHolder>() {

	fun bindItem(holder: ShoppingViewHolder, position: Int) {

		// The position is ignored because the only row always shows the same view model.
		holder.bind(shoppingViewModel)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingViewHolder =
			ShoppingViewHolder(ItemShoppingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

	override fun getItemViewType(position: Int): Int {
		return 0
	}

	/**
	 * The count is fixed at one whatever the state of the view model.
	 */
	override fun getItemCount(): Int = 1

	override fun onBindViewHolder(holder: ShoppingViewHolder, position: Int) {
		bindItem(holder, position)
	}

	class ShoppingViewHolder(private val binding: ItemShoppingBinding) : RecyclerView.ViewHolder(binding.root) {
		fun bind(shoppingViewModel: FilterViewModel) {
			binding.viewModel = shoppingViewModel
			// Applies the binding at once so the row shows the view model's state on first layout.
			binding.executePendingBindings()
		}
	}
}
