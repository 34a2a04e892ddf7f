/*
 * Shows a product's ingredient safety screen in Compose, drawing the product and its ingredients
 * from a view model shared with the host activity and the chip filter state from a view model
 * owned by this fragment. The product id, optional sub-product id and edit flag come from the
 * arguments bundle written by newInstance. Each click handler logs an analytics event and then
 * starts another activity, and ingredient clicks also record a history entry. Whenever the
 * ingredient list changes, the filter view model is re-initialised with it.
 */
package kr.co.dralero.valrazo.presentation.ingredient.view

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.ripple
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringArrayResource
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.ingredient3.ChipFilter
import app.ingredient3.Ingredient
import kr.co.dralero.valrazo.presentation.ingredient.viewmodel.IngredientDetailViewModel
import kr.co.dralero.valrazo.presentation.ingredient.viewmodel.IngredientHistoryViewModel
import kr.co.dralero.valrazo.presentation.ingredient.viewmodel.SafetyViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.search.RequestCorrectActivity
import app.navigation.MessageNavigator
import app.navigation.ThemeIntentFactory
import kr.co.dralero.valrazo.R
import theme.ColorPalette

@AndroidEntryPoint
class IngredientDetailSafetyFragment : Hilt_IngredientDetailSafetyFragment() {

    companion object {
        private const val PRODUCT_ID_EXTRA = "productId"
        private const val SUB_PRODUCT_ID = "subProductId"
        private const val SHOW_INGREDIENT_EDIT_EXTRA = "showIngredientEdit"

        /**
         * A null subProductId is stored as 0, and the subProductId getter turns 0 back into null,
         * so 0 stands for no sub-product.
         */
        fun newInstance(productId: Int, subProductId: Int?, showIngredientEdit: Boolean): IngredientDetailSafetyFragment {
            return IngredientDetailSafetyFragment().apply {
                arguments = Bundle().apply {
                    putInt(PRODUCT_ID_EXTRA, productId)
                    putInt(SUB_PRODUCT_ID, subProductId ?: 0)
                    putBoolean(SHOW_INGREDIENT_EDIT_EXTRA, showIngredientEdit)
                }
            }
        }
    }

    @Inject
    lateinit var createIngredientInfoIntent: MessageNavigator

    @Inject
    lateinit var createIngredientSearchResultIntent: ThemeIntentFactory

    /**
     * Scoped to the host activity, so this fragment reads the same product state as the activity
     * and any other fragment using it.
     */
    private val detailViewModel: IngredientDetailViewModel by activityViewModels()

    /**
     * The ownerProducer of this fragment keeps the history view model alive only as long as the
     * fragment itself.
     */
    private val ingredientViewModel: IngredientHistoryViewModel by viewModels(ownerProducer = { this })

    val filterViewModel: SafetyViewModel by viewModels(ownerProducer = { this })

    /**
     * Falls back to 0 when the fragment was created without arguments, for example not through
     * newInstance.
     */
    private val productId: Int by lazy { arguments?.getInt(PRODUCT_ID_EXTRA) ?: 0 }

    /**
     * Reading 0 gives null, for example an argument of 0 yields subProductId = null, which is then
     * passed as-is to the search intent factory.
     */
    private val subProductId: Int? by lazy { arguments?.getInt(SUB_PRODUCT_ID)?.takeIf { it != 0 } }

    /**
     * The edit option is shown by default when the flag is absent.
     */
    private val showIngredientEdit: Boolean by lazy { arguments?.getBoolean(SHOW_INGREDIENT_EDIT_EXTRA, true) ?: true }

    /**
     * Does nothing while the fragment has no context, so requireContext inside the block cannot
     * throw. The ingredient view is logged and recorded in history before the detail screen opens.
     */
    private fun onIngredientItemClick(ingredient: Ingredient) {
        context?.let {
            trackIngredientView(requireContext(), ingredient.id)
            startActivity(
                createIngredientInfoIntent.openMessage(
                    requireContext(),
                    ingredient.id,
                    ingredient.representativeName
                )
            )
        }
    }

