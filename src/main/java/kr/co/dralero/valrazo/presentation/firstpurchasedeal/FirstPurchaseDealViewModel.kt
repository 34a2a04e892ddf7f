/*
 * Drives a first-purchase and welcome-deal screen by turning intents into actions and running each
 * action's use-case flow into a set of state flows. handleAction dispatches each action to a
 * loader that collects a use-case flow, logs any error and writes the results into a private
 * mutable flow behind a read-only public StateFlow. Eligibility results feed the target-user and
 * purchase-condition states, and may then trigger loading the deal event. Product type comes from
 * updateProductDetail, and combined flows cross it with target-user status to derive the display
 * flags.
 */
package kr.co.dralero.valrazo.presentation.firstpurchasedeal

import androidx.lifecycle.viewModelScope
import base.IntentViewModel
import app.bridge.UiAction
import app.bridge.UiIntent
import app.bridge.UiState
import app.catalog.ItemKind
import deal.domain.DealUiState
import deal.domain.FirstPurchaseDealNotice
import inventory.Inventory
import deal.domain.WelcomeDealEligibility
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger2
import app.model.ProductDetail
import usecase2.DeleteUseCase
import usecase2.GetAllUseCase
import usecase2.GetByIdUseCase
import usecase2.SubmitListUseCase
import usecase2.UploadUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Mutable flows stay private and are exposed as read-only StateFlow properties, so only this
 * class's loaders and updateProductDetail change state.
 */
