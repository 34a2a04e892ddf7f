/*
 * Declares the messages for a category-exploration view model built on IntentViewModel: one
 * outgoing UI action and a sealed hierarchy of incoming intents. Most intents carry the Category
 * they apply to. The click and impression intents also carry the product attribute and sort. The
 * class holds no state and defines no handling of its own; its companion object only supplies a
 * default attribute.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel

import app.bridge.UiAction
import app.bridge.UiIntent
import app.menu.Category
import app.menu.ProductAttribute
import app.review2.Product
import app.review2.ReviewTopicSet
import app.review2.Sort2
import app.ui.listener.SaleGoods
import base.IntentViewModel

class CategoryExploreViewModel : IntentViewModel() {
    /**
     * Its one action carries the category whose loading has finished.
     */
    sealed class Action : UiAction {
        data class UpdateLoadingDone(val category: Category) : Action()
    }

    // Intents describing the user's category, filter, sort and goods interactions.
    sealed class Intent2 : UiIntent {
        /**
         * As a data class, two otherwise identical changes with different timestamps are unequal,
         * so repeated conditions stay distinct.
         */
        data class ConditionChanged(val category: Category, val timestamp: Long) : Intent2()
        /**
         * Identifies the category by Int id instead of a Category object; the two flags travel
         * alongside it.
         */
        data class ChangeCategory(val categoryId: Int, val clearProductAttribute: Boolean, val fromBottomSheet: Boolean) : Intent2()
        data class ChangeProductAttribute(val category: Category, val productAttribute: ProductAttribute) : Intent2()
        data class ChangeSort(val category: Category, val sort: Sort2) : Intent2()
        data class ChangeBenefits(val category: Category, val benefits: List<Any>) : Intent2()
        /**
         * A null review topic set is allowed, while the topic list itself is never null.
         */
        data class ChangeReviewTopics(val category: Category,
                                      val selectedReviewTopicSet: ReviewTopicSet?,
                                      val selectedReviewTopics: List<Any>,
                                      val fromBottomSheet: Boolean) : Intent2()
        data class ChangePurchasableSwitch(val category: Category, val purchasable: Boolean) : Intent2()
        /**
         * These four singletons carry no data, so each has exactly one instance.
         */
        object ReloadAction : Intent2()
        object DismissAction : Intent2()
        object BackAction : Intent2()
        object RetryAction : Intent2()
        data class ClickGoods(
                val goods: SaleGoods,
                val index: Int,
                val category: Category,
                val productAttribute: ProductAttribute,
                val sort: Sort2): Intent2()

        data class ClickProduct(
                val product: Product,
                val index: Int,
                val category: Category,
                val productAttribute: ProductAttribute,
                val sort: Sort2): Intent2()

        /**
         * Has the same fields as ClickGoods; only the type tells an impression apart from a click.
         */
        data class ImpressionGoods(
            val goods: SaleGoods,
            val index: Int,
            val category: Category,
            val productAttribute: ProductAttribute,
            val sort: Sort2): Intent2()

        data class BrazeEvent(val categoryId: Int): Intent2()

        data class ClickMoreProducts(val id: Int, val type: String) : Intent2()

        /**
         * Refers to its source through a plain Int id and String type, not a Category.
         */
        data class ClickMoreProductGoods(val goods: SaleGoods, val index: Int, val referId: Int, val referType: String): Intent2()
    }

    companion object {

        // Builds the "all" product attribute that has no type.
        fun createAllAttribute() = ProductAttribute(type = null, name = "전체")
    }
}
