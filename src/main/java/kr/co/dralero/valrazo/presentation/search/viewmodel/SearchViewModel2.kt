/*
 * Builds the search screen's state from three sources and turns the screen's clicks and
 * impressions into one-off events. loadSearch combines draft-review cards (requested with 3), the
 * search-options flow used as recently viewed products, and the ranking flow (requested with 5)
 * into one Success state, or an Error state if any of them fails. Screen input arrives as a
 * SearchIntent, which toAction maps one-to-one to a SearchAction. handleAction then emits clicks
 * on idEventsFlow, emits impressions on productEventsFlow, and passes retry to the onRetry
 * callback. The state stays Loading until loadSearch has been called and every source has emitted
 * at least once.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import base.IntentViewModel
import app.bridge.UiAction
import app.bridge.UiIntent
import app.bridge.UiState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.domain.ranking.RankingItemFlowUseCase
import kr.co.dralero.valrazo.domain.review.usecase.ReviewListUseCase
import kr.co.dralero.valrazo.domain.search.usecase.FetchSearchOptionsUseCase
import app.product4.ProductCardEntity
import app.product4.toProductCardFromPrice
import product.toProductCard

@HiltViewModel
class SearchViewModel2 @Inject constructor(
    private val getProductHistoryUseCase: FetchSearchOptionsUseCase,
    private val getPendingReviewDraftsUseCase: ReviewListUseCase,
    private val getRankingAgeDetailsUseCase: RankingItemFlowUseCase,
) : IntentViewModel() {
    /**
     * Set by the screen. RetryAction only invokes this callback and never reloads data itself, so
     * a retry does nothing while it is null.
     */
    var onRetry: (() -> Unit)? = null

    /**
     * Only loadSearch writes this after creation. Collectors see Loading until all three sources
     * have produced a value.
     */
    private val mutableUiState = MutableStateFlow<SearchUiState>(SearchUiState.Loading)
    val uiState: StateFlow<SearchUiState> = mutableUiState

    /**
     * Created with no replay and no extra buffer. An emit made while nobody collects is dropped,
     * and with collectors present it suspends until each one has received the value.
     */
    private val productEvents = MutableSharedFlow<ProductIdEvent>()
    val productEventsFlow: SharedFlow<ProductIdEvent> = productEvents

    /**
     * Carries click events holding the full card and section title. productEvents carries
     * impressions holding only the id and position.
     */
    private val idEvents = MutableSharedFlow<ProductEvent>()
    val idEventsFlow: SharedFlow<ProductEvent> = idEvents

    /**
     * combine waits for every source to emit once, then re-emits whenever any source changes. The
     * ranking flow is combined on after the first two sources are paired, and the Triple keeps the
     * draft cards, recently viewed cards and ranking in that order.
     */
    fun loadSearch(isDraftReviewUsable: Boolean) {
        viewModelScope.launch {
            combine(
                if (isDraftReviewUsable) {
                    // Draft reviews arrive in their own type and are mapped to cards inside the
                    // combine lambda. Recently viewed products are passed through unchanged.
                    getPendingReviewDraftsUseCase.loadReviews(3)
                } else {
                    // Emits a single empty list. This lets combine still produce a state when
                    // drafts are disabled instead of waiting on a source that never emits.
                    flowOf(emptyList())
                },
                getProductHistoryUseCase.fetchSearchOptions(),
            ) { draftReviewProducts, recentlyViewedProducts ->
                draftReviewProducts.map { draft ->
                    draft.toProductCard()
                } to recentlyViewedProducts
            }.combine(getRankingAgeDetailsUseCase.observeRanking(5)) { (draftReviewProducts, recentlyViewedProducts), rankingAge ->
                Triple(
                    draftReviewProducts,
                    recentlyViewedProducts,
                    rankingAge,
                )
            }.catch {
                // Any failure while loading is surfaced as the error state
                mutableUiState.value = SearchUiState.Error(it)
            }.collect {
                // The Triple is read positionally: first is the draft cards, second is recently
                // viewed and third is the ranking. The ranking's label and products feed two
                // separate fields, with each product mapped to a card from its price data.
                mutableUiState.value = SearchUiState.Success(
                    recentlyViewedProducts = it.second,
                    draftReviewProducts = it.first,
                    ageLabel = it.third.label,
                    ageRankingProducts = it.third.products.map { product ->
                        product.toProductCardFromPrice()
                    },
                )
            }
        }
    }

    /**
     * Screen state has three variants: a Loading object, an Error holding the thrown cause, and a
     * Success holding the three lists and the ranking label.
     */
    sealed class SearchUiState : UiState {
        data class Error(val throwable: Throwable) : SearchUiState()

        object Loading : SearchUiState()

        data class Success(
            val draftReviewProducts: List<ProductCardEntity>,
            val recentlyViewedProducts: List<ProductCardEntity>,
            val ageLabel: String,
            val ageRankingProducts: List<ProductCardEntity>,
        ) : SearchUiState() {
            /**
             * Computed once when Success is built, and true only when all three lists are empty.
             * For example, no recent items and no drafts with one ranking item gives false.
             */
            val isEmpty: Boolean = if (recentlyViewedProducts.isEmpty()) {
                if (draftReviewProducts.isEmpty()) {
                    ageRankingProducts.isEmpty()
                } else {
                    false
                }
            } else {
                false
            }
        }
    }

    /**
     * The cast throws ClassCastException for any intent that is not a SearchIntent. Because when
     * is exhaustive over the sealed class, adding a subclass without a branch fails to compile.
     */
    override fun toAction(intent: UiIntent): UiAction {
        intent as SearchIntent
        return when (intent) {
            SearchIntent.RetryIntent -> {
                SearchAction.RetryAction
            }

            is SearchIntent.RecentlyProductClick -> {
                SearchAction.RecentlyProductClick(intent.product, intent.index, intent.title)
            }

            is SearchIntent.DraftReviewProductClick -> {
                SearchAction.DraftReviewProductClick(intent.product, intent.index, intent.title)
            }

            is SearchIntent.AgeRankingProductClick -> {
                SearchAction.AgeRankingProductClick(intent.product, intent.index, intent.title)
            }

            is SearchIntent.ImpressionRecentlyViewedProduct -> {
                SearchAction.ImpressionRecentlyViewedProduct(intent.productId, intent.index)
            }

            is SearchIntent.ImpressionDraftReviewProduct -> {
                SearchAction.ImpressionDraftReviewProduct(intent.productId, intent.index)
            }

            is SearchIntent.ImpressionAgeRankingProduct -> {
                SearchAction.ImpressionAgeRankingProduct(intent.productId, intent.index)
            }
        }
    }

    /**
     * Same cast rule as toAction. Each event branch launches its own coroutine, so this method
     * returns without waiting for collectors.
     */
    override fun handleAction(action: UiAction) {
        action as SearchAction
        when (action) {
            SearchAction.RetryAction -> {
                onRetry?.invoke()
            }

            is SearchAction.RecentlyProductClick -> {
                viewModelScope.launch {
                    // The product, index and title are copied from the action unchanged, so the
                    // index is the position the screen reported.
                    idEvents.emit(ProductEvent.RecentlyViewedProduct(action.product, action.index, action.title))
                }
            }

            is SearchAction.DraftReviewProductClick -> {
                viewModelScope.launch {
                    idEvents.emit(ProductEvent.DraftReviewProduct(action.product, action.index, action.title))
                }
            }

            is SearchAction.AgeRankingProductClick -> {
                viewModelScope.launch {
                    idEvents.emit(ProductEvent.AgeRankingProduct(action.product, action.index, action.title))
                }
            }

            is SearchAction.ImpressionRecentlyViewedProduct -> {
                viewModelScope.launch {
                    // Impression events pass only the product id and index. Collectors cannot get
                    // the card from this event.
                    productEvents.emit(ProductIdEvent.RecentlyViewedProduct(action.productId, action.index))
                }
            }

            is SearchAction.ImpressionDraftReviewProduct -> {
                viewModelScope.launch {
                    productEvents.emit(ProductIdEvent.DraftReviewProduct(action.productId, action.index))
                }
            }

            is SearchAction.ImpressionAgeRankingProduct -> {
                viewModelScope.launch {
                    productEvents.emit(ProductIdEvent.AgeRankingProduct(action.productId, action.index))
                }
            }
        }
    }

    /**
     * Impression payloads, one subtype per screen section.
     */
    sealed class ProductIdEvent {
        data class DraftReviewProduct(val productId: Int, val index: Int) : ProductIdEvent()
        data class RecentlyViewedProduct(val productId: Int, val index: Int) : ProductIdEvent()
        data class AgeRankingProduct(val productId: Int, val index: Int) : ProductIdEvent()
    }

    /**
     * Click payloads, one subtype per section. Each holds the tapped card, its position and the
     * section title.
     */
    sealed class ProductEvent {
        data class AgeRankingProduct(
            val product: ProductCardEntity,
            val index: Int,
            val title: String,
        ) : ProductEvent()

        data class RecentlyViewedProduct(
            val product: ProductCardEntity,
            val index: Int,
            val title: String,
        ) : ProductEvent()

        data class DraftReviewProduct(
            val product: ProductCardEntity,
            val index: Int,
            val title: String,
        ) : ProductEvent()
    }

    /**
     * Input from the screen. Every subtype has a same-named or matching counterpart in
     * SearchAction that toAction creates.
     */
    sealed class SearchIntent : UiIntent {
        object RetryIntent : SearchIntent()
        data class AgeRankingProductClick(
            val product: ProductCardEntity,
            val index: Int,
            val title: String,
        ) : SearchIntent()

        data class RecentlyProductClick(val product: ProductCardEntity, val index: Int, val title: String) :
            SearchIntent()

        data class DraftReviewProductClick(
            val product: ProductCardEntity,
            val index: Int,
            val title: String,
        ) : SearchIntent()

        data class ImpressionRecentlyViewedProduct(val productId: Int, val index: Int) : SearchIntent()
        data class ImpressionDraftReviewProduct(val productId: Int, val index: Int) : SearchIntent()
        data class ImpressionAgeRankingProduct(val productId: Int, val index: Int) : SearchIntent()
    }

    /**
     * Mirrors SearchIntent field for field. handleAction decides, per subtype, whether it becomes
     * a click event, an impression event or a retry callback.
     */
    sealed class SearchAction : UiAction {
        object RetryAction : SearchAction()
        data class RecentlyProductClick(val product: ProductCardEntity, val index: Int, val title: String) :
            SearchAction()

        data class DraftReviewProductClick(val product: ProductCardEntity, val index: Int, val title: String) :
            SearchAction()

        data class AgeRankingProductClick(val product: ProductCardEntity, val index: Int, val title: String) :
            SearchAction()

        data class ImpressionRecentlyViewedProduct(val productId: Int, val index: Int) : SearchAction()
        data class ImpressionDraftReviewProduct(val productId: Int, val index: Int) : SearchAction()
        data class ImpressionAgeRankingProduct(val productId: Int, val index: Int) : SearchAction()
    }
}
