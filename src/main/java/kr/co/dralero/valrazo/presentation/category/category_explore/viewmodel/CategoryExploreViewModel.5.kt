/*
 * Turns actions from the category explore screen into work for the view model. A single handler
 * either passes an action's fields to a view model method (initializing, loading filters, or
 * changing the category, sort, benefits, review topics or product attribute) or emits an event on
 * one of two flows. Snack bar requests go to mutableEvents. Lifecycle, navigation, refresh, and
 * click or impression tracking go to mutableLoadEvents for collectors to act on. Each emission
 * runs in its own coroutine in viewModelScope.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel

import androidx.lifecycle.viewModelScope
import base.IntentViewModel
import app.bridge.UiAction
import kotlinx.coroutines.launch
import app.menu.ProductAttribute

class CategoryExploreViewModel : IntentViewModel() {

    /**
     * Has no initial value; reading it before anything assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userAction: UserAction

    // Maps each UI action to an emitted event or to a call into the view model.
    override fun handleAction(action: UiAction) {
        // The when is a statement over UiAction, so an action that matches none of the Action
        // branches is ignored without error.
        when (action) {
            is Action.SnackBar -> {
                // emit is a suspending call, so it is launched in viewModelScope. The handler
                // returns at once, and the coroutine is cancelled if the view model is cleared
                // first.
                viewModelScope.launch {
                    // The timestamp is read when the action is handled. Two snack bars with the
                    // same message and icon therefore still carry different timestamps unless they
                    // are raised in the same millisecond.
                    mutableEvents.emit(
                        SnackBarEvent(
                            message = action.message,
                            icon = action.icon,
                            timestamp = System.currentTimeMillis(),
                        ),
                    )
                }
            }

            is Action.UpdateLoadingDone -> {
                updateCategory(action.category)
            }

            is Action.Resume -> {
                // Each Resume calls loadFilters again; nothing here skips the call on repeated
                // resumes.
                loadFilters()
            }

            is Action.PurchasableSwitchTooltipDismiss -> {
                // Dismissing the purchasable-switch tooltip reselects the given category through
                // selectCategory2, not through the selectCategory used by InitCategory.
                selectCategory2(action.category)
            }

            is Action.Pause -> {
                viewModelScope.launch {
                    // Pause, Refresh, Back, Retry and ScrollToTop carry no data; they are only
                    // relayed as load events for a collector to handle.
                    mutableLoadEvents.emit(LoadEvent.Pause)
                }
            }

            is Action.Init -> {
                initialize(action.extras)
            }

            is Action.ChangeCategory -> {
                // All three arguments pass straight through. Whether the product attribute is
                // cleared and whether the change came from the bottom sheet are decided by whoever
                // built the action.
                changeCategory(
                    action.categoryId,
                    action.clearProductAttribute,
                    action.fromBottomSheet,
                )
            }

            is Action.InitCategory -> {
                selectCategory(action.category)
            }

            is Action.ConditionChanged -> {
                // The action's own timestamp is forwarded rather than the current time, unlike the
                // snack bar branch.
                refreshAt(action.category, action.timestamp)
            }

            is Action.Refresh -> {
                viewModelScope.launch {
                    mutableLoadEvents.emit(LoadEvent.Refresh)
                }
            }

            is Action.Back -> {
                viewModelScope.launch {
                    mutableLoadEvents.emit(LoadEvent.Back)
                }
            }

            is Action.Retry -> {
                viewModelScope.launch {
                    mutableLoadEvents.emit(LoadEvent.Retry)
                }
            }

            is Action.ScrollToTop -> {
                viewModelScope.launch {
                    mutableLoadEvents.emit(LoadEvent.ScrollToTop)
                }
            }

            is Action.BrazeEvent -> {
                // Only the category id is forwarded with this event.
                viewModelScope.launch {
                    mutableLoadEvents.emit(
                        LoadEvent.BrazeEvent(
                            action.categoryId,
                        ),
                    )
                }
            }

            is Action.ChangeProductAttribute -> {
                selectProductAttribute(action.category, action.productAttribute)
            }

            is Action.ChangePurchasableSwitch -> {
                // Toggling the purchasable switch goes through openCategory with the new
                // purchasable flag.
                openCategory(action.category, action.purchasable)
            }

            is Action.ChangeSort -> {
                applySort(action.category, action.sort)
            }

            is Action.ChangeBenefits -> {
                updateBenefits(action.category, action.benefits)
            }

            is Action.ChangeReviewTopics -> {
                // Both the selected topic set and the selected topics list are passed on, together
                // with fromBottomSheet.
                applyReviewTopics(
                    action.category,
                    action.selectedReviewTopicSet,
                    action.selectedReviewTopics,
                    action.fromBottomSheet,
                )
            }

            is Action.RefreshList -> {
                loadProducts(action.category)
            }

            is Action.ClickGoods -> {
                viewModelScope.launch {
                    // The goods and product click and impression events copy the same five fields.
                    // The tracking side therefore receives the index, category, product attribute
                    // and sort that the action carried for the item.
                    mutableLoadEvents.emit(
                        LoadEvent.ClickGoods(
                            goods = action.goods,
                            index = action.index,
                            category = action.category,
                            productAttribute = action.productAttribute,
                            sort = action.sort,
                        ),
                    )
                }
            }

            is Action.ImpressionGoods -> {
                viewModelScope.launch {
                    mutableLoadEvents.emit(
                        LoadEvent.ImpressionGoods(
                            goods = action.goods,
                            index = action.index,
                            category = action.category,
                            productAttribute = action.productAttribute,
                            sort = action.sort,
                        ),
                    )
                }
            }

            is Action.ClickProduct -> {
                viewModelScope.launch {
                    mutableLoadEvents.emit(
                        LoadEvent.ClickProduct(
                            product = action.product,
                            index = action.index,
                            category = action.category,
                            productAttribute = action.productAttribute,
                            sort = action.sort,
                        ),
                    )
                }
            }

            is Action.ImpressionProduct -> {
                viewModelScope.launch {
                    mutableLoadEvents.emit(
                        LoadEvent.ImpressionProduct(
                            product = action.product,
                            index = action.index,
                            category = action.category,
                            productAttribute = action.productAttribute,
                            sort = action.sort,
                        ),
                    )
                }
            }

            is Action.ClickMoreProductGoods -> {
                viewModelScope.launch {
                    // The more-products goods events carry referId and referType in place of
                    // category, product attribute and sort.
                    mutableLoadEvents.emit(
                        LoadEvent.ClickMoreProductGoods(
                            goods = action.goods,
                            index = action.index,
                            referId = action.referId,
                            referType = action.referType,
                        ),
                    )
                }
            }

            is Action.ImpressionMoreProductGoods -> {
                viewModelScope.launch {
                    mutableLoadEvents.emit(
                        LoadEvent.ImpressionMoreProductGoods(
                            goods = action.goods,
                            index = action.index,
                            referId = action.referId,
                            referType = action.referType,
                        ),
                    )
                }
            }

            is Action.ClickMoreProducts -> {
                // Only the id and type are forwarded for a click on more products.
                viewModelScope.launch {
                    mutableLoadEvents.emit(
                        LoadEvent.ClickMoreProducts(
                            id = action.id,
                            type = action.type,
                        ),
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Builds a new ProductAttribute on each call with a null first argument and a fixed label,
         * so callers never share one instance.
         */
        private fun createAllAttribute() = ProductAttribute(null, "전체")
    }
}