@HiltViewModel
class FirstPurchaseDealViewModel @Inject constructor(
    private val ioDispatcher: CoroutineDispatcher,
    private val getFirstPurchaseDealEventUseCase: UploadUseCase,
    private val getFirstPurchaseDealNoticeUseCase: GetByIdUseCase,
    private val getFirstPurchaseDealOtherGoodsListUseCase: SubmitListUseCase,
    private val increaseWelcomeDealSessionCountUseCase: DeleteUseCase,
    private val getWelcomeDealEligibility: GetAllUseCase,
) : IntentViewModel() {

    /**
     * Null until updateProductDetail is called, which makes both product-type flags read false.
     */
    private val productDetailFlow = MutableStateFlow<ProductDetail?>(null)
    val productDetailState: StateFlow<ProductDetail?> = productDetailFlow

    private val welcomeDealTargetUserFlow = MutableStateFlow(WelcomeDealTargetUser())
    val welcomeDealTargetUserState: StateFlow<WelcomeDealTargetUser> = welcomeDealTargetUserFlow

    private val purchaseFlow = MutableStateFlow(Purchase())
    val purchaseState: StateFlow<Purchase> = purchaseFlow

    /**
     * Holds the most recently collected deal event and starts at DealUiState.Empty until a load
     * emits.
     */
    private val eventFlow = MutableStateFlow<DealUiState>(DealUiState.Empty)
    val eventState: StateFlow<DealUiState> = eventFlow

    private val otherGoodsFlow = MutableStateFlow<List<String>>(emptyList())
    val otherGoodsState: StateFlow<List<String>> = otherGoodsFlow

    private val noticeFlow = MutableStateFlow<FirstPurchaseDealNotice?>(null)
    val noticeState: StateFlow<FirstPurchaseDealNotice?> = noticeFlow

    /**
     * With SharingStarted.WhileSubscribed the upstream only runs while something collects, so
     * reading value without a collector returns the initial false.
     */
    private val isWelcomeDealTargetUserFlow = welcomeDealTargetUserState
        .map { it.isTargetUser }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)
    val isWelcomeDealTargetUser: StateFlow<Boolean> = isWelcomeDealTargetUserFlow

    /**
     * shareIn defaults to no replay, so a subscriber only receives values emitted after it starts
     * collecting.
     */
    val welcomeDealTargetUserEvent: SharedFlow<Boolean> =
        isWelcomeDealTargetUser.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    /**
     * A null product detail or null goods compares unequal to ItemKind.TARGET and yields false.
     */
    val isTargetProduct = productDetailState
        .map { productDetail -> productDetail?.goods?.type == ItemKind.TARGET }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    private val isNormalProduct = productDetailState
        .map { productDetail -> productDetail?.goods?.type == ItemKind.NORMAL }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    /**
     * True only when both inputs are true, for example a target user viewing an ItemKind.NORMAL
     * product.
     */
    val isTargetUserWithNormalProduct = combine(
        isWelcomeDealTargetUser,
        isNormalProduct,
    ) { targetUser, normalProduct ->
        targetUser && normalProduct
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    val isTargetUserWithTargetProduct = combine(
        isWelcomeDealTargetUser,
        isTargetProduct,
    ) { targetUser, targetProduct ->
        targetUser && targetProduct
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    // False only when a target product is shown to a user who is not a target user.
    private val isPurchasable = combine(
        isWelcomeDealTargetUser,
        isTargetProduct,
    ) { targetUser, targetProduct ->
        !targetProduct || targetUser
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    /**
     * Exact complement of isPurchasable: a non-target user viewing a target product gives
     * targetProduct true and targetUser false, so this is true while isPurchasable is false.
     */
    private val isTargetProductForNonTargetUser = combine(
        isWelcomeDealTargetUser,
        isTargetProduct,
    ) { targetUser, targetProduct ->
        targetProduct && !targetUser
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    private suspend fun loadFirstPurchaseDealEvent(inventory: Inventory?) {
        // catch logs the error and completes the flow, so eventFlow keeps whatever value it last
        // held.
        getFirstPurchaseDealEventUseCase(inventory)
            .catch { e -> Logger2.error(e) }
            .collect { firstPurchaseDealEvent ->
                eventFlow.value = firstPurchaseDealEvent
            }
    }

    private suspend fun loadFirstPurchaseDealNotice(goodsId: Int) {
        getFirstPurchaseDealNoticeUseCase(goodsId)
            .catch { e -> Logger2.error(e) }
            .collect { firstPurchaseDealOtherGoods ->
                otherGoodsFlow.value = firstPurchaseDealOtherGoods
            }
    }

    private suspend fun loadFirstPurchaseDealOtherGoods(goodsId: Int) {
        getFirstPurchaseDealOtherGoodsListUseCase(listOf(goodsId))
            .catch { e ->
                Logger2.error(e)
                // Clearing to null on failure means the notice state never shows a value from an
                // earlier successful load after an error.
                noticeFlow.value = null
            }
            .collect { firstPurchaseDealNotice ->
                noticeFlow.value = firstPurchaseDealNotice
            }
    }

    private suspend fun checkWelcomeDealEligibility(inventory: Inventory?) {
        // Emissions that are not WelcomeDealEligibility.Target are ignored, leaving both the
        // target-user and purchase states unchanged.
        getWelcomeDealEligibility()
            .catch { e -> Logger2.error(e) }
            .collect { result ->
                (result as? WelcomeDealEligibility.Target)?.let { eligibility ->
                    welcomeDealTargetUserFlow.update {
                        // update applies the copy atomically, keeping any other fields of the
                        // current state.
                        it.copy(isTargetUser = eligibility.isEligible)
                    }
                    purchaseFlow.update {
                        it.copy(purchaseCondition = eligibility.purchaseCondition)
                    }

                    // The event loads only when the user is eligible and a purchase condition
                    // exists. It runs inside this collect block, so the next eligibility emission
                    // is handled only after the event flow completes.
                    if (eligibility.isEligible && eligibility.purchaseCondition != null) {
                        loadFirstPurchaseDealEvent(inventory)
                    }
                }
            }
    }

    /**
     * Each action runs in its own coroutine in viewModelScope, so repeated actions can run
     * concurrently and all are cancelled when the ViewModel is cleared.
     */
    override fun handleAction(action: UiAction) {
        viewModelScope.launch {
            when(action) {
                is FirstPurchaseDealAction.Notice -> loadFirstPurchaseDealNotice(action.id)
                // HomeEvent passes Inventory.HOME to the event load, while Event passes null.
                FirstPurchaseDealAction.HomeEvent -> checkWelcomeDealEligibility(Inventory.HOME)
                FirstPurchaseDealAction.Event -> checkWelcomeDealEligibility(null)
                is FirstPurchaseDealAction.IncreaseSession -> {
                    // The session increment runs as a child coroutine on the injected dispatcher.
                    // Its result is ignored, and no state here changes.
                    launch(ioDispatcher) {
                        increaseWelcomeDealSessionCountUseCase(action.count)
                    }
                }
                is FirstPurchaseDealAction.OtherGoods -> loadFirstPurchaseDealOtherGoods(action.id)
            }
        }
    }

    /**
     * Maps each FirstPurchaseDealIntent one-to-one onto the action of the same name, carrying over
     * its id or count.
     */
    override fun toAction(intent: UiIntent): UiAction {
        return when(intent) {
            is FirstPurchaseDealIntent.Notice -> FirstPurchaseDealAction.Notice(intent.id)
            is FirstPurchaseDealIntent.IncreaseSession -> FirstPurchaseDealAction.IncreaseSession(intent.count)
            // HomeEvent and Event are objects, so they are matched by equality rather than by
            // type.
            FirstPurchaseDealIntent.HomeEvent -> FirstPurchaseDealAction.HomeEvent
            FirstPurchaseDealIntent.Event -> FirstPurchaseDealAction.Event
            is FirstPurchaseDealIntent.OtherGoods -> FirstPurchaseDealAction.OtherGoods(intent.id)
            else -> throw IllegalArgumentException("Unknown Intent : $intent")
        }
    }

    /**
     * Setting the product detail recomputes isTargetProduct, isNormalProduct and every combined
     * flag built on them.
     */
    fun updateProductDetail(productDetail: ProductDetail) {
        viewModelScope.launch {
            productDetailFlow.value = productDetail
        }
    }

    /**
     * Starts with no condition until an eligibility check returns Target.
     */
    data class Purchase(
        val purchaseCondition: WelcomeDealEligibility.Target.PurchaseCondition? = null,
    ) : UiState

    /**
     * Defaults to not a target user until an eligibility check returns Target.
     */
    data class WelcomeDealTargetUser(
        val isTargetUser: Boolean = false,
    ) : UiState
}
