/*
 * Turns screen intents into either a freshly loaded summary of the user's shopping data or
 * one-shot events for the screen to act on. FetchMyShopping reads a user identifier and then runs
 * four requests at the same time, each taking the first value of its flow. It merges whatever
 * succeeded into one new MyShoppingState that replaces the old one. Every other intent is passed
 * along unchanged as the matching ShoppingEvent on a shared flow. The state is exposed through
 * uiState and the events through events.
 */
package kr.co.dralero.valrazo.presentation.shopping.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.domain.search.usecase.FetchSearchOptionsUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.GetCommerceUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.GetShoppingUseCase
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import kr.co.dralero.valrazo.domain.user.usecase.LoadUserUseCase
import app.model.more.toWish
import app.bridge.UiIntent
import app.bridge.UiState
import shop.PointEntity
import shop.entity.WishesEntity
import app.user.UserStatsEntity

/**
 * Hilt supplies the five use cases; the whole class depends only on them and on handleIntent being
 * called by the base class.
 */
@HiltViewModel
class MyShoppingViewModel @Inject constructor(
    private val getUserStatsUseCase: LoadUserUseCase,
    private val getProductHistoryUseCase: FetchSearchOptionsUseCase,
    private val getUserPointStats: GetShoppingUseCase,
    private val getWishesUseCase: GetCommerceUseCase,
    private val getUserIdUseCase: GetUserNameUseCase
) : BaseViewModel<MyShoppingViewModel.ShoppingIntent>() {

    /**
     * The state starts with isLoading true, so a collector sees the loading state before the first
     * fetch finishes.
     */
    private val state = MutableStateFlow(MyShoppingState())
    val uiState: StateFlow<MyShoppingState> = state.asStateFlow()

    /**
     * This is created with no replay and no buffer. An event emitted while nothing is collecting
     * is dropped, and emit waits for any active collectors.
     */
    private val eventFlow = MutableSharedFlow<ShoppingEvent>()
    /**
     * The flow is exposed under the read-only SharedFlow type, so only this class emits.
     */
    val events: SharedFlow<ShoppingEvent> = eventFlow

    /**
     * The defaults are both the state shown before loading and the fallback for any field whose
     * source fails, so a failed request shows 0 or an empty list instead of an error.
     */
    data class MyShoppingState(
        val isLoading: Boolean = true,
        val myPoint: Int = 0,
        val expirePoint: Int = 0,
        val myCoupon: Int = 0,
        val inProgressOrderGoodsCount: Int = 0,
        val wishedGoodsCount: Int = 0,
        val favoriteBrandCount: Int = 0,
        val recentlyViewedProducts: List<Any> = emptyList(),
        val wishes: List<Any> = emptyList()
    ) : UiState

    /**
     * Only FetchMyShopping changes the state; every other intent just produces one event.
     */
    sealed class ShoppingIntent : UiIntent {
        data object FetchMyShopping : ShoppingIntent()
        data object ClickBack : ShoppingIntent()
        data object ClickCart : ShoppingIntent()
        data object NavigatePoint : ShoppingIntent()
        data object NavigateCoupon : ShoppingIntent()
        data object NavigateOrder : ShoppingIntent()
        data object NavigateProductHistory : ShoppingIntent()
        data class NavigateProductDetail(
            val productId: Int,
            val index: Int
        ) : ShoppingIntent()

        data object NavigateWishList : ShoppingIntent()
        /**
         * stampId may be null and is passed on exactly as received.
         */
        data class NavigateGoodsDetail(
            val goodsId: Int,
            val stampId: Int?,
            val index: Int
        ) : ShoppingIntent()

        data object NavigateFavoriteBrand : ShoppingIntent()
        /**
         * Impression intents record nothing here; they become events, and the collector handles
         * them.
         */
        data class ImpressionWishItem(
            val goodsId: Int,
            val stampId: Int?,
            val index: Int
        ) : ShoppingIntent()

        data class ImpressionProductHistoryItem(
            val productId: Int,
            val index: Int
        ) : ShoppingIntent()
    }

    /**
     * These events implement UiState, so they share that marker type with MyShoppingState.
     */
    sealed class ShoppingEvent: UiState {
        data object Back : ShoppingEvent()
        data object NavigateCart : ShoppingEvent()
        data object NavigatePoint : ShoppingEvent()
        data object NavigateCoupon : ShoppingEvent()
        data object NavigateOrder : ShoppingEvent()
        data object NavigateProductHistory : ShoppingEvent()
        data class NavigateProductDetail(
            val productId: Int,
            val index: Int
        ) : ShoppingEvent()

        data object NavigateWishList : ShoppingEvent()
        data class NavigateGoodsDetail(
            val goodsId: Int,
            val stampId: Int?,
            val index: Int
        ) : ShoppingEvent()

        data object NavigateFavoriteBrand: ShoppingEvent()
        data class ImpressionWishItem(
            val goodsId: Int,
            val stampId: Int?,
            val index: Int
        ) : ShoppingEvent()
        data class ImpressionProductHistoryItem(
            val productId: Int,
            val index: Int
        ) : ShoppingEvent()
    }

    override fun handleIntent(intent: ShoppingIntent) {
        when(intent) {
            is ShoppingIntent.FetchMyShopping -> {
                viewModelScope.launch {
                    // Only the flag is changed here, so on a refetch the old values stay visible
                    // until the full replacement below.
                    state.value = state.value.copy(isLoading = true)
                    // The identifier is read first because the wishes request needs it. It sits
                    // outside runCatching, so an exception here ends the coroutine before any
                    // request starts, and isLoading stays true.
                    val userId = getUserIdUseCase.getUserName()
                    // Each request fails independently; a failed one yields null
                    val results = listOf(
                        async {
                            runCatching {
                                // first() takes only the first emission and stops collecting. A
                                // flow that completes empty throws, and runCatching turns that
                                // into null like any other failure.
                                getUserStatsUseCase.loadUser().first()
                            }.getOrNull()
                        },
                        async {
                            runCatching {
                                getUserPointStats.execute().first()
                            }.getOrNull()
                        },
                        async {
                            runCatching {
                                getProductHistoryUseCase.fetchSearchOptions().first()
                            }.getOrNull()
                        },
                        async {
                            runCatching {
                                // Wishes are requested with the user identifier and the fixed
                                // arguments 0 and 10.
                                getWishesUseCase.execute(userId, 0, 10).first()
                            }.getOrNull()
                        }
                    ).awaitAll()

                    // awaitAll keeps the order of the list, so each index here must match the
                    // position of its async block above. Reordering the requests without updating
                    // these indices would make the safe casts yield null.
                    val userStats = results[0] as? UserStatsEntity
                    val pointStats = results[1] as? PointEntity
                    // This is an unchecked cast, so a null result or a value that is not a List
                    // becomes an empty list.
                    val productHistory = results[2] as? List<Any> ?: emptyList()
                    val wishesEntity = results[3] as? WishesEntity
                    // Each wish result is converted with toWish. A missing entity or a null
                    // results list gives an empty list.
                    val wishes = wishesEntity?.results?.map { it.toWish() } ?: emptyList()

                    // The state is built from scratch rather than copied, so every field reflects
                    // this fetch only. For example, if the user stats request failed but the point
                    // request returned expirePoint 300, the result has myPoint 0, myCoupon 0 and
                    // expirePoint 300.
                    state.value = MyShoppingState(
                        isLoading = false,
                        myPoint = userStats?.pointBalance ?: 0,
                        expirePoint = pointStats?.expirePoint ?: 0,
                        myCoupon = userStats?.downloadedCouponCount ?: 0,
                        inProgressOrderGoodsCount = userStats?.inProgressOrderGoodsCount ?: 0,
                        wishedGoodsCount = userStats?.wishedGoodsCount ?: 0,
                        favoriteBrandCount = userStats?.favoriteBrandCount ?: 0,
                        recentlyViewedProducts = productHistory,
                        wishes = wishes
                    )
                }
            }
            is ShoppingIntent.ClickBack -> {
                // Each emission runs in its own coroutine because emit suspends, and handleIntent
                // is not a suspend function.
                viewModelScope.launch {
                    eventFlow.emit(ShoppingEvent.Back)
                }
            }
            is ShoppingIntent.ClickCart -> {
                viewModelScope.launch {
                    eventFlow.emit(ShoppingEvent.NavigateCart)
                }
            }
            is ShoppingIntent.NavigatePoint -> {
                viewModelScope.launch {
                    eventFlow.emit(ShoppingEvent.NavigatePoint)
                }
            }
            is ShoppingIntent.NavigateCoupon -> {
                viewModelScope.launch {
                    eventFlow.emit(ShoppingEvent.NavigateCoupon)
                }
            }
            is ShoppingIntent.NavigateOrder -> {
                viewModelScope.launch {
                    eventFlow.emit(ShoppingEvent.NavigateOrder)
                }
            }
            is ShoppingIntent.NavigateProductHistory -> {
                viewModelScope.launch {
                    eventFlow.emit(ShoppingEvent.NavigateProductHistory)
                }
            }
            is ShoppingIntent.NavigateProductDetail -> {
                viewModelScope.launch {
                    // The intent's fields are copied one to one into the event of the same name;
                    // the index is not checked against any list.
                    eventFlow.emit(ShoppingEvent.NavigateProductDetail(intent.productId, intent.index))
                }
            }
            is ShoppingIntent.NavigateWishList -> {
                viewModelScope.launch {
                    eventFlow.emit(ShoppingEvent.NavigateWishList)
                }
            }
            is ShoppingIntent.NavigateGoodsDetail -> {
                viewModelScope.launch {
                    // goodsId, stampId and index are forwarded in that order to match the event's
                    // constructor.
                    eventFlow.emit(ShoppingEvent.NavigateGoodsDetail(intent.goodsId, intent.stampId, intent.index))
                }
            }
            is ShoppingIntent.NavigateFavoriteBrand -> {
                viewModelScope.launch {
                    eventFlow.emit(ShoppingEvent.NavigateFavoriteBrand)
                }
            }
            is ShoppingIntent.ImpressionWishItem -> {
                viewModelScope.launch {
                    // The same three values are forwarded for an impression as for a navigation to
                    // goods detail.
                    eventFlow.emit(ShoppingEvent.ImpressionWishItem(intent.goodsId, intent.stampId, intent.index))
                }
            }
            is ShoppingIntent.ImpressionProductHistoryItem -> {
                viewModelScope.launch {
                    eventFlow.emit(ShoppingEvent.ImpressionProductHistoryItem(intent.productId, intent.index))
                }
            }
        }
    }

    /**
     * The companion object has no members.
     */
    companion object

}
