/*
 * Holds the state of a sample goods screen and loads its lists through two use cases, choosing
 * which one runs by the selected tab's type. loadByTab sends EXTRA tabs to loadGroups, whose pages
 * reach pagingState as a Result. Every other tab, or no tab, goes to loadGoods, whose pages reach
 * initialResult instead. Both loaders also subscribe to a total stream that drives position,
 * endReached and a Reset state, and add every subscription to the inherited disposables. UI
 * intents pass through toAction and handleAction into the actions stream, each wrapped in OneShot.
 */
package kr.co.dralero.valrazo.presentation.sample.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import androidx.paging.rxjava2.cachedIn
import app.bridge.UiAction
import app.bridge.UiIntent
import app.bridge.UiState
import app.goods.usecase.CategoryGoodsUseCase
import app.goods.usecase.RankedGoodsUseCase
import app.product3.ProductListType
import app.product3.RecommendTag
import scheduling.schedulers
import base.IntentViewModel
import base.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kr.co.dralero.valrazo.presentation.retrofit.subscribeWithCallbacks
import kr.co.dralero.valrazo.presentation.sample.model.SampleGoods
import kr.co.dralero.valrazo.presentation.sample.model.SampleGroup
import kr.co.dralero.valrazo.presentation.sample.model.SampleTab
import kr.co.dralero.valrazo.presentation.sample.model.toSampleGoods
import mapper.GoodsPageMapper

