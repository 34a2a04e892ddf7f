/*
 * Backs the home screen's review-pick section. toAction turns each UI intent into a matching
 * action, and handleAction either starts a fetch or forwards navigation and impression or click
 * events as one-shot effects. A fetch runs on the injected dispatcher, loads items from the
 * home-setting use case and maps them with toReviewPick. It writes them, with a remote-config
 * title, into a StateFlow the UI observes. Effects go through a SharedFlow rather than the state,
 * so each event reaches the current collectors once instead of being replayed. The view can also
 * store its layout coordinates here for later reads.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.viewModelScope
import app.review.ReviewPick
import app.review.toReviewPick
import app.bridge.UiState
import base.IntentViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.domain.home.usecase.HomeSettingUseCase
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import logging.Logger

@HiltViewModel
class ReviewPicksViewModel @Inject constructor(
    getReviewPicksUseCase: HomeSettingUseCase,
    private val ioDispatcher: CoroutineDispatcher
) : IntentViewModel() {

    private val reviewPicksUseCase = getReviewPicksUseCase

    /**
     * Read from remote config on first access only and then cached for the life of the ViewModel;
     * later fetches do not refresh it, unlike the title inside the state.
     */
    val title by lazy { RemoteConfigManager.getHomeReviewExperiment() }
    /**
     * Null until the view calls updateCoordinates; only that method can change it, and each call
     * replaces the previous value.
     */
    var coordinates: LayoutCoordinates? = null
        private set

    /**
     * Starts with an empty title and an empty list, so the UI has a value to render before the
     * first fetch completes.
     */
    private val uiState = MutableStateFlow(ReviewPickState())
    val stateFlow: StateFlow<ReviewPickState> = uiState.asStateFlow()

    /**
     * Created with no replay and no buffer, so emit suspends until every current subscriber has
     * taken the effect. An effect emitted while nothing is collecting is dropped rather than kept
     * for a later collector.
     */
    private val actions = MutableSharedFlow<UiEffect>()
    val effects: SharedFlow<UiEffect> = actions

    companion object

    fun updateCoordinates(layoutCoordinates: LayoutCoordinates) {
        coordinates = layoutCoordinates
    }

    /**
     * Maps each intent one-to-one onto the action of the same name, carrying its ids and index
     * unchanged. The parameter has the general bridge type, so any intent that is not one of this
     * class's own subclasses reaches the else branch and throws.
     */
    override fun toAction(intent: app.bridge.UiIntent): app.bridge.UiAction {
        return when (intent) {
            is UiIntent.FetchReviewPicks ->
                UiAction.FetchReviewPicks

            is UiIntent.GoToUserReview ->
                UiAction.GoToUserReview(intent.reviewId)

            is UiIntent.GoToProductDetail ->
                UiAction.GoToProductDetail(intent.productId)

            is UiIntent.UserReviewImpression ->
                UiAction.UserReviewImpression(intent.reviewId,intent.index)

            is UiIntent.UserReviewClick ->
                UiAction.UserReviewClick(intent.reviewId,intent.index)

            is UiIntent.ReviewProductImpression ->
                UiAction.ReviewProductImpression(intent.productId,intent.reviewId,intent.index)

            is UiIntent.ReviewProductClick ->
                UiAction.ReviewProductClick(intent.productId,intent.reviewId,intent.index)

            else ->
                throw IllegalArgumentException("Unknown intent : $intent")
        }
    }

    /**
     * Any other app.bridge.UiAction falls through this when and is ignored. Each effect is emitted in
     * its own coroutine, so a slow collector never blocks this call.
     */
    override fun handleAction(action: app.bridge.UiAction) {
        when (action) {
            is UiAction.FetchReviewPicks ->
                fetchReviewPicks()

            is UiAction.GoToUserReview ->
                viewModelScope.launch {
                    actions.emit(UiEffect.GoToUserReview(action.reviewId))
                }

            is UiAction.GoToProductDetail ->
                viewModelScope.launch {
                    actions.emit(UiEffect.GoToProductDetail(action.productId))
                }

            is UiAction.UserReviewImpression ->
                viewModelScope.launch {
                    actions.emit(UiEffect.UserReviewImpression(action.reviewId,action.index))
                }

            is UiAction.UserReviewClick ->
                viewModelScope.launch {
                    actions.emit(UiEffect.UserReviewClick(action.reviewId,action.index))
                }

            is UiAction.ReviewProductImpression ->
                viewModelScope.launch {
                    actions.emit(UiEffect.ReviewProductImpression(action.productId,action.reviewId,action.index))
                }

            is UiAction.ReviewProductClick ->
                viewModelScope.launch {
                    actions.emit(UiEffect.ReviewProductClick(action.productId,action.reviewId,action.index))
                }
        }
    }

    /**
     * Each call launches an independent load, with the use case running on ioDispatcher. A failure
     * is logged and replaced by an empty list, so the state is still updated: the title is
     * refreshed and reviewPicks becomes empty, which clears picks from an earlier successful load.
     * For example, three loaded items become three ReviewPick entries in the same order, since map
     * keeps order.
     */
    fun fetchReviewPicks() {
        viewModelScope.launch(ioDispatcher) {
            runCatching {
                reviewPicksUseCase.loadHomeSetting()
            }.onFailure { error ->
                error.let { Logger.logError(it) }
            }.getOrDefault(emptyList()).let { result ->
                uiState.update { before ->
                    before.copy(
                        title = RemoteConfigManager.getHomeReviewTitle(),
                        reviewPicks = result.map { item ->
                            item.toReviewPick()
                        }
                    )
                }
            }
        }
    }

    /**
     * Variants of the home review experiment (remote config "home_review_experiment", read into
     * title): the review-pick section is fetched for B and C only.
     */
    enum class SectionType(val type: String) {
        A("A"),
        B("B"),
        C("C"),
    }

    /**
     * This title is read from remote config again at every fetch, separately from the lazily
     * cached title property of the ViewModel.
     */
    data class ReviewPickState(
        val title: String = "",
        val reviewPicks: List<ReviewPick> = emptyList()
    ) : UiState

    sealed class UiIntent : app.bridge.UiIntent {
        data object FetchReviewPicks : UiIntent()
        data class GoToUserReview(val reviewId: Int) : UiIntent()

        data class GoToProductDetail(val productId: Int) : UiIntent()

        /**
         * The index is passed unchanged through the matching action and on into the matching
         * effect.
         */
        data class UserReviewImpression(val reviewId: Int,val index:Int) : UiIntent()

        data class UserReviewClick(val reviewId: Int,val index:Int) : UiIntent()

        data class ReviewProductImpression(val productId: Int,val reviewId: Int,val index:Int) : UiIntent()

        data class ReviewProductClick(val productId: Int,val reviewId: Int,val index:Int) : UiIntent()

    }

    sealed class UiAction : app.bridge.UiAction {
        data object FetchReviewPicks : UiAction()
        data class GoToUserReview(val reviewId: Int) : UiAction()

        data class GoToProductDetail(val productId: Int) : UiAction()
        data class UserReviewImpression(val reviewId: Int,val index:Int) : UiAction()

        data class UserReviewClick(val reviewId: Int,val index:Int) : UiAction()

        data class ReviewProductImpression(val productId: Int,val reviewId: Int,val index:Int) : UiAction()

        data class ReviewProductClick(val productId: Int,val reviewId: Int,val index:Int) : UiAction()
    }

    /**
     * Delivered through effects; each subclass mirrors, field for field, the action that produced
     * it in handleAction.
     */
    sealed class UiEffect : UiState {
        data class GoToUserReview(val reviewId: Int) : UiEffect()
        data class GoToProductDetail(val productId: Int) : UiEffect()
        data class UserReviewImpression(val reviewId: Int,val index:Int) : UiEffect()

        data class UserReviewClick(val reviewId: Int,val index:Int) : UiEffect()

        data class ReviewProductImpression(val productId: Int,val reviewId: Int,val index:Int) : UiEffect()

        data class ReviewProductClick(val productId: Int,val reviewId: Int,val index:Int) : UiEffect()
    }

    /**
     * Each entry's type string equals its name, the same three values that SectionType holds.
     */
    enum class ReviewPickType(val type: String) {
        A(type = "A"),
        B(type = "B"),
        C(type = "C")
    }
}
