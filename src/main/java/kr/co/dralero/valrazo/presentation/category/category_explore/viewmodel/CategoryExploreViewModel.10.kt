/*
 * Holds the arguments, state types and flows for a category exploration screen: which filter
 * sections are loading, the shared sort and benefit conditions, top-bar categories, a snackbar and
 * the user actions. Shared conditions go through a conflated broadcast channel seeded from the
 * purchasable argument, so subscribers get only the latest value. Snackbar and UI state live in
 * MutableStateFlows, which skip a value equal to the current one. A new timestamp or key makes an
 * otherwise-equal value unequal.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel

import base.IntentViewModel
import app.bridge.UiState
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import design.Icon
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kr.co.dralero.valrazo.presentation.util.ResourcesProvider
import app.menu.Category
import app.menu.ProductAttribute
import app.review2.Sort2
import app.review2.SortOptions
import shop.entity.Benefit
import usecase.CategoryDetailUseCase
import usecase.CategoryFlowUseCase
import usecase.MakeUPPreferencesFlowUseCase
import usecase.ProductSortUseCase

@FlowPreview
@OptIn(ExperimentalCoroutinesApi::class)
class CategoryExploreViewModel @AssistedInject constructor(
        @Assisted private val extras: Extras,
        private val categoriesUseCase: CategoryFlowUseCase,
        private val categoryDetailUseCase: CategoryDetailUseCase,
        private val productSortUseCase: ProductSortUseCase,
        private val makeUpPreferencesUseCase: MakeUPPreferencesFlowUseCase,
        private val resources: ResourcesProvider,
) : IntentViewModel() {
    /**
     * Supplied at creation through assisted injection. productAttributeId and benefitFilter may be
     * null, and purchasable picks which sort list the shared state starts with.
     */
    data class Extras(
            val categoryId: Int,
            val productAttributeId: Int?,
            val purchasable: Boolean,
            val benefitFilter: String?
    )

    /**
     * Rebuilt from resources on every read instead of being cached.
     */
    private val allAttribute
        get() = ProductAttribute.getAllAttribute(resources)

    /**
     * Keeps one boolean per Section, indexed by Section.index, so the array has six slots and
     * every index is in range. reduceUpTo starts from the Not slot and ORs in later slots up to
     * the given index. With only Filters(4) set, reduceUpTo(PurchasableSwitch) gives false and
     * reduceUpTo(List) gives true.
     */
    class FilterFlags {
        private val flags = Array(Section.values().size) { false }

        fun anySet(): Boolean = flags.any { it }

        // True if any flag at or before the given section's index is set.
        fun reduceUpTo(state: Section): Boolean = flags.reduceIndexed { index, acc, flag ->
            if (index <= state.index) acc || flag else acc
        }

        // Returns the same instance so calls can be chained, and it is the only place that changes
        // the flags.
        fun select(state: Section): FilterFlags = apply {
            // Not clears every flag instead of setting its own slot, so select alone never sets
            // slot 0.
            if (state == Section.Not) {
                flags.fill(false)
            } else {
                flags[state.index] = true
            }
        }

        enum class Section(val index: Int) {
            Not(0),
            Category(1),
            ProductAttribute(2),
            PurchasableSwitch(3),
            Filters(4),
            List(5)
        }
    }

    /**
     * The default sort is the first entry of the list chosen by purchasable, so sorts must not be
     * empty or first() throws. timestamp defaults to the creation time, so two states built in
     * different milliseconds are unequal even when every other field matches.
     */
    data class SharedConditionState(
            val purchasable: Boolean = false,
            val sorts: List<Sort2> = if (purchasable) {
                SortOptions.promotionSortOptions
            } else {
                SortOptions.sortOptions
            },
            val sort: Sort2 = sorts.first(),
            val benefits: List<Benefit> = emptyList(),
            val selectedBenefits: List<Benefit> = emptyList(),
            val timestamp: Long = System.currentTimeMillis()
    ) : UiState {
        // Gives true when a selected benefit has the code, otherwise null and never false. With an
        // empty selection, for example, the result is null.
        fun selectedBenefitOrNull(code: String) = if (selectedBenefits.any { it.code == code }) {
            true
        } else {
            null
        }
    }

    private data class SharedFlow1(
            val productAttributes: List<ProductAttribute>,
            val sort: Sort2, val sortReload: Boolean,
            val benefits: List<Benefit>,
            val selectedBenefits: List<Benefit>,
            val timestamp: Long
    )

    private data class SharedFlow2(
            val sort: Sort2, val sortReload: Boolean,
            val benefits: List<Benefit>,
            val selectedBenefits: List<Benefit>,
    )

    /**
     * Conflated, so a new subscriber receives only the most recent state. It starts from
     * extras.purchasable.
     */
    private val sharedStateChannel: ConflatedBroadcastChannel<SharedConditionState> =
            ConflatedBroadcastChannel(SharedConditionState(extras.purchasable))

    data class SnackBar(
            val message: String,
            val icon: Icon,
            val key: Long
    )

    /**
     * Null means no snackbar is shown.
     */
    val snackBarStateFlow = MutableStateFlow<SnackBar?>(null)

    private data class TopBarMutableState(
            val topBarCategories: List<Category> = emptyList(),
            val bottomSheetCategories: List<Category> = emptyList(),
            val topBarCategory: Category? = null,
            val scrollTabCategory: Category? = null
    )

    /**
     * The public form of the top-bar data, with the loading section added and defaulting to Not.
     */
    data class TopBarState(
            val loadingState: FilterFlags.Section = FilterFlags.Section.Not,
            val topBarCategories: List<Category> = emptyList(),
            val bottomSheetCategories: List<Category> = emptyList(),
            val topBarCategory: Category? = null,
            val scrollTabCategory: Category? = null
    ) : UiState

    /**
     * Calls getSelectedCategory on every read and wraps the result. The wrapper forwards id, code,
     * label, meta and category through getters, but always reports isSelected as true.
     */
    private val allCategory: Category
        get() {
            val allAttribute = makeUpPreferencesUseCase.getSelectedCategory()

            return object : Category {
                override val id: Int
                    get() = allAttribute.id
                override val code: String
                    get() = allAttribute.code
                override val label: String
                    get() = allAttribute.label
                override val meta: String
                    get() = allAttribute.meta
                override val category: Int
                    get() = allAttribute.category
                override val isSelected: Boolean
                    get() = true
            }
        }

    override val mutableUiStateFlow: MutableStateFlow<PartialState> = MutableStateFlow(initialState)

    /**
     * Empty is one shared object that carries no data.
     */
    sealed class ViewAction : UiState {
        object Empty : ViewAction()
        data class ChangeCategory(val categoryId: Int, val fromBottomSheet: Boolean) : ViewAction()
        data class ChangeProductAttribute(val category: Category, val productAttribute: ProductAttribute) : ViewAction()
        data class ChangeBenefit(
                val category: Category,
                val productAttribute: ProductAttribute,
                val sort: Sort2,
                val benefits: List<Benefit>
        ) : ViewAction()

        data class ChangePurchasable(
                val category: Category
        ) : ViewAction()

        data class BrazeEvent(val categoryId: Int) : ViewAction()
    }

    companion object {
        /**
         * Built once when the companion is initialised, with a null first argument and a fixed
         * label.
         */
        private fun createAllAttribute(): ProductAttribute = ProductAttribute(null, "전체")

        private val allAttribute = createAllAttribute()
    }
}