@HiltViewModel
class SampleViewModel @Inject constructor(
    private val getSampleGoodsUseCase: CategoryGoodsUseCase,
    private val getSampleGroupUseCase: RankedGoodsUseCase
) : IntentViewModel() {

    /**
     * Becomes true once a total value below zero arrives; each page emission or page failure sets
     * it back to false.
     */
    private val _endReached = MutableLiveData<Boolean>()
    val endReached: LiveData<Boolean> = _endReached

    private val _selectedTab = MutableLiveData<SampleTab>()
    val selectedTab: LiveData<SampleTab> = _selectedTab

    private val _filter = MutableLiveData<RecommendTag>()
    val filter: LiveData<RecommendTag> = _filter

    private val _initialResult = MutableLiveData<OneShot<PagingData<SampleGoods>>>()
    val initialResult: LiveData<OneShot<PagingData<SampleGoods>>> = _initialResult

    /**
     * Holds the last value from a total stream, or 0 after its failure callback; a 0 value also
     * posts PagingState.Reset.
     */
    private val _position = MutableLiveData<Int>()
    val position: LiveData<Int> = _position

    /**
     * Starts Idle; loadGroups moves it to Loading, then to Result with the mapped pages, or to
     * Reset.
     */
    private val _pagingState = MutableLiveData<PagingState>(PagingState.Idle)
    val pagingState: LiveData<PagingState> = _pagingState

    private val _actions = MutableLiveData<OneShot<ViewAction>>()
    val actions: LiveData<OneShot<ViewAction>> = _actions

    private val _clickEvent = MutableLiveData<Any>()
    val clickEvent: LiveData<Any> = _clickEvent

    /**
     * Holds the visible range as (start, end) and is set only by emitImpressions.
     */
    private val _impressions = MutableLiveData<Pair<Int, Int>>()
    val impressions: LiveData<Pair<Int, Int>> = _impressions


    /**
     * Maps each ViewIntent to the ViewAction carrying the same position and goods; any intent
     * outside ViewIntent falls to NoOpAction.
     */
    override fun toAction(intent: UiIntent): UiAction {
        return when(intent) {
            is ViewIntent.NoOpIntent -> ViewAction.NoOpAction
            is ViewIntent.ClickSampleGoods -> ViewAction.MoveSampleGoodsDetailView(intent.position, intent.goods)
            is ViewIntent.ImpressionSampleGoods -> {
                ViewAction.ImpressionSampleGoods(intent.position, intent.goods)
            }
            else -> ViewAction.NoOpAction
        }
    }

    override fun handleAction(action: UiAction) {
        // All three ViewAction subtypes are forwarded unchanged to actions, so the cast holds in
        // the matched branch; any other UiAction type is dropped without effect.
        when (action) {
            is ViewAction.NoOpAction,
            is ViewAction.MoveSampleGoodsDetailView,
            is ViewAction.ImpressionSampleGoods -> _actions.value = OneShot(action as ViewAction)
        }
    }

    fun resetPaging() {
        // Clears both list paths: the goods result gets an empty page set, and the group path gets
        // a Result whose flow emits one empty PagingData.
        _initialResult.value = OneShot(PagingData.empty())
        _pagingState.value = PagingState.Result(
            flow {
                emit(PagingData.empty())
            }
        )
    }

    fun setSelectedTab(tab: SampleTab?) {
        // A null tab falls back to SampleTab.defaultTab(), so selectedTab holds a tab after the
        // first call.
        _selectedTab.value = tab ?: SampleTab.defaultTab()
    }

    /**
     * Sets the sort of the goods list; the screen reloads the list when it changes.
     */
    fun selectFilter(tag: RecommendTag) {
        _filter.value = tag
    }

    fun emitImpressions(start: Int, end: Int) {
        _impressions.value = Pair(start, end)
    }

    fun loadByTab(page: Int, fresh: Boolean, newSelectedTab: Boolean) {
        // A null tab or null type is not EXTRA and goes to loadGoods; on the EXTRA path,
        // newSelectedTab is what reaches loadGroups as its fresh argument, and this method's fresh
        // argument is not passed on.
        if (selectedTab.value?.type == ProductListType.EXTRA) {
            loadGroups(page, newSelectedTab)
        } else {
            loadGoods(page, fresh)
        }
    }

    fun loadGoods(page: Int, fresh: Boolean) {
        // The category code and the current filter are read at call time, so a later selectFilter
        // or setSelectedTab only takes effect on the next load.
        val categoryCode = selectedTab.value?.category?.code ?: ""

        getSampleGoodsUseCase(categoryCode, filter.value, fresh, page)
            .run {
                total
                    .schedulers()
                    .subscribeWithCallbacks(
                        {
                            // Example: a total of 5 sets position to 5 and endReached to false; 0
                            // sets position to 0, posts Reset and sets endReached to false; -1
                            // sets position to -1 and endReached to true.
                            _position.value = it

                            if (it == 0) _pagingState.value = PagingState.Reset

                            _endReached.value = it < 0
                        },
                        {
                            _position.value = 0
                        }
                    )
                    .addTo(disposables)

                // cachedIn keeps the page stream in viewModelScope so collectors share one loaded
                // set; each emission is mapped to SampleGoods and posted as a new OneShot.
                pager
                    .cachedIn(viewModelScope)
                    .schedulers()
                    .subscribeWithCallbacks(
                        {
                            _endReached.value = false
                            _initialResult.value = OneShot(it.map { goodsModel ->
                                goodsModel.toSampleGoods("")
                            })
                        },
                        {
                            _endReached.value = false
                            // Only a failure on page 1 or below resets the list; a failure on a
                            // later page leaves the pages already shown in place.
                            if (page <= 1) {
                                _pagingState.value = PagingState.Reset
                            }
                        }
                    )
                    .addTo(disposables)
            }
    }

    fun loadGroups(page: Int, fresh: Boolean) {
        // Loading is posted before either subscription starts, so the screen shows it until total
        // or pager emits.
        _pagingState.value = PagingState.Loading

        getSampleGroupUseCase(fresh, page)
            .run {

                total
                    .schedulers()
                    .subscribeWithCallbacks(
                        {
                            _position.value = it

                            if (it == 0) {
                                _pagingState.value = PagingState.Reset
                            }

                            _endReached.value = it < 0
                        },
                        {
                            _position.value = 0
                        }
                    )
                    .addTo(disposables)

                pager
                    .cachedIn(viewModelScope)
                    .schedulers()
                    .subscribeWithCallbacks(
                        {
                            // Each PagingData emission is wrapped in a single-emission flow of
                            // mapped SampleGroup pages, replacing any earlier Result.
                            _pagingState.value = PagingState.Result(
                                flow {
                                    emit(it.map { model -> GoodsPageMapper.map(model) })
                                }
                            )

                            _endReached.value = false
                        },
                        {
                            _endReached.value = false
                            if (page <= 1) {
                                _pagingState.value = PagingState.Reset
                            }
                        }
                    )
                    .addTo(disposables)
            }
    }

    /**
     * Describes the UI state of the group list; only Result carries data, as a Flow of SampleGroup
     * pages.
     */
    sealed class PagingState : UiState {
        object Reset : PagingState()
        object Idle : PagingState()
        object Loading : PagingState()
        data class Result(val pagingData: Flow<PagingData<SampleGroup>>) : PagingState()
    }

    /**
     * These are the actions posted to actions; the two data classes carry the list position and
     * the goods item taken from their intents.
     */
    sealed class ViewAction : UiAction {
        object NoOpAction : ViewAction()
        data class MoveSampleGoodsDetailView(val position: Int, val goods: SampleGoods) : ViewAction()
        data class ImpressionSampleGoods(val position: Int, val goods: SampleGoods) : ViewAction()
    }

    sealed class ViewIntent : UiIntent {
        object NoOpIntent : ViewIntent()
        data class ClickSampleGoods(val position: Int, val goods: SampleGoods) : ViewIntent()
        data class ImpressionSampleGoods(val position: Int, val goods: SampleGoods) : ViewIntent()
    }
}
