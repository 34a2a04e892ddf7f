/*
 * Builds the shopping screen's list from two sources: a fixed set of recommendation inventories,
 * most of them switched on or off by remote config, and a paged feed of AI-recommended goods.
 * refresh resets the state to Empty and runs loadSections and loadPage(0) concurrently. Each
 * stores its part in its own copy-on-write list and then calls showResult, which publishes the
 * sections followed by the goods as one UiState.Result. loadMore appends later pages to the goods
 * while keeping the sections, and hasMore and isLoading tell the UI whether it may ask for more.
 * UI events are filtered to this class's ViewEvent type and re-emitted through events.
 */
package kr.co.dralero.valrazo.presentation.shopping.viewmodel

import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.LoadingViewModel
import base.OneShot
import app.bridge.ViewEvent as BridgeViewEvent
import presentation.mapper.RecommendationItem as Implementation
import kr.co.dralero.valrazo.domain.shopping.usecase.GetSaleCountUseCase
import kr.co.dralero.valrazo.domain.user.usecase.GetUserTokenUseCase
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.more.DailySpecialsAIMeta
import app.model.more.DailySpecialsGoods
import app.model.more.RecommendationItem
import app.model.more.RecommendationList
import app.model.more.toDailySpecialsAIMeta
import app.model.more.toDailySpecialsGoods
import shop.entity.DailySpecialsGoodsEntity
import app.recommendation.InventoryUseCase

/**
 * getUserNickNameUserCase supplies the token shown in the AI goods title,
 * getRecommendationsUseCase fetches one inventory per call, getAIRecommendationUseCase returns one
 * page of AI goods, and ioDispatcher runs all loading work.
 */
