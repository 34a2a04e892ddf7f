/*
 * Lists similar-product hints grouped under section titles in one RecyclerView. Setting
 * hintSections flattens the sections into displayItems, where a String is a title row and a
 * SimilarIngredientHintProduct is a product row. The item count, the view type and the binding all
 * read that flat list. Each product row is bound with its section's title, which is passed to both
 * the click and the impression callbacks.
 */
package kr.co.dralero.valrazo.presentation.ingredient.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.SimilarProductBinding
import databinding.SimilarTitleBinding
import app.ingredient3.SimilarIngredientHintProduct
import app.ingredient3.SimilarIngredientHintSection
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener

class SimilarIngredientHintAdapter(
    hintSections: List<SimilarIngredientHintSection> = emptyList(),
    private val clickListener: (SimilarIngredientHintProduct, String) -> Unit,
    private val impressionListener: (SimilarIngredientHintProduct, String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var displayItems: List<Any> = emptyList()

    /**
     * Only assignments made after construction run this setter, which rebuilds displayItems from
     * the new sections before storing them.
     */
    var hintSections: List<SimilarIngredientHintSection> = hintSections
        set(value) {
            // For example, section A with [p1, p2] and section B with [p3] flatten to ["A", p1,
            // p2, "B", p3].
            displayItems = flattenSections(value)
            field = value
        }

    companion object {
        private const val VIEW_TYPE_TITLE = 1
    }

    // Each section becomes its title followed by its products.
    private fun flattenSections(sections: List<SimilarIngredientHintSection>) =
        sections.flatMap { section -> listOf(section.title) + section.products }

    override fun getItemCount() = displayItems.size

    override fun getItemViewType(position: Int): Int {
        if (isTitleAt(position)) {
            return VIEW_TYPE_TITLE
        }
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TitleViewHolder) {
            holder.bindTitle(displayItems[position] as String)
        } else if (holder is SimilarProductViewHolder) {
            // These casts hold because the view type was chosen from the same displayItems entry.
            val product = displayItems[position] as SimilarIngredientHintProduct
            // findHeaderTitle scans every earlier item for the last String, so in ["A", p1, p2,
            // "B", p3] position 4 gets "B". Flattening puts a title before every product, so a
            // title is always found.
            val title = findHeaderTitle(position)
            holder.bindProduct(product, title, clickListener)

            // The impression listener is set again on every bind, so a recycled view reports the
            // product and title it currently shows.
            holder.itemView.setImpressionListener {
                impressionListener(product, title)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_TITLE) {
            val itemBinding =
                SimilarTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            TitleViewHolder(itemBinding)
        } else {
            val itemBinding =
                SimilarProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SimilarProductViewHolder(itemBinding)
        }
    }

    // The nearest title before the given position.
    private fun findHeaderTitle(position: Int) =
        displayItems.subList(0, position).filterIsInstance<String>().last()

    fun isTitleAt(position: Int) = displayItems[position] is String

    class TitleViewHolder(private val binding: SimilarTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindTitle(title: String) {
            binding.setTitle(title)
            binding.executePendingBindings()
        }
    }

    class SimilarProductViewHolder(private val binding: SimilarProductBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindProduct(
            product: SimilarIngredientHintProduct,
            title: String,
            clickListener: (SimilarIngredientHintProduct, String) -> Unit
        ) {

            binding.product = product
            // The lambda captures this bind's product and title, so a click reports the row that
            // is currently bound.
            binding.setOnClickListener {
                clickListener(product, title)
            }

            binding.executePendingBindings()
        }
    }
}
