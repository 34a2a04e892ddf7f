/*
 * Defines the category explore view model's input actions: setup, list refresh, clicks and
 * impressions on goods and products, lifecycle, navigation, retry, scrolling and snackbars, plus a
 * helper for the no-filter attribute. Click and impression actions carry the list position
 * together with the category, attribute and sort in effect.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel

import base.IntentViewModel
import app.bridge.UiAction
import app.ui.listener.SaleGoods
import icon.Icon
import app.menu.Category
import app.menu.ProductAttribute
import app.review2.Product
import app.review2.Sort2

/**
 * The shown code declares actions only and holds no state of its own.
 */
internal class CategoryExploreViewModel : IntentViewModel() {

    // Actions sent from the category explore screen to the view model.
    sealed class Action : UiAction {
        /**
         * Because Action is sealed, a when over it can be checked as exhaustive, so a new subtype
         * must be handled wherever such a when exists.
         */
        data class InitCategory(val category: Category) : Action()
        data class Init(val extras: CategoryExploreExtras) : Action()
        data class RefreshList(val category: Category) : Action()
        data class PurchasableSwitchTooltipDismiss(val category: Category) : Action()

        /**
         * The index is the item's list position, while category, attribute and sort record the
         * filter state the item was shown under.
         */
        data class ClickGoods(
            val goods: SaleGoods,
            val index: Int,
            val category: Category,
            val productAttribute: ProductAttribute,
            val sort: Sort2
        ) : Action()

        data class ClickProduct(
            val product: Product,
            val index: Int,
            val category: Category,
            val productAttribute: ProductAttribute,
            val sort: Sort2
        ) : Action()

        data class ImpressionGoods(
            val goods: SaleGoods,
            val index: Int,
            val category: Category,
            val productAttribute: ProductAttribute,
            val sort: Sort2
        ) : Action()

        data class ImpressionProduct(
            val product: Product,
            val index: Int,
            val category: Category,
            val productAttribute: ProductAttribute,
            val sort: Sort2
        ) : Action()

        /**
         * The more-products actions carry referId and referType in place of category, attribute
         * and sort.
         */
        data class ClickMoreProductGoods(
            val goods: SaleGoods,
            val index: Int,
            val referId: Int,
            val referType: String
        ) : Action()

        data class ClickMoreProducts(
            val id: Int,
            val type: String
        ) : Action()

        data class ImpressionMoreProductGoods(
            val goods: SaleGoods,
            val index: Int,
            val referId: Int,
            val referType: String
        ) : Action()

        /**
         * Actions without a payload are singletons and compare by identity.
         */
        object Pause : Action()
        object Resume : Action()
        object Back : Action()
        object Retry : Action()
        object ScrollToTop : Action()
        /**
         * Data classes compare by value, so the timestamp keeps two changes to the same category
         * from being equal.
         */
        data class ConditionChanged(val category: Category, val timestamp: Long) : Action()
        data class SnackBar(val message: String, val icon: Icon) : Action()
    }

    companion object {
        // Attribute that stands for "all" (no attribute filter).
        private fun createAllAttribute(): ProductAttribute =
            ProductAttribute(value = null, name = "전체")
    }
}
