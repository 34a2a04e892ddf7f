/*
 * Loads commerce-event banners for the product-detail recommend slot and pairs them with the image
 * size of the first banner. The pair is published as a single PopularDealEvents value. Each load
 * clears earlier subscriptions, and any failure replaces the state with the default value.
 * hasBanners checks whether the latest value has a non-empty banner list.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.imagesize.ImageSizeProvider
import app.model.more.PopularDealEvents
import app.scheduling.observeOnMainThread
import base.LoadingViewModel
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.shopping.usecase.GetCommerceEventUseCase
import io.reactivex.rxkotlin.addTo
import shop.entity.CommerceEventPath

@HiltViewModel
class RecommendedDealViewModel @Inject constructor(
    private val getPopularDealEventsUseCase: GetCommerceEventUseCase,
    private val getImageSizeUseCase: ImageSizeProvider
) : LoadingViewModel() {
    companion object {
        /**
         * A null value or null banners both count as having no banners.
         */
        fun hasItems(data: PopularDealEvents?) = data?.banners?.isNotEmpty() ?: false
    }

    private val bannerMutableLiveData = MutableLiveData<PopularDealEvents>()
    val bannerState: LiveData<PopularDealEvents>
        get() = bannerMutableLiveData

    fun hasBanners(): Boolean {
        return hasItems(bannerState.value)
    }

    fun clearBanners() {
        // postValue applies the default asynchronously, so a hasBanners call made right after this
        // can still see the old value.
        bannerMutableLiveData.postValue(PopularDealEvents.createDefault())
    }

    fun clearDisposables() {
        disposables.clear()
    }

    fun loadBanners(doIgnoreBanners: Boolean) {
        // Clearing runs before the ignore check, so passing true cancels a pending load without
        // changing the current state.
        clearDisposables()

        if (doIgnoreBanners) {
            return
        }

        // flatMap waits for the size Single, so nothing is posted until both the events and the
        // size are ready; an empty banner list uses the empty size instead.
        getPopularDealEventsUseCase.getCommerceEvent(CommerceEventPath.PRODUCT_DETAIL_RECOMMEND)
            .flatMap { banners ->
                // Image size of the first banner, or the default size when none is available
                (banners.firstOrNull()?.let { getImageSizeUseCase.loadImageSize(it.bannerImageUrl) }
                    ?: getImageSizeUseCase.getEmptySizeSingle())
                    .map { PopularDealEvents(banners, it) }
            }
            .observeOnMainThread()
            .subscribe({ banners ->
                bannerMutableLiveData.postValue(banners)
            }, {
                // This runs when either the event request or the image-size lookup fails.
                bannerMutableLiveData.postValue(PopularDealEvents.createDefault())
            })
            .addTo(disposables)
    }
}