@HiltViewModel
class ShoppingViewModel6 @Inject constructor(
    private val getUserNickNameUserCase: GetUserTokenUseCase,
    private val getRecommendationsUseCase: InventoryUseCase,
    private val getAIRecommendationUseCase: GetSaleCountUseCase,
    private val ioDispatcher: CoroutineDispatcher
) : LoadingViewModel() {

    companion object

    /**
     * Each event is wrapped in OneShot before it is posted, so observers receive the wrapper
     * rather than the raw event.
     */
    private val _events = MutableLiveData<OneShot<ViewEvent>>()
    val events: LiveData<OneShot<ViewEvent>> = _events

    /**
     * Starts as Empty and returns to Empty at the start of every refresh, before either loader has
     * published anything.
     */
    private val _state = MutableStateFlow<UiState>(UiState.Empty)
    /**
     * The cast exposes only the read-only StateFlow view, so outside callers can observe the state
     * but cannot assign it.
     */
    val state = _state as StateFlow<UiState>

    /**
     * Accepts any bridge event but forwards only the ones that implement this class's ViewEvent;
     * every other kind is dropped without a trace.
     */
    fun onViewEvent(viewEvent: BridgeViewEvent) {
        if (viewEvent is ViewEvent) {
            // Assigning value is the LiveData setter, which has to run on the main thread, so this
            // method is meant to be called from UI code.
            _events.value = OneShot(viewEvent)
        }
    }

    /**
     * After loadSections finishes, this list holds exactly one RecommendationSectionList; it is
     * cleared and refilled on every refresh.
     */
    private val sections = CopyOnWriteArrayList<RecommendationItem>()
    /**
     * Holds the optional AI title entry followed by every AI goods item loaded so far, in page
     * order; page 0 clears it.
     */
    private val recommendGoods = CopyOnWriteArrayList<RecommendationItem>()
    /**
     * True while fewer AI goods have been loaded than the server's total count. Only loadPage
     * writes it, and it is reset to false when page 0 starts.
     */
    var hasMore = false
        private set

    // Its JVM setter is renamed: setLoading(Boolean) is LoadingViewModel's request counter.
    @set:JvmName("setIsLoading")
    var isLoading = false

    /**
     * The two loaders run in parallel and onFinish runs only after both have returned. It is
     * called on the ioDispatcher thread, not the main thread.
     */
    fun refresh(onFinish: () -> Unit) {
        viewModelScope.launch(ioDispatcher) {
            // Clearing the state first means the screen shows Empty until the first loader
            // publishes its part.
            showEmptyState()

            awaitAll(
                async { loadSections() },
                async { loadPage(0) }
            )

            onFinish()
        }
    }

    /**
     * Only the StateFlow is reset here; the sections and goods lists are cleared later, by their
     * own loaders.
     */
    private fun showEmptyState() {
        _state.value = UiState.Empty
    }

    /**
     * Also called directly with loadMore = true, which sets isMoreLoaded on the published result
     * so the UI can tell an appended page from a fresh list.
     */
    @Synchronized
    fun showResult(loadMore: Boolean = false) {
        // Sections always come before the AI goods. Both loaders call this as they finish, so
        // during a refresh the screen may update twice, once per loader. The loaders run on
        // several threads: the lists are copied on write and one result is built at a time, so
        // the last one published holds both.
        _state.value = UiState.Result(items = sections + recommendGoods, isMoreLoaded = loadMore)
    }

    /**
     * All ten inventory requests run concurrently. Each result lands at the index of its async
     * block, and the blocks' order becomes the order of the sections on screen.
     */
    private suspend fun loadSections() {
        withContext(ioDispatcher) {
            // Implementation is the mapper imported under that alias; its fromEntity turns each
            // product entity into a list entry.
            val factory = Implementation

            // Each section is fetched independently; a disabled or failed section yields null.
            val responses = awaitAll(
                async {
                    // When the remote-config flag is off, the request is never sent and the slot
                    // stays null.
                    if (RemoteConfigManager.isShowRecommendShoppingCustom()) {
                        // runCatching turns any failure of the request, or of first() on the
                        // returned flow, into null, so one broken inventory cannot cancel the
                        // other nine.
                        runCatching {
                            // Only the first value the flow emits is used. Later emissions are
                            // ignored, because first() cancels the collection once it has that
                            // value.
                            getRecommendationsUseCase(
                                inventoryCode = "shopping-custom",
                                productId = null,
                                experimentConfig = RemoteConfigManager.getRecommendShoppingCustom()
                            ).first()
                        }.getOrNull()
                    } else {
                        null
                    }
                },
                async {
                    if (RemoteConfigManager.isShowRecommendShoppingSuggestion5()) {
                        runCatching {
                            getRecommendationsUseCase(
                                inventoryCode = "shopping-suggestion5",
                                productId = null,
                                experimentConfig = RemoteConfigManager.getRecommendShoppingSuggestion5()
                            ).first()
                        }.getOrNull()
                    } else {
                        null
                    }
                },
                async {
                    if (RemoteConfigManager.isShowRecommendShoppingSuggestion7()) {
                        runCatching {
                            getRecommendationsUseCase(
                                inventoryCode = "shopping-suggestion7",
                                productId = null,
                                experimentConfig = RemoteConfigManager.getRecommendShoppingSuggestion7()
                            ).first()
                        }.getOrNull()
                    } else {
                        null
                    }
                },
                async {
                    if (RemoteConfigManager.isShowRecommendShoppingSuggestion2()) {
                        runCatching {
                            getRecommendationsUseCase(
                                inventoryCode = "shopping-suggestion2",
                                productId = null,
                                experimentConfig = RemoteConfigManager.getRecommendShoppingSuggestion2()
                            ).first()
                        }.getOrNull()
                    } else {
                        null
                    }
                },
                async {
                    if (RemoteConfigManager.isShowRecommendShoppingSuggestion6()) {
                        runCatching {
                            getRecommendationsUseCase(
                                inventoryCode = "shopping-suggestion6",
                                productId = null,
                                experimentConfig = RemoteConfigManager.getRecommendShoppingSuggestion6()
                            ).first()
                        }.getOrNull()
                    } else {
                        null
                    }
                },
                async {
                    if (RemoteConfigManager.isShowRecommendShoppingSuggestion()) {
                        runCatching {
                            getRecommendationsUseCase(
                                inventoryCode = "shopping-suggestion",
                                productId = null,
                                experimentConfig = RemoteConfigManager.getRecommendShoppingSuggestion()
                            ).first()
                        }.getOrNull()
                    } else {
                        null
                    }
                },
                async {
                    if (RemoteConfigManager.isShowRecommendShoppingSuggestion3()) {
                        runCatching {
                            getRecommendationsUseCase(
                                inventoryCode = "shopping-suggestion3",
                                productId = null,
                                experimentConfig = RemoteConfigManager.getRecommendShoppingSuggestion3()
                            ).first()
                        }.getOrNull()
                    } else {
                        null
                    }
                },
                async {
                    if (RemoteConfigManager.isShowRecommendShoppingSuggestion4()) {
                        runCatching {
                            getRecommendationsUseCase(
                                inventoryCode = "shopping-suggestion4",
                                productId = null,
                                experimentConfig = RemoteConfigManager.getRecommendShoppingSuggestion4()
                            ).first()
                        }.getOrNull()
                    } else {
                        null
                    }
                },
                async {
                    // Unlike the eight blocks above, the two marketing inventories have no show
                    // flag and are requested on every refresh.
                    runCatching {
                        getRecommendationsUseCase(
                                inventoryCode = "shopping-marketing1",
                                productId = null,
                                experimentConfig = RemoteConfigManager.getRecommendShoppingMarketing1()
                            ).first()
                    }.getOrNull()
                },
                async {
                    runCatching {
                        getRecommendationsUseCase(
                                inventoryCode = "shopping-marketing2",
                                productId = null,
                                experimentConfig = RemoteConfigManager.getRecommendShoppingMarketing2()
                            ).first()
                    }.getOrNull()
                }
            )

            // These indices must follow the order of the async blocks above. For example, index 8
            // is marketing1 only because its block is the ninth.
            val recommendCustom = responses[0]
            val recommendSuggestion5 = responses[1]
            val recommendSuggestion7 = responses[2]
            val recommendSuggestion2 = responses[3]
            val recommendSuggestion6 = responses[4]
            val recommendSuggestion = responses[5]
            val recommendSuggestion3 = responses[6]
            val recommendSuggestion4 = responses[7]
            val recommendMarketing1 = responses[8]
            val recommendMarketing2 = responses[9]

            // Clearing comes only after every response has arrived, so the previous sections stay
            // visible while the requests are in flight.
            sections.clear()

            // A null response gives a null entry. A null title-variable map becomes an empty map
            // and a null subtitle becomes an empty string, and the experiment config is read again
            // from remote config as each entry is built.
            val item1 = recommendCustom?.let {
                RecommendationList(
                    inventory = "shopping-custom",
                    experimentConfig = RemoteConfigManager.getRecommendShoppingCustom(),
                    deeplink = it.inventory.moreButtonLink,
                    title = it.title,
                    highlightKeywords = it.inventory.title.variables ?: emptyMap(),
                    subTitle = it.inventory.subTitle ?: "",
                    hasMore = it.inventory.hasMore,
                    recommendations = it.products.map { p -> factory.fromEntity(p) }
                )
            }

            val item2 = recommendSuggestion5?.let {
                RecommendationList(
                    inventory = "shopping-suggestion5",
                    experimentConfig = RemoteConfigManager.getRecommendShoppingSuggestion5(),
                    deeplink = it.inventory.moreButtonLink,
                    title = it.title,
                    highlightKeywords = it.inventory.title.variables ?: emptyMap(),
                    subTitle = it.inventory.subTitle ?: "",
                    hasMore = it.inventory.hasMore,
                    recommendations = it.products.map { p -> factory.fromEntity(p) }
                )
            }

            val item3 = recommendSuggestion7?.let {
                RecommendationList(
                    inventory = "shopping-suggestion7",
                    experimentConfig = RemoteConfigManager.getRecommendShoppingSuggestion7(),
                    deeplink = it.inventory.moreButtonLink,
                    title = it.title,
                    highlightKeywords = it.inventory.title.variables ?: emptyMap(),
                    subTitle = it.inventory.subTitle ?: "",
                    hasMore = it.inventory.hasMore,
                    recommendations = it.products.map { p -> factory.fromEntity(p) }
                )
            }

            val item4 = recommendSuggestion2?.let {
                RecommendationList(
                    inventory = "shopping-suggestion2",
                    experimentConfig = RemoteConfigManager.getRecommendShoppingSuggestion2(),
                    deeplink = it.inventory.moreButtonLink,
                    title = it.title,
                    highlightKeywords = it.inventory.title.variables ?: emptyMap(),
                    subTitle = it.inventory.subTitle ?: "",
                    hasMore = it.inventory.hasMore,
                    recommendations = it.products.map { p -> factory.fromEntity(p) }
                )
            }

            val item5 = recommendSuggestion6?.let {
                RecommendationList(
                    inventory = "shopping-suggestion6",
                    experimentConfig = RemoteConfigManager.getRecommendShoppingSuggestion6(),
                    deeplink = it.inventory.moreButtonLink,
                    title = it.title,
                    highlightKeywords = it.inventory.title.variables ?: emptyMap(),
                    subTitle = it.inventory.subTitle ?: "",
                    hasMore = it.inventory.hasMore,
                    recommendations = it.products.map { p -> factory.fromEntity(p) }
                )
            }

            val item6 = recommendSuggestion?.let {
                RecommendationList(
                    inventory = "shopping-suggestion",
                    experimentConfig = RemoteConfigManager.getRecommendShoppingSuggestion(),
                    deeplink = it.inventory.moreButtonLink,
                    title = it.title,
                    highlightKeywords = it.inventory.title.variables ?: emptyMap(),
                    subTitle = it.inventory.subTitle ?: "",
                    hasMore = it.inventory.hasMore,
                    recommendations = it.products.map { p -> factory.fromEntity(p) }
                )
            }

            val item7 = recommendSuggestion3?.let {
                RecommendationList(
                    inventory = "shopping-suggestion3",
                    experimentConfig = RemoteConfigManager.getRecommendShoppingSuggestion3(),
                    deeplink = it.inventory.moreButtonLink,
                    title = it.title,
                    highlightKeywords = it.inventory.title.variables ?: emptyMap(),
                    subTitle = it.inventory.subTitle ?: "",
                    hasMore = it.inventory.hasMore,
                    recommendations = it.products.map { p -> factory.fromEntity(p) }
                )
            }

            val item8 = recommendSuggestion4?.let {
                RecommendationList(
                    inventory = "shopping-suggestion4",
                    experimentConfig = RemoteConfigManager.getRecommendShoppingSuggestion4(),
                    deeplink = it.inventory.moreButtonLink,
                    title = it.title,
                    highlightKeywords = it.inventory.title.variables ?: emptyMap(),
                    subTitle = it.inventory.subTitle ?: "",
                    hasMore = it.inventory.hasMore,
                    recommendations = it.products.map { p -> factory.fromEntity(p) }
                )
            }

            // Built in the same way as the entries above; a marketing entry is null only when its
            // request failed.
            val item9 = recommendMarketing1?.let {
                RecommendationList(
                    inventory = "shopping-marketing1",
                    experimentConfig = RemoteConfigManager.getRecommendShoppingMarketing1(),
                    deeplink = it.inventory.moreButtonLink,
                    title = it.title,
                    highlightKeywords = it.inventory.title.variables ?: emptyMap(),
                    subTitle = it.inventory.subTitle ?: "",
                    hasMore = it.inventory.hasMore,
                    recommendations = it.products.map { p -> factory.fromEntity(p) }
                )
            }

            val item10 = recommendMarketing2?.let {
                RecommendationList(
                    inventory = "shopping-marketing2",
                    experimentConfig = RemoteConfigManager.getRecommendShoppingMarketing2(),
                    deeplink = it.inventory.moreButtonLink,
                    title = it.title,
                    highlightKeywords = it.inventory.title.variables ?: emptyMap(),
                    subTitle = it.inventory.subTitle ?: "",
                    hasMore = it.inventory.hasMore,
                    recommendations = it.products.map { p -> factory.fromEntity(p) }
                )
            }

            // The ten entries, nulls included, go into one combined section item in response
            // order. Because the list was just cleared, inserting at index 0 leaves it with a
            // single element.
            sections.add(
                0, RecommendationItem.RecommendationSectionList(
                    item1,
                    item2,
                    item3,
                    item4,
                    item5,
                    item6,
                    item7,
                    item8,
                    item9,
                    item10
                )
            )
            // Publishes the new sections together with whatever AI goods the list holds at this
            // moment, with isMoreLoaded false.
            showResult()
        }
    }

    /**
     * Runs on its own coroutine; the UI is expected to check hasMore and isLoading before calling
     * it, since nothing here blocks overlapping calls.
     */
    fun loadMore() {
        viewModelScope.launch(ioDispatcher) {
            // Only goods entries are counted, so the title entry does not shift the offset. For
            // example, a title plus 20 goods gives 20.
            val loadedGoodsCount = recommendGoods.count { it is RecommendationItem.AIRecommendGoods }
            // The goods count is passed as the page argument, so any non-zero count is treated as
            // an appended page, and a count of 0 starts a fresh list.
            loadPage(loadedGoodsCount)
        }
    }

    /**
     * A page argument of 0 resets the goods list and publishes a fresh result; any other value
     * appends to what is already loaded.
     */
    private suspend fun loadPage(page: Int) {
        if (page == 0) {
            recommendGoods.clear()
            hasMore = false
        }
        // Set on whichever thread runs the loader and cleared again on both the success path and
        // the failure path.
        isLoading = true

        runCatching {
            // The use case returns a pair that is destructured into its meta and a goods holder,
            // and then flattened into meta, the page's items and the total count.
            getAIRecommendationUseCase.execute(page).let { (meta, goodsList) ->
                Triple(meta, goodsList.list, goodsList.totalCount)
            }
        }.onFailure {
            // On failure nothing is added, but the current lists are still published, with
            // isMoreLoaded true unless this was page 0.
            showResult(page != 0)
            isLoading = false
        }.onSuccess { item ->
            val (
                meta,
                list,
                totalCount
            ) = item

            // The title entry, which carries the user token, is added only to a non-empty first
            // page, so an empty result shows no heading.
            val newRecommendations = buildList<RecommendationItem> {
                if (page == 0 && list.isNotEmpty()) {
                    add(RecommendationItem.AIRecommendGoodsTitle(getUserNickNameUserCase.getUserToken()))
                }
                // Each goods element is cast to DailySpecialsGoodsEntity before conversion, and
                // every item carries the same page meta converted to DailySpecialsAIMeta.
                addAll(list.map { goods ->
                    RecommendationItem.AIRecommendGoods(
                        meta.toDailySpecialsAIMeta(),
                        (goods as DailySpecialsGoodsEntity).toDailySpecialsGoods()
                    )
                })
            }

            recommendGoods.addAll(newRecommendations)
            // Compares the goods loaded so far with the server total. For example, 40 loaded out
            // of 45 gives true, and 45 out of 45 gives false.
            hasMore =
                recommendGoods.count { it is RecommendationItem.AIRecommendGoods } < totalCount

            // An empty first page publishes nothing, so the screen keeps the sections that
            // loadSections published, or stays Empty if they have not arrived yet.
            if (page != 0 || recommendGoods.isNotEmpty()) {
                showResult(page != 0)
            }

            isLoading = false
        }
    }

    /**
     * Empty means nothing is ready to show, and Result carries the combined list in display order.
     */
    sealed interface UiState {
        data object Empty : UiState
        data class Result(val items: List<RecommendationItem>, val isMoreLoaded: Boolean) :
            UiState
    }

    /**
     * Events the screen sends up through onViewEvent; only these types are posted to events.
     */
    sealed interface ViewEvent : BridgeViewEvent {
        /**
         * Carries the layout coordinates of a named section as reported by Compose.
         */
        data class GlobalPositioned(
            val section: String,
            val layoutCoordinates: LayoutCoordinates
        ) : ViewEvent

        data class ImpressionShoppingRecommendGoods(
            val inventory: String?, val index: Int, val goods: Implementation
        ) : ViewEvent {
            /**
             * Hyphens become underscores, so shopping-suggestion5 becomes
             * recommend_shopping_suggestion5. A null inventory is concatenated as the text null,
             * because the safe call yields null.
             */
            val trackingName: String = "recommend_" + inventory?.replace("-", "_")
        }

        /**
         * Carries the same fields as the impression event, so a click and an impression on the
         * same item produce the same tracking name.
         */
        data class ClickShoppingRecommendGoods(
            val inventory: String?, val index: Int, val goods: Implementation
        ) : ViewEvent {
            val trackingName: String = "recommend_" + inventory?.replace("-", "_")
        }

        /**
         * The more-button event carries the section's deeplink and experiment config along with
         * its inventory.
         */
        data class ClickShoppingRecommendMore(
            val deeplink: String?, val inventory: String?, val experimentConfig: String?
        ) : ViewEvent {
            /**
             * The same conversion as the goods events plus a suffix, so shopping-custom gives
             * recommend_shopping_custom_more.
             */
            val trackingName: String = "recommend_" + inventory?.replace("-", "_") + "_more"
        }

        /**
         * AI goods events carry no tracking name; they pass on the list position together with the
         * page meta and goods of the item.
         */
        data class ImpressionAIRecommendGoods(
            val index: Int, val meta: DailySpecialsAIMeta, val dailySpecialsGoods: DailySpecialsGoods
        ) : ViewEvent

        data class ClickAIRecommendGoods(
            val index: Int, val meta: DailySpecialsAIMeta, val dailySpecialsGoods: DailySpecialsGoods
        ) : ViewEvent
    }
}
