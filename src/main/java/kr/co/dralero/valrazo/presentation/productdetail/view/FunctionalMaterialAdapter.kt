/*
 * Shows a list of materials, each row holding an ingredient list, a combined list of
 * functionalities and cautions, and an expand toggle. The adapter keeps expandedStates position by
 * position alongside materials, and updateMaterials resets every entry to expanded. Each view
 * holder reports its toggles back through the adapter's onFunctionalityClick, so a recycled row is
 * rebound with the state the user last chose. A toggle also logs an analytics click event whose
 * name comes from the state before the click.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FunctionalMaterialItemBinding
import app.model.Material
import app.res.ColorRes
import app.res.StringRes
import com.google.android.material.divider.MaterialDividerItemDecoration
import kr.co.dralero.valrazo.common.extension.dpToPx
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEnumEvent

class FunctionalMaterialAdapter(private var materials : List<Material> = emptyList()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Indexed by the same positions as materials, since onBindViewHolder reads
     * expandedStates[position]; updateMaterials keeps the two lists the same length.
     */
    private val expandedStates = mutableListOf<Boolean>()

    override fun getItemCount(): Int = materials.size

    fun updateMaterials(materials : List<Material>) {
        this.expandedStates.clear()
        // Every row starts expanded and earlier toggles are discarded, so three materials give
        // [true, true, true].
        this.expandedStates.addAll(MutableList(materials.size){true})
        this.materials = materials
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? FunctionalMaterialViewHolder)?.bind(materials[position], expandedStates[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each holder gets onFunctionalityClick so that toggles are written back into
        // expandedStates instead of living only in the binding.
        return FunctionalMaterialViewHolder(
            FunctionalMaterialItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            this::onFunctionalityClick
        )
    }

    /**
     * The position comes from the holder's bindingAdapterPosition at click time.
     */
    private fun onFunctionalityClick(position : Int, expanded: Boolean) {
        expandedStates[position] = expanded
    }

    class FunctionalMaterialViewHolder(
        private val binding: FunctionalMaterialItemBinding,
        private val functionalityClickListener: (position : Int, expanded : Boolean) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The lazy adapters are created once per holder, attached in init and reused on every
         * bind, so bind only submits new lists.
         */
        private val ingredientAdapter: ProductIngredientAdapter by lazy { ProductIngredientAdapter() }
        private val functionalityAdapter: ProductDetailSimpleAdapter by lazy { ProductDetailSimpleAdapter() }
        private val cautionAdapter: ProductDetailTextAdapter by lazy { ProductDetailTextAdapter() }
        /**
         * A transparent 4dp divider serves as spacing between detail rows, and no spacing is added
         * after the last row.
         */
        private val dividerDecoration : MaterialDividerItemDecoration by lazy {
            MaterialDividerItemDecoration(itemView.context, LinearLayout.VERTICAL).apply {
                setDividerColorResource(itemView.context, ColorRes.transparent)
                dividerThickness = dpToPx(4)
                isLastItemDecorated = false
            }
        }

        init {
            binding.ingredientRecyclerView.adapter = ingredientAdapter
            // ConcatAdapter lays out the functionality rows followed by the caution rows in a
            // single list.
            binding.detailRecyclerView.adapter = ConcatAdapter(functionalityAdapter, cautionAdapter)
            binding.detailRecyclerView.addItemDecoration(dividerDecoration)
            binding.setToggleClickListener(::onToggleClick)
        }

        fun bind(material: Material, expanded : Boolean) {
            ingredientAdapter.submitList(material.ingredients)
            functionalityAdapter.submitList(material.functionalities)
            // The localized caution title is prepended only when cautions exist. Two cautions give
            // three rows (title, c1, c2), and no cautions give an empty list with no title.
            cautionAdapter.submitList(
                if (material.cautions.isNotEmpty())
                    listOf("${itemView.context.getString(StringRes.functionalmaterial_cautiontitle)}") + material.cautions
                else
                    emptyList()
            )
            binding.setMaterial(material)
            binding.setExpanded(expanded)
            // Applies the material and expanded values right away rather than on the next frame,
            // so the row has its final state when it is laid out.
            binding.executePendingBindings()
        }

        private fun onToggleClick(view : View) {
            with(view.context) {
                // Logged before the flip, so the name reflects the old state: expanded true logs
                // the open_btn name.
                logUiClick(toggleUiName(binding.expanded))
                val newExpanded = binding.expanded.not()
                // The adapter is updated before the binding so that expandedStates already holds
                // the new value if the row is rebound.
                functionalityClickListener(bindingAdapterPosition, newExpanded)
                binding.setExpanded(newExpanded)
            }
        }

        private fun toggleUiName(expanded: Boolean) : String {
            return when(expanded) {
                true -> "food_material_functionality_open_btn"
                else -> "food_material_functionality_close_btn"
            }
        }

        /**
         * Runs with the Context receiver that onToggleClick supplies through with(view.context).
         */
        private fun Context.logUiClick(uiName: String) {
            logEnumEvent(
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf("ui_name" to uiName)
            )
        }
    }
}