    private fun onRequestCorrectButtonClick() {
        // Returns without logging or navigating if the product has not been loaded into the shared
        // state yet.
        val product = detailViewModel.state.value?.product ?: return
        EventTracker.logEnumEvent(
            requireContext(), AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "product_correct_request_btn")
        )
        val intent = RequestCorrectActivity.createIntent(
            requireContext(),
            productId,
            product.brand.name,
            product.name,
            product.imageUrl,
            true
        )
        // Brings an existing correction activity to the front of the task rather than stacking a
        // new copy.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
    }

    /**
     * Logs the view with the ingredient id and submits the same id to the history view model.
     */
    fun trackIngredientView(context: Context, ingredientId: Int) {
        EventTracker.logEnumEvent(
            context,
            AnalyticsLogger.EventName.INGREDIENT_VIEW,
            bundleOf("item_id" to ingredientId)
        )
        ingredientViewModel.submitHistory(ingredientId)
    }


    fun onSearchSimilarProductClick() {
        // Guards against clicks arriving after the fragment is detached, since requireContext
        // would throw.
        context ?: return
        EventTracker.logEnumEvent(
            requireContext(), AnalyticsLogger.EventName.PRODUCT_SEARCH_RESULT_VIEW,
            bundleOf(
                "ui_name" to "ingredient_list_similar_item_search",
                "method" to "ingredient",
                "item_id" to productId
            )
        )
        val intent = createIngredientSearchResultIntent.createByProduct(
            requireContext(),
            productId,
            subProductId
        )

        startActivity(intent)
    }

    fun trackFilterChipSelected(filterChip: ChipFilter) {
        context ?: return
        // Exhaustive over ChipFilter, so adding a chip value forces a new analytics label here.
        val itemType = when (filterChip) {
            ChipFilter.ALL -> "all"
            ChipFilter.USER_INTEREST -> "interest"
            ChipFilter.USER_AVOID -> "avoidance"
        }

        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "ingredient_filter_option", "item_type" to itemType)
        )
    }

    /**
     * Opt-in is needed for LocalMinimumInteractiveComponentEnforcement, which is experimental in
     * Material.
     */
    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(inflater.context).apply {
            setContent {
                // Transparent ripple and no enforced minimum touch size for the screen's components
                CompositionLocalProvider(
                    LocalIndication provides ripple(color = Color(0x00FFFFFF)),
                    LocalMinimumInteractiveComponentEnforcement provides false
                ) {
                    // Holds null until the LiveData first emits, so the screen below draws nothing
                    // until product state is available.
                    val state = detailViewModel.state.observeAsState()
                    val filter by filterViewModel.state.collectAsStateWithLifecycle()
                    // Notice texts come from a resource array, so they follow the device locale.
                    val ingredientNotice = stringArrayResource(R.array.ingredient_notices).toList()
                    state.value?.let {
                        // Filter chip clicks are logged first and then forwarded to the filter
                        // view model as a ChangeChip intent.
                        IngredientDetailScreen(
                            ingredientState = it,
                            safetyViewState = filter,
                            ingredientNotices = ingredientNotice,
                            showIngredientEdit = showIngredientEdit,
                            modifier = Modifier
                                .fillMaxSize()
                                .background(color = ColorPalette.screenBackground()),
                            onSearchSimilarProductClick = ::onSearchSimilarProductClick,
                            onIngredientClick = ::onIngredientItemClick,
                            onRequestCorrectButtonClick = ::onRequestCorrectButtonClick,
                            onFilterChipClick = {
                                trackFilterChipSelected(it)
                                filterViewModel.onIntent(SafetyViewModel.SafetyIntent.ChangeChip(it))
                            })
                    }
                    // Runs on first composition and again whenever the ingredient list changes.
                    // While state is still null, it sends Init with an empty list, and the real
                    // list follows once state arrives.
                    LaunchedEffect(key1 = state.value?.ingredients) {
                        filterViewModel.onIntent(
                            SafetyViewModel.SafetyIntent.Init(
                                state.value?.ingredients ?: emptyList()
                            )
                        )
                    }
                }
            }
        }
    }
}
