/*
 * Dialog that lists the sub-products found in the parent fragment's IngredientViewModel state.
 * Picking a row dismisses the dialog and forwards the item and its position to the listener given
 * through setClickListener. On each state update it keeps only summaries that have both a
 * sub-product id and a name, turns them into SubProduct items, finds the one matching the state's
 * subProductId, and passes both to populate.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.IngredientViewModel
import app.ingredient3.SubProduct
import app.res.StringRes

class SubProductSelectDialog : IngredientFragmentBase() {

    /**
     * The view model is owned by the parent fragment, so this dialog must be shown as a child
     * fragment, or requireParentFragment throws.
     */
    private val viewModel: IngredientViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Built on first use. A click dismisses first and then calls the listener. With no listener
     * set, a pick only dismisses.
     */
    private val adapter: SubProductAdapter by lazy {
        SubProductAdapter(emptyList()) { subProduct, position ->
            dismiss()
            clickListener?.invoke(subProduct, position)
        }
    }

    private var clickListener: ((SubProduct, Int) -> Unit)? = null

    companion object {
        fun newInstance(): SubProductSelectDialog {
            val fragment = SubProductSelectDialog()
            return fragment
        }
    }

    override val title: String
        get() = getString(StringRes.subproductselect_title)

    /**
     * Reads binding, so it works only while the view exists. The adapter's data is set before the
     * adapter is assigned to the list.
     */
    fun populate(subProducts: List<SubProduct>, selectedSubProduct: SubProduct?) {
        val recyclerview = binding.optionList
        adapter.setSubProducts(subProducts)
        adapter.setSelectedSubProduct(selectedSubProduct)
        recyclerview.let {
            it.adapter = adapter
        }
    }

    fun setClickListener(listener: ((SubProduct, Int) -> Unit)?) {
        clickListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner) { state ->
            val subProducts = state.summaries.filter { it.subProductId != null && it.subProductName != null }
                .map { SubProduct(it.subProductId!!, it.subProductName!!) }
            // If the state has no id, or its id matches no item, nothing is selected.
            val selectedSubProuct = state.subProductId?.let { id -> subProducts.firstOrNull { it.id == id } }
            populate(subProducts, selectedSubProuct)
        }
    }
}
