/*
 * Shows a product's ingredients grouped by skin type (oily, dry, sensitive), each group listing
 * good-fit entries before bad-fit ones. The data comes from the activity-scoped detail view
 * model's state. Each state emission rebuilds a flat item list and a new ConcatAdapter: the
 * summary first, then either the grouped list with a notice footer or an empty-state title.
 * Tapping an ingredient logs an event, passes its id to the fragment-scoped view model's
 * submitHistory and opens the intent built by the injected navigator. The notice's correction
 * button is wired only when the arguments allow it.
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
import app.databinding.IngredientDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.res.StringRes
import kr.co.dralero.valrazo.presentation.ingredient.viewmodel.IngredientDetailViewModel
import kr.co.dralero.valrazo.presentation.ingredient.viewmodel.IngredientHistoryViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient.IngredientNoticeAdapter
import kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient.IngredientTitleAdapter
import kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient.PurposeSummaryAdapter
import kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient.SkinTypeIngredientAdapter
import kr.co.dralero.valrazo.presentation.search.RequestCorrectActivity
import app.ingredient3.Ingredient
import app.ingredient3.IngredientsSummary
import app.ingredient3.SkinCondition
import app.ingredient3.SkinTypeIngredient
import app.navigation.MessageNavigator

@AndroidEntryPoint
class IngredientDetailSkinTypeFragment : Hilt_IngredientDetailSkinTypeFragment() {

    @Inject
    lateinit var createIngredientInfoIntent: MessageNavigator

    /**
     * Scoped to the host activity, so this fragment reads the same state instance as anything else
     * in that activity using this view model.
     */
    private val ingredientDetailViewModel: IngredientDetailViewModel by activityViewModels()
    /**
     * Scoped to this fragment; used only to record viewed ingredient ids.
     */
    private val skinTypeViewModel: IngredientHistoryViewModel by viewModels()

    /**
     * Falls back to 0 when the fragment was created without arguments; newInstance is the path
     * that sets this key.
     */
    private val productId: Int by lazy { arguments?.getInt("arg_product_id") ?: 0 }
    /**
     * Defaults to true both when the key is absent and when arguments are null.
     */
    private val showIngredientEdit: Boolean by lazy { arguments?.getBoolean("arg_show_ingredient_edit", true) ?: true }

    private lateinit var binding: IngredientDetailBinding

    /**
     * These lazy adapters call requireContext, so their first access must come after the fragment
     * is attached; bindSummary is where they are first touched.
     */
    val summaryAdapter: PurposeSummaryAdapter by lazy { PurposeSummaryAdapter(requireContext(), null) }
    val ingredientAdapter: SkinTypeIngredientAdapter by lazy { SkinTypeIngredientAdapter(requireContext(), ::onIngredientItemClick) }
    private val emptyAdapter: IngredientTitleAdapter by lazy {
        IngredientTitleAdapter(
            requireContext(),
            requireContext().getString(StringRes.skintypelist_emptytitle),
            requireContext().getString(StringRes.skintypelist_emptysubtitle)
        )
    }
    /**
     * When editing is disabled the notice adapter receives null instead of the correction click
     * handler.
     */
    private val headerAdapter: IngredientNoticeAdapter by lazy {
        IngredientNoticeAdapter(if (showIngredientEdit) ::onRequestCorrectButtonClick else null)
    }

    companion object {
        /**
         * The keys written here must match the ones read by the lazy productId and
         * showIngredientEdit properties.
         */
        fun newInstance(productId: Int, showIngredientEdit: Boolean): IngredientDetailSkinTypeFragment {
            return IngredientDetailSkinTypeFragment().apply {
                arguments = Bundle().apply {
                    putInt("arg_product_id", productId)
                    putBoolean("arg_show_ingredient_edit", showIngredientEdit)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = IngredientDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ingredientDetailViewModel.state.observe(viewLifecycleOwner) {
            bindSummary(it.summary, it.ingredients)
        }
    }

    private fun bindSummary(summary: IngredientsSummary, ingredients: List<Ingredient>) {
        summaryAdapter.summary = summary

        // Zero counts are dropped, so a section header appears only when the good or bad count for
        // that skin type is positive. For example, with BAD_OILY=2 and every other count 0, only
        // the oily header is added, followed by GOOD_OILY rows and then BAD_OILY rows. The rows
        // are filtered from each ingredient's skinTypes, not from the counts. The list mixes
        // String headers with SkinTypeIngredient rows.
        val skinTypeCounts = summary.skinTypeCounts.filter { it.count > 0 }
        val items = mutableListOf<Any>()
        // oily
        if (skinTypeCounts.any { it.skinType in listOf(SkinCondition.GOOD_OILY, SkinCondition.BAD_OILY) }) {
            items.add(getString(StringRes.skintypelist_headeroily))
            items.addAll(
                ingredients.filter { it.skinTypes.contains(SkinCondition.GOOD_OILY) }
                    .map { SkinTypeIngredient(SkinCondition.GOOD_OILY, it) }
            )
            items.addAll(
                ingredients.filter { it.skinTypes.contains(SkinCondition.BAD_OILY) }
                    .map { SkinTypeIngredient(SkinCondition.BAD_OILY, it) }
            )
        }
        // dry
        if (skinTypeCounts.any { it.skinType in listOf(SkinCondition.GOOD_DRY, SkinCondition.BAD_DRY) }) {
            items.add(getString(StringRes.skintypelist_headerdry))
            items.addAll(
                ingredients.filter { it.skinTypes.contains(SkinCondition.GOOD_DRY) }
                    .map { SkinTypeIngredient(SkinCondition.GOOD_DRY, it) }
            )
            items.addAll(
                ingredients.filter { it.skinTypes.contains(SkinCondition.BAD_DRY) }
                    .map { SkinTypeIngredient(SkinCondition.BAD_DRY, it) }
            )
        }
        // sensitive
        if (skinTypeCounts.any { it.skinType in listOf(SkinCondition.GOOD_SENSITIVE, SkinCondition.BAD_SENSITIVE) }) {
            items.add(getString(StringRes.skintypelist_headersensitive))
            items.addAll(
                ingredients.filter { it.skinTypes.contains(SkinCondition.GOOD_SENSITIVE) }
                    .map { SkinTypeIngredient(SkinCondition.GOOD_SENSITIVE, it) }
            )
            items.addAll(
                ingredients.filter { it.skinTypes.contains(SkinCondition.BAD_SENSITIVE) }
                    .map { SkinTypeIngredient(SkinCondition.BAD_SENSITIVE, it) }
            )
        }
        ingredientAdapter.items = items
        (binding.recyclerView.adapter as? ConcatAdapter)?.let { old ->
            old.adapters.forEach { old.removeAdapter(it) }
        }
        // The same lazily created adapter instances are reused on every emission, so they are
        // first removed from the previous ConcatAdapter and then placed in a new one.
        binding.recyclerView.adapter = ConcatAdapter(summaryAdapter).apply {
            // Equivalent to skinTypeCounts being non-empty. If any count is positive, the grouped
            // list is shown with the notice adapter after it; otherwise only the summary and the
            // empty title appear.
            if (summary.skinTypeCounts.any { it.count > 0 }) {
                addAdapter(ingredientAdapter)
                addAdapter(headerAdapter)
            } else {
                addAdapter(emptyAdapter)
            }
        }
    }

    private fun onIngredientItemClick(ingredient: Ingredient) {
        // Bails out when detached, because requireContext below would throw.
        if (context == null) return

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
        // Does nothing, and logs no event, if no state has been emitted yet or the state carries
        // no product.
        val viewUiModel = ingredientDetailViewModel.state.value ?: return
        viewUiModel.product?.let {
            EventTracker.logEnumEvent(
                requireContext(),
                EventName.UI_CLICK,
                bundleOf("ui_name" to "product_correct_request_btn")
            )
            startActivity(
                RequestCorrectActivity.createIntent(
                    requireContext(),
                    productId,
                    it.brand.name,
                    it.name,
                    it.imageUrl,
                    true
                ).apply {
                    // Brings an existing instance of the correction activity forward instead of
                    // stacking a new one.
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                }
            )
        }
    }

    /**
     * Logs the view event with the ingredient id and records the same id as history.
     */
    fun trackIngredientView(context: Context, ingredientId: Int) {
        EventTracker.logEnumEvent(
            context,
            EventName.INGREDIENT_VIEW,
            bundleOf("item_id" to ingredientId)
        )
        skinTypeViewModel.submitHistory(ingredientId)
    }
}
