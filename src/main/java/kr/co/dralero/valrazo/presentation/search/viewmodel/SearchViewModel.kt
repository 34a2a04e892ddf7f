/*
 * Loads the search entrance screen's banner strip and its best-selling list with an update label,
 * and publishes them through LiveData after switching to the main thread. Each load subscribes
 * once to an Rx source and adds the subscription to the inherited disposables. Failures are turned
 * into fallback values instead of errors. UI events arrive as SearchIntent, toAction maps each one
 * to the matching SearchAction, and handleAction forwards that action to the listener property the
 * host has set.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bridge.UiAction
import app.bridge.UiIntent
import app.entrance.EntranceBestSellingGoods
import app.entrance.toBestSellingGoods
import app.imagesize.ImageSizeProvider
import app.model.more.PopularDealEvents
import app.scheduling.observeOnMainThread
import base.IntentViewModel
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.search.usecase.SafeSearchResultUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.GetCommerceEventUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import shop.entity.CommerceEventPath
import shop.entity.PopularDealEventEntity
import java.text.ParseException
import java.text.SimpleDateFormat

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val getSearchTrendsUseCase: SafeSearchResultUseCase,
    private val getPopularDealEventsUseCase: GetCommerceEventUseCase,
    private val getImageSizeUseCase: ImageSizeProvider
) : IntentViewModel() {

    /**
     * Set only by loadBestSelling, which writes empty text when the update time cannot be parsed.
     */
    private val mutableDateLabel = MutableLiveData<String>()
    val dateLabel: LiveData<String> = mutableDateLabel
    private val mutableBestSelling = MutableLiveData<List<EntranceBestSellingGoods>>()
    val bestSelling: LiveData<List<EntranceBestSellingGoods>> = mutableBestSelling
    private val mutableBanners = MutableLiveData<PopularDealEvents>()
    val banners: LiveData<PopularDealEvents> = mutableBanners

    /**
     * The host assigns these listeners; handleAction checks each one for null, so an event whose
     * listener is unset is dropped.
     */
    var bestSellingClickListener: ((Int, EntranceBestSellingGoods) -> Unit)? = null
    var bestSellingImpressionListener: ((Int, EntranceBestSellingGoods) -> Unit)? = null
    var shoppingTabBannerClickListener: ((Int, PopularDealEventEntity) -> Unit)? = null
    var shoppingTabBannerImpressionListener: ((Int, PopularDealEventEntity) -> Unit)? = null

    /**
     * Emits only after the image size of the first banner's URL resolves; an empty event list uses
     * the empty-size single instead, so the published value still pairs the list with a size.
     */
    fun loadBanners() {
        getPopularDealEventsUseCase
            .getCommerceEvent(CommerceEventPath.SEARCH_ENTRANCE)
            .flatMap { banners ->
                // The image size of the first banner decides the size of the banner area
                (banners
                    .firstOrNull()
                    ?.let { getImageSizeUseCase.loadImageSize(it.bannerImageUrl) }
                    ?: getImageSizeUseCase.getEmptySizeSingle())
                    .map { imageSize ->
                        PopularDealEvents(banners, imageSize)
                    }
            }
            .observeOnMainThread()
            .subscribe({ popularDealEvents ->
                mutableBanners.value = popularDealEvents
            }, {
                // An error in either the event fetch or the size lookup publishes the default
                // banner set, so observers still get a value.
                mutableBanners.value = PopularDealEvents.createDefault()
            })
            .addTo(disposables)
    }

    fun loadBestSelling() {
        getSearchTrendsUseCase.loadSafeResult()
            .observeOnMainThread()
            .subscribeResult({ searchTrends ->
                val updateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
                val labelTimeFormat = SimpleDateFormat("yyyy.MM.dd HH시 기준")
                try {
                    // A null parse result is rethrown as a ParseException, so it reaches the same
                    // catch that clears the label.
                    val date = updateTimeFormat.parse(searchTrends.updateTime)
                        ?: throw ParseException("Date is null.", 0)
                    mutableDateLabel.value = labelTimeFormat.format(date)
                } catch (e: ParseException) {
                    mutableDateLabel.value = ""
                }
                // The list is published even when the label failed, and each item is converted
                // with toBestSellingGoods(true).
                mutableBestSelling.value = searchTrends.goodsList.map {
                    it.toBestSellingGoods(true)
                }
            }, {
                // An error result empties the list, and dateLabel keeps its previous value.
                mutableBestSelling.value = emptyList()
            })
            .addTo(disposables)
    }

    /**
     * Only the four SearchAction types have branches, so any other UiAction does nothing.
     */
    override fun handleAction(action: UiAction) {
        when (action) {
            is SearchAction.BestSellingClick ->
                bestSellingClickListener?.invoke(action.index, action.bestSelling)
            is SearchAction.BestSellingImpression ->
                bestSellingImpressionListener?.invoke(action.index, action.bestSelling)
            is SearchAction.ShoppingTabBannerClick ->
                shoppingTabBannerClickListener?.invoke(action.index, action.banner)
            is SearchAction.ShoppingTabBannerImpression ->
                shoppingTabBannerImpressionListener?.invoke(action.index, action.banner)
        }
    }

    /**
     * Each SearchIntent becomes the SearchAction of the same name with the same index and item;
     * any other intent throws IllegalArgumentException.
     */
    override fun toAction(intent: UiIntent): UiAction {
        return when (intent) {
            is SearchIntent.BestSellingClick ->
                SearchAction.BestSellingClick(intent.index, intent.bestSelling)
            is SearchIntent.BestSellingImpression ->
                SearchAction.BestSellingImpression(intent.index, intent.bestSelling)
            is SearchIntent.ShoppingTabBannerClick ->
                SearchAction.ShoppingTabBannerClick(intent.index, intent.banner)
            is SearchIntent.ShoppingTabBannerImpression ->
                SearchAction.ShoppingTabBannerImpression(intent.index, intent.banner)
            else -> throw IllegalArgumentException("Unknown intent")
        }
    }

    /**
     * Each action carries the list position and the clicked or shown item that its listener
     * receives.
     */
    sealed class SearchAction : UiAction {
        data class BestSellingClick(
            val index: Int,
            val bestSelling: EntranceBestSellingGoods
        ) : SearchAction()

        data class BestSellingImpression(
            val index: Int,
            val bestSelling: EntranceBestSellingGoods
        ) : SearchAction()

        data class ShoppingTabBannerClick(
            val index: Int,
            val banner: PopularDealEventEntity) : SearchAction()

        data class ShoppingTabBannerImpression(
            val index: Int,
            val banner: PopularDealEventEntity) : SearchAction()
    }

    /**
     * The intents match the actions field for field.
     */
    sealed class SearchIntent : UiIntent {
        data class BestSellingClick(
            val index: Int,
            val bestSelling: EntranceBestSellingGoods
        ) : SearchIntent()

        data class BestSellingImpression(
            val index: Int,
            val bestSelling: EntranceBestSellingGoods
        ) : SearchIntent()

        data class ShoppingTabBannerClick(
            val index: Int,
            val banner: PopularDealEventEntity) : SearchIntent()

        data class ShoppingTabBannerImpression(
            val index: Int,
            val banner: PopularDealEventEntity) : SearchIntent()
    }
}
