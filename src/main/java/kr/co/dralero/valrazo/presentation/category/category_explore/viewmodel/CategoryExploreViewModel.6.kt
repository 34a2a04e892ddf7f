/*
 * Turns UI intents into explore-screen actions and keeps load state for each category and for the
 * screen as a whole. toAction maps each Intent2 subclass to its matching Action and copies the
 * intent's fields across. updateCategory resets both the category's product state and the shared
 * explore state. clearMessage and updateTooltipShown hand their work to viewModelScope and return
 * at once.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel

import androidx.lifecycle.viewModelScope
import base.IntentViewModel
import app.bridge.UiAction
import app.bridge.UiIntent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.menu.Category
import app.menu.ProductAttribute
import app.review2.ReviewTopicSet
import app.review2.Sort2

// Members used here but declared in other parts of the class:
// getCategoryStateFlow(categoryId: Int), getProductStateFor(categoryId: Int), updateTooltipShownUseCase,
// ProductState, LoadState, the Intent2 classes and the Action subclasses not declared below
class CategoryExploreViewModel : IntentViewModel() {
    companion object {
        // Default "all" product attribute, without an attribute id
        private fun allProductAttribute(): ProductAttribute {
            // A new instance is built on every call, so each caller gets its own object, and the
            // null attributeId marks it as carrying no attribute filter.
            return ProductAttribute(
                label = "전체",
                attributeId = null
            )
        }
    }

    /**
     * Created with the default replay of zero, so an action emitted while nothing is collecting is
     * not kept for later collectors.
     */
    private val _events = MutableSharedFlow<Action>()

    /**
     * Screen-wide state that starts from a default ProductState; updateCategory sets its status
     * back to Not.
     */
    private val _exploreState = MutableStateFlow(ProductState())

    fun clearMessage(category: Category) {
        viewModelScope.launch {
            // Only the message field is replaced with an empty string, and copy keeps every other
            // field of the category state.
            getCategoryStateFlow(category.id).update { it.copy(message = "") }
        }
    }

    /**
     * Most branches map one to one by name, but ReloadAction becomes Refresh and DismissAction
     * becomes ScrollToTop. Any UiIntent without a branch throws IllegalArgumentException, so a new
     * intent type needs a case here.
     */
    override fun toAction(intent: UiIntent): UiAction = when (intent) {
        is Intent2.ReloadAction -> Action.Refresh
        is Intent2.BackAction -> Action.Back
        is Intent2.RetryAction -> Action.Retry
        is Intent2.DismissAction -> Action.ScrollToTop
        is Intent2.Pause -> Action.Pause
        is Intent2.BrazeEvent -> Action.BrazeEvent(intent.categoryId)

        is Intent2.ClickGoods -> Action.ClickGoods(intent.goods, intent.index, intent.category, intent.productAttribute, intent.sort)
        is Intent2.ImpressionGoods -> Action.ImpressionGoods(intent.goods, intent.index, intent.category, intent.productAttribute, intent.sort)
        is Intent2.ClickProduct -> Action.ClickProduct(intent.product, intent.index, intent.category, intent.productAttribute, intent.sort)
        is Intent2.ImpressionProduct -> Action.ImpressionProduct(intent.product, intent.index, intent.category, intent.productAttribute, intent.sort)

        is Intent2.ClickMoreProductGoods -> Action.ClickMoreProductGoods(intent.goods, intent.index, intent.referId, intent.referType)
        is Intent2.ImpressionMoreProductGoods -> Action.ImpressionMoreProductGoods(intent.goods, intent.index, intent.referId, intent.referType)
        is Intent2.ClickMoreProducts -> Action.ClickMoreProducts(intent.id, intent.type)

        is Intent2.SnackBar -> Action.SnackBar(intent.message, intent.icon)
        is Intent2.UpdateLoadingDone -> Action.UpdateLoadingDone(intent.category)
        is Intent2.Resume -> Action.Resume
        is Intent2.PurchasableSwitchTooltipDismiss -> Action.PurchasableSwitchTooltipDismiss(intent.category)

        is Intent2.Init -> Action.Init(intent.extras)
        is Intent2.ChangeCategory -> Action.ChangeCategory(intent.categoryId, intent.clearProductAttribute, intent.fromBottomSheet)
        is Intent2.InitCategory -> Action.InitCategory(intent.category)
        is Intent2.ConditionChanged -> Action.ConditionChanged(intent.category, intent.timestamp)

        is Intent2.ChangeProductAttribute -> Action.ChangeProductAttribute(intent.category, intent.productAttribute)
        is Intent2.ChangePurchasableSwitch -> Action.ChangePurchasableSwitch(intent.category, intent.purchasable)
        is Intent2.ChangeReviewTopics -> Action.ChangeReviewTopics(intent.category, intent.selectedReviewTopicSet, intent.selectedReviewTopics, intent.fromBottomSheet)
        is Intent2.ChangeSort -> Action.ChangeSort(intent.category, intent.sort)
        is Intent2.ChangeBenefits -> Action.ChangeBenefits(intent.category, intent.benefits)

        is Intent2.RefreshList -> Action.RefreshList(intent.category)

        else -> throw IllegalArgumentException("Unknown Intent : $intent")
    }

    fun updateTooltipShown() {
        viewModelScope.launch {
            // The launch is not awaited, so the caller returns before the use case finishes.
            updateTooltipShownUseCase()
        }
    }

    fun updateCategory(category: Category) {
        // The status comes from the state's current filters given Not. The fresh timestamp makes
        // the new value differ from the old one, so collectors are notified even when the status
        // is unchanged.
        getProductStateFor(category.id).update { it.copy(status = it.filters().statusFor(LoadState.Status.Not), timestamp = System.currentTimeMillis()) }

        // Resets the shared status to Not whichever category was passed in.
        _exploreState.update {
            it.copy(status = LoadState.Status.Not)
        }
    }

    /**
     * Because this is a data class, two alerts with the same message and flag are still unequal
     * when their keys differ.
     */
    data class Alert(val message: String, val needFinish: Boolean, val key: Long)

    /**
     * Each subclass carries exactly the fields toAction copies from its intent; object subclasses
     * such as Refresh carry no data.
     */
    sealed class Action : UiAction {
        data class BrazeEvent(val categoryId: Int) : Action()

        data class ChangeBenefits(val category: Category, val benefits: List<*>) : Action()

        data class ChangeCategory(
            val categoryId: Int,
            val clearProductAttribute: Boolean,
            val fromBottomSheet: Boolean
        ) : Action()

        data class ChangeProductAttribute(val category: Category, val productAttribute: ProductAttribute) : Action()

        data class ChangePurchasableSwitch(val category: Category, val purchasable: Boolean) : Action()

        /**
         * The selected set may be null while the topic list is always present, even if it is
         * empty.
         */
        data class ChangeReviewTopics(
            val category: Category,
            val selectedReviewTopicSet: ReviewTopicSet?,
            val selectedReviewTopics: List<*>,
            val fromBottomSheet: Boolean
        ) : Action()

        data class ChangeSort(val category: Category, val sort: Sort2) : Action()

        /**
         * Produced from ReloadAction and carries no data.
         */
        object Refresh : Action()

    }
}
