/*
 * Shows a product's ingredients grouped by purpose in one RecyclerView. It observes the
 * activity-shared IngredientDetailViewModel, and each state rebuilds a flat list of purpose rows,
 * each followed by its matching ingredients, inside a fresh ConcatAdapter. Clicking an ingredient
 * logs an analytics event, records history through the fragment-scoped view model and opens an
 * info screen. The notice adapter's button opens a correction request screen for the current
 * product. Arguments set by newInstance supply productId and decide whether that button gets a
 * handler.
 */
package kr.co.dralero.valrazo.presentation.ingredient.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import dagger.hilt.android.AndroidEntryPoint
import databinding.IngredientDetailPurposeGroupBinding
import app.entity.ProductEntity
import javax.inject.Inject
import app.ingredient3.Ingredient
import app.ingredient3.IngredientsSummary
import app.navigation.MessageNavigator
import app.res.StringRes
import kr.co.dralero.valrazo.presentation.ingredient.viewmodel.IngredientDetailViewModel
import kr.co.dralero.valrazo.presentation.ingredient.viewmodel.IngredientHistoryViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient.IngredientListAdapter
import kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient.IngredientNoticeAdapter
import kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient.IngredientTitleAdapter
import kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient.PurposeGroupAdapter
import kr.co.dralero.valrazo.presentation.search.RequestCorrectActivity

@AndroidEntryPoint
class IngredientDetailPurposeGroupFragment : Hilt_IngredientDetailPurposeGroupFragment() {

    /**
     * Scoped to the host activity, so its state is shared with the activity's other fragments; it
     * supplies the summary, the ingredients and the product.
     */
    private val ingredientDetailViewModel: IngredientDetailViewModel by activityViewModels()
    /**
     * Scoped to this fragment and used only to submit viewing history.
     */
    private val purposeGroupViewModel: IngredientHistoryViewModel by viewModels()
    @Inject
    lateinit var createIngredientInfoIntent: MessageNavigator
    /**
     * Falls back to 0 when no arguments were set.
     */
    private val productId by lazy { arguments?.getInt("productId") ?: 0 }
    /**
     * Defaults to true both when the key is absent and when there are no arguments.
     */
    private val showIngredientEdit by lazy { arguments?.getBoolean("showIngredientEdit", true) ?: true }

    /**
     * These adapters call requireContext lazily, so they must first be touched after attach;
     * showSummary runs from the view observer, which meets that.
     */
    val ingredientAdapter by lazy { PurposeGroupAdapter(requireContext(), emptyList()) }
    val ingredientItemAdapter by lazy { IngredientListAdapter(requireContext(), ::onIngredientItemClick) }
    val emptyStateAdapter by lazy {
        IngredientTitleAdapter(
            requireContext(),
            requireContext().getString(StringRes.purposegrouplist_emptytitle),
            requireContext().getString(StringRes.purposegrouplist_emptysubtitle)
        )
    }
    val requestCorrectAdapter by lazy {
        // Passes null instead of the click handler when editing is turned off.
        IngredientNoticeAdapter(if (showIngredientEdit) ::onRequestCorrectButtonClick else null)
    }
    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    lateinit var binding: IngredientDetailPurposeGroupBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = IngredientDetailPurposeGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed; every emission
        // rebuilds the whole list.
        ingredientDetailViewModel.state.observe(viewLifecycleOwner) {
            showSummary(it.summary, it.ingredients)
        }
    }

    private fun showSummary(summary: IngredientsSummary, ingredients: List<Ingredient>) {
        ingredientAdapter.purposeCounts = summary.purposeCounts
        // Each purpose that has ingredients is followed by the ingredients belonging to it.
        val list = mutableListOf<Any>()
        // Example: counts A=2, B=0, C=1 give [A, A's ingredients, C, C's ingredients], and B is
        // skipped. An ingredient in both A and C appears twice, and one with null purposes appears
        // nowhere.
        summary.purposeCounts.filter { it.count > 0 }.forEach { count ->
            list += count
            list.addAll(ingredients.filter { ingredient ->
                ingredient.purposes?.any { it.groupCode == count.purpose.groupCode } == true
            })
        }
        ingredientItemAdapter.items = list

        (binding.recyclerView.adapter as? ConcatAdapter)?.let { old ->
            old.adapters.forEach { old.removeAdapter(it) }
        }
        val concatAdapter = ConcatAdapter(ingredientAdapter)
        // When no purpose has a count above zero, the empty-state title replaces both the
        // ingredient list and the correction notice.
        if (summary.purposeCounts.any { it.count > 0 }) {
            concatAdapter.addAdapter(ingredientItemAdapter)
            concatAdapter.addAdapter(requestCorrectAdapter)
        } else {
            concatAdapter.addAdapter(emptyStateAdapter)
        }
        binding.recyclerView.adapter = concatAdapter
    }

    /**
     * Logs INGREDIENT_VIEW with the id as item_id, then records the id in history.
     */
    fun trackIngredientView(context: Context, ingredientId: Int) {
        EventTracker.logEnumEvent(
            context,
            AnalyticsLogger.EventName.INGREDIENT_VIEW,
            bundleOf("item_id" to ingredientId)
        )
        purposeGroupViewModel.submitHistory(ingredientId)
    }

    private fun onIngredientItemClick(ingredient: Ingredient) {
        // Returns quietly when detached, so the requireContext calls below cannot throw.
        context ?: return
        trackIngredientView(requireContext(), ingredient.id)
        startActivity(
            createIngredientInfoIntent.openMessage(
                requireContext(),
                ingredient.id,
                ingredient.representativeName
            )
        )
    }

    private fun onRequestCorrectButtonClick() {
        // Does nothing until the shared state holds a product.
        val product = ingredientDetailViewModel.state.value?.product ?: return
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "product_correct_request_btn")
        )
        openRequestCorrectScreen(product)
    }

    /**
     * The id comes from the fragment arguments, not from product; the other fields come from
     * product.
     */
    fun openRequestCorrectScreen(product: ProductEntity) {
        val intent = RequestCorrectActivity.createIntent(
            requireContext(),
            productId,
            product.brand.name,
            product.name,
            product.imageUrl,
            true
        )
        // REORDER_TO_FRONT brings an existing instance of the activity in the task to the front
        // instead of starting another.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
    }

    companion object {
        /**
         * The keys must match the ones read by productId and showIngredientEdit.
         */
        fun newInstance(productId: Int, showIngredientEdit: Boolean): IngredientDetailPurposeGroupFragment {
            return IngredientDetailPurposeGroupFragment().apply {
                arguments = Bundle().apply {
                    putInt("productId", productId)
                    putBoolean("showIngredientEdit", showIngredientEdit)
                }
            }
        }
    }
}
