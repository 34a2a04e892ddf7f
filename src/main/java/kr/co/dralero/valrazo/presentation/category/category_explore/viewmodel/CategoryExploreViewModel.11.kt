/*
 * Defines the intents for a category-exploration screen built on IntentViewModel, typed over
 * CategoryExploreState, the nested Action hierarchy and an Event type. The view model starts from
 * a default CategoryExploreState. The view reports each user interaction as one Action value. Most
 * Action variants carry the category, product attribute and sort in effect, so each intent is
 * self-contained.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel

import base.IntentViewModel
import app.bridge.UiState
import listener.Goods
import app.menu.Category
import app.menu.ProductAttribute
import app.review2.Product
import review2.Sort

/**
 * Passes a freshly constructed default CategoryExploreState to the base class as the starting
 * state.
 */
class CategoryExploreViewModel : IntentViewModel<
        CategoryExploreState, CategoryExploreViewModel.Action, CategoryExploreViewModel.Event
        >(
    CategoryExploreState()
) {
    // The factory builds a new ProductAttribute on every call, with a null id rather than a real
    // attribute id.
    companion object {
        // Attribute entry without an id that stands for "all" attributes.
        private fun createAllAttribute() = ProductAttribute(
            id = null,
            name = "\uc804\uccb4"
        )
    }

    /**
     * Declares various intent the view can communicate to ViewModel.
     *
     */
    sealed class Action : UiState {
        /**
         * Refresh has no payload, so one shared object instance serves every dispatch.
         */
        object Refresh : Action()
        data class ChangePurchasable(
            val category: Category
        ) : Action()

        data class ChangeSort(
            val category: Category,
            val productAttribute: ProductAttribute,
            val sort: Sort
        ) : Action()

        /**
         * Adds the selected review topic strings, and a flag recording whether the change came
         * from a bottom sheet, to the current category, attribute and sort.
         */
        data class ChangeReviewTopic(
            val category: Category,
            val productAttribute: ProductAttribute,
            val sort: Sort,
            val reviewTopics: List<String>,
            val fromBottomSheet: Boolean
        ) : Action()

        /**
         * The click and impression variants for goods and products share one field layout, pairing
         * the item with its index and the current selection.
         */
        data class ClickGoods(
            val goods: Goods,
            val index: Int,
            val category: Category,
            val productAttribute: ProductAttribute,
            val sort: Sort
        ) : Action()

        data class ImpressionGoods(
            val goods: Goods,
            val index: Int,
            val category: Category,
            val productAttribute: ProductAttribute,
            val sort: Sort
        ) : Action()

        data class ClickProduct(
            val product: Product,
            val index: Int,
            val category: Category,
            val productAttribute: ProductAttribute,
            val sort: Sort
        ) : Action()

        data class ImpressionProduct(
            val product: Product,
            val index: Int,
            val category: Category,
            val productAttribute: ProductAttribute,
            val sort: Sort
        ) : Action()

        /**
         * These goods intents identify their source by referId and referType instead of category,
         * attribute and sort.
         */
        data class ClickMoreProductGoods(
            val goods: Goods,
            val index: Int,
            val referId: Int,
            val referType: String
        ) : Action()

        data class ImpressionMoreProductGoods(
            val goods: Goods,
            val index: Int,
            val referId: Int,
            val referType: String
        ) : Action()

        data class ClickMoreProducts(
            val id: Int,
            val type: String
        ) : Action()

        /**
         * These final intents are payload-free singletons.
         */
        object ScrollToTop : Action()
        object Back : Action()
        object Retry : Action()
        object Pause : Action()
    }
}
