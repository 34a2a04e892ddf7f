/*
 * Warms the image cache for home-screen banners when a PreLoadIcon event arrives. handleIntent
 * sends that event to loadBanners. loadBanners fetches home sections on the injected dispatcher,
 * maps them to banners and passes each banner's image URLs to loadImage. loadImage builds a Coil
 * request with disk caching and enqueues it, so loading runs asynchronously and nothing comes back
 * to the caller.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.Context
import app.review.NormalBanner
import app.review.PopupStoreBanner
import app.review.toHomeBannerList
import base.BaseViewModel
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kr.co.dralero.valrazo.domain.home.usecase.HomeDataUseCase
import logging.Logger2

@HiltViewModel
class HomeBannerViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val getHomeBannerUseCase: HomeDataUseCase,
    private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel<HomeUiEvent>() {

    /**
     * Builds a loader with default settings from the application context; loadImage's default
     * argument calls this, so each call without an explicit loader builds a new one.
     */
    fun createImageLoader(): ImageLoader {
        return ImageLoader.Builder(context).build()
    }

    override fun handleIntent(intent: HomeUiEvent) {
        // Only PreLoadIcon does anything; every other HomeUiEvent is ignored.
        when (intent) {
            is HomeUiEvent.PreLoadIcon -> {
                loadBanners()
            }

            else -> {}
        }
    }

    fun loadImage(
        imageLoader: ImageLoader = createImageLoader(),
        url: String
    ) {
        // Hardware bitmaps are disabled and the listener overrides no callbacks.
        val imageRequest = ImageRequest.Builder(context).data(url)
            .allowHardware(false)
            .diskCachePolicy(CachePolicy.ENABLED)
            .listener(object : ImageRequest.Listener {})
            .build()
        imageLoader.enqueue(imageRequest)
    }

    // Preloads the banner images so they are cached before the home screen shows them
    private fun loadBanners() {
        launch(ioDispatcher) {
            runCatching {
                getHomeBannerUseCase.loadHomeSections()
            }.onFailure {
                Logger2.error(it)
            }.getOrNull()?.toHomeBannerList()?.forEach {
                // Popup-store banners preload two images, mainImageUrl and homeGnbImageUrl, while
                // normal banners preload only mainImageUrl; any other banner type requests
                // nothing.
                when (it) {
                    is PopupStoreBanner -> {
                        loadImage(url = it.mainImageUrl)
                        loadImage(url = it.homeGnbImageUrl)
                    }

                    is NormalBanner -> {
                        loadImage(url = it.mainImageUrl)
                    }
                }
            }
        }
    }
}
