/*
 * Shows a list of sub-products as rows, each bound through data binding with its name, a selected
 * flag and a click callback. The caller swaps in the list and the selection through the two
 * setters, and onBindViewHolder compares each row's item with the stored selection to decide how
 * it is drawn.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemSubProductBinding
import app.ingredient3.SubProduct

class SubProductAdapter(
    private var subProducts: List<SubProduct>,
    private val itemClickListener: (SubProduct, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until set, and while null no row is drawn as selected.
     */
    private var selectedSubProduct: SubProduct? = null

    fun setSelectedSubProduct(subProduct: SubProduct?) {
        this.selectedSubProduct = subProduct
    }

    fun setSubProducts(subProducts: List<SubProduct>) {
        this.subProducts = subProducts
    }

    override fun getItemCount(): Int {
        return subProducts.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Selection is decided by equals. If the list holds two equal items, both rows are marked
        // selected.
        val isSelected = subProducts[position] == selectedSubProduct
        (holder as? SubProductViewHolder)?.bind(subProducts[position], isSelected, position, itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemSubProductBinding = ItemSubProductBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return SubProductViewHolder(binding)
    }

    class SubProductViewHolder(private val binding: ItemSubProductBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener gets the position captured when the row was last bound, not one looked up
         * at click time.
         */
        fun bind(subProduct: SubProduct, isSelected: Boolean, position: Int,
                 itemClickListener: (SubProduct, Int) -> Unit) {
            binding.name = subProduct.name
            binding.selected = isSelected
            binding.setClickListener { _ -> itemClickListener(subProduct, position) }
            // Runs the pending binding at once, so the row shows the new name and selected state
            // before it is laid out.
            binding.executePendingBindings()
        }

    }
}
