/*
 * Lays out an ingredient result list: a chip row of short ingredient names, a category header, one
 * row per similar product, and a count footer. getItemCount and getItemViewType derive the layout
 * from the products list, and onBindViewHolder maps adapter positions back to product indices
 * using the same counts. Each product row holds its own nested flexbox list of matched ingredient
 * names. The public vars are read on every count and bind, so after changing them the caller must
 * notify the adapter to redraw.
 */
package kr.co.dralero.valrazo.presentation.ingredient.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemIngredientCategoryBinding
import app.databinding.ItemIngredientChipBinding
import app.databinding.ItemIngredientChipListBinding
import app.databinding.ItemIngredientCountBinding
import app.databinding.ItemIngredientProductBinding
import app.ingredient3.SimilarIngredientProduct
import app.res.DrawableRes
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import androidx.appcompat.content.res.AppCompatResources
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener

class IngredientResultAdapter(
    var badgeCount: Int? = null,
    var categoryName: String? = null,
    var products: List<SimilarIngredientProduct> = emptyList(),
    var shortIngredientNames: List<String> = emptyList(),
    private val clickListener: (SimilarIngredientProduct, position: Int) -> Unit,
    private val onProductImpression: (position: Int, product: SimilarIngredientProduct) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun headerCount(): Int = 1

    /**
     * The count footer exists only when there are products, so with an empty list the adapter
     * shows the chip row alone.
     */
    fun footerCount(): Int = if (products.isNotEmpty()) 1 else 0

    /**
     * Stands for the category header row, which appears only when there are products and sits
     * between the chip row and the first product.
     */
    private fun productsSectionCount(): Int = if (products.isNotEmpty()) 1 else 0

    private fun isCategoryPosition(position: Int): Boolean = position == headerCount()

    private fun isLastItem(position: Int): Boolean = itemCount - 1 == position

    fun isChipListPosition(position: Int): Boolean = position == 0

    /**
     * With 3 products this is 1 + 1 + 3 + 1 = 6: chip row at 0, category at 1, products at 2 to 4,
     * count at 5. With no products it is 1.
     */
    override fun getItemCount(): Int =
        headerCount() + productsSectionCount() + products.size + footerCount()

    /**
     * Order matters: with no products, position 0 is also the last item and must still resolve to
     * the chip row. Product rows fall through to the default type, 0, which stays distinct from
     * the constants 1 to 3.
     */
    override fun getItemViewType(position: Int): Int =
        when {
            isChipListPosition(position) -> ITEM_VIEW_TYPE_CHIP_LIST
            isCategoryPosition(position) -> ITEM_VIEW_TYPE_CATEGORY
            isLastItem(position) -> ITEM_VIEW_TYPE_COUNT
            else -> super.getItemViewType(position)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_VIEW_TYPE_COUNT -> {
                val binding = ItemIngredientCountBinding.inflate(layoutInflater, parent, false)
                CountViewHolder(binding)
            }
            ITEM_VIEW_TYPE_CATEGORY -> {
                val binding = ItemIngredientCategoryBinding.inflate(layoutInflater, parent, false)
                CategoryViewHolder(binding)
            }
            ITEM_VIEW_TYPE_CHIP_LIST -> {
                val binding = ItemIngredientChipListBinding.inflate(layoutInflater, parent, false)
                ChipListViewHolder(binding)
            }
            else -> {
                val adapter = createMatchedIngredientAdapter()
                val binding = ItemIngredientProductBinding.inflate(layoutInflater, parent, false)
                binding.matchedIngredientLayout.recyclerView.apply {
                    layoutManager = createLayoutManager(parent.context)
                    this.adapter = adapter
                    addItemDecoration(createItemDecoration(parent.context))
                }
                ProductViewHolder(binding, adapter)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ChipListViewHolder -> {
                holder.bind(shortIngredientNames)
            }
            is CategoryViewHolder -> {
                // The category and count rows exist only when products is non-empty, and binding
                // them throws if categoryName or badgeCount is still null.
                holder.bind(categoryName = requireNotNull(categoryName), productsCount = products.size)
            }
            is CountViewHolder -> {
                holder.bind(requireNotNull(badgeCount))
            }
            is ProductViewHolder -> {
                // Skips the chip row and category row: position 2 becomes product index 0, and
                // position 4 becomes index 2 with 3 products.
                val pos = position - productsSectionCount() - headerCount()
                holder.bind(
                    product = products[pos],
                    position = pos,
                    clickListener = clickListener,
                    onProductImpression = onProductImpression,
                )
            }
        }
    }

    fun createMatchedIngredientAdapter() = IngredientNameAdapter()

    fun createLayoutManager(context: Context) = FlexboxLayoutManager(context)

    /**
     * Places the 4dp divider drawable between the chips of a flexbox row.
     */
    fun createItemDecoration(context: Context) = FlexboxItemDecoration(context).apply {
        setOrientation(FlexboxItemDecoration.HORIZONTAL)
        setDrawable(AppCompatResources.getDrawable(context, DrawableRes.divider_4dp))
    }

    class ChipListViewHolder(private val binding: ItemIngredientChipListBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(items: List<String>) {
            binding.chipContainer.apply {
                // Clears chips from an earlier bind so a recycled row does not pile up duplicates.
                removeAllViews()
                items.map { ItemIngredientChipBinding.inflate(LayoutInflater.from(itemView.context)).apply { setIngredientName(it) } }.forEach { addView(it.root) }
            }
            binding.executePendingBindings()
        }
    }

    class CountViewHolder(private val binding: ItemIngredientCountBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(count: Int) {
            binding.setCount(count)
            binding.executePendingBindings()
        }
    }

    class CategoryViewHolder(private val binding: ItemIngredientCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(categoryName: String, productsCount: Int) {
            binding.setCategoryName(categoryName)
            binding.setProductsCount(productsCount)
            binding.executePendingBindings()
        }
    }

    class ProductViewHolder(
        private val binding: ItemIngredientProductBinding,
        private val matchedIngredientAdapter: IngredientNameAdapter,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            product: SimilarIngredientProduct,
            position: Int,
            clickListener: (SimilarIngredientProduct, position: Int) -> Unit,
            onProductImpression: (position: Int, product: SimilarIngredientProduct) -> Unit,
        ) {
            // The nested list is refreshed wholesale with the new product's matched ingredients,
            // because the holder and its adapter are reused across products.
            matchedIngredientAdapter.apply {
                updateSummary(product.matchedIngredientInfo)
                notifyDataSetChanged()
            }
            binding.setProduct(product)
            binding.setPosition(position)
            // The lambdas capture this bind's product and index, so a recycled row reports the
            // item it currently shows.
            binding.setClickListener { clickListener(product, position) }
            binding.root.setImpressionListener { onProductImpression(position, product) }
            binding.executePendingBindings()
        }
    }

    companion object {
        private const val ITEM_VIEW_TYPE_CATEGORY = 1
        private const val ITEM_VIEW_TYPE_COUNT = 2
        private const val ITEM_VIEW_TYPE_CHIP_LIST = 3
    }
}
