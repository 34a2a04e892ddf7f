/*
 * Holds the home screen's state for the UI: shortcuts, header company, badge, subtitle, banners,
 * loading flags and the layout position of each section. The repository loads use Rx
 * subscriptions, which are added to `disposables` so they end together. The use-case loads run as
 * coroutines in `viewModelScope`. `loadBannerState` wraps the banner request in `loadingFlow`
 * true/false and also fetches shortcuts while it runs. Screens read state through the read-only
 * `LiveData` and `StateFlow` views of the private mutable fields.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bridge.UiState
import app.home.entity.ShortcutEntity as Shortcut
import app.lorlezo.LorleZo
import app.ui.listener.Badge
import app.review.LabeledValue as HomeBanner
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named
import app.model.more.Company
import app.review.toHomeBannerList
import base.LoadingViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl
import kr.co.dralero.valrazo.domain.home.usecase.HomeDataUseCase
import kr.co.dralero.valrazo.domain.home.usecase.ShortcutsUseCase
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.retrofit.subscribeOrError
import logging.Logger2
import repository.HomeRepository
import io.reactivex.rxkotlin.addTo

@HiltViewModel
class HomeViewModel5 @Inject constructor(
    private val getHomeShortcutsUseCase: ShortcutsUseCase,
    private val homeRepository: HomeRepository,
    private val userRepository: UserRepositoryImpl,
    private val internalLinkManager: InternalLinkManager,
    private val getHomeBannerUseCase: HomeDataUseCase,
    @Named("licenseNumberUrl") licenseNumberUrlSetting: String,
    @Named("partnerSuggestionUrl") partnerSuggestionUrlSetting: String
) : LoadingViewModel() {

    private val _isLoading = MutableLiveData(false)
    val isLoading get() = _isLoading

    private val _shortcuts = MutableLiveData<List<Shortcut>>()
    val shortcuts: LiveData<List<Shortcut>> get() = _shortcuts
    private val _header = MutableLiveData<Company>()
    val header: LiveData<Company> get() = _header
    private val _badge = MutableLiveData<Badge>()
    val badge: LiveData<Badge> get() = _badge
    private val _subtitle = MutableLiveData<String>()
    val subtitle: LiveData<String> get() = _subtitle
    private val _banners = MutableLiveData<List<HomeBanner>>(emptyList())
    val banners: LiveData<List<HomeBanner>> get() = _banners
    /**
     * Only `setLoading2` writes this. `loadBannerState` sets it to true before the banner request
     * and back to false after the request succeeds or fails.
     */
    private val _loadingFlow = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = _loadingFlow

    /**
     * Replaced only when a banner request succeeds and its result maps to a list. On failure the
     * previous banners stay.
     */
    private val _bannerState = MutableStateFlow(Banner())
    val bannerStateFlow = _bannerState.asStateFlow()

    /**
     * Starts true and changes only through `setFlag`.
     */
    private val _flag = MutableStateFlow(true)
    val flag = _flag.asStateFlow()
    /**
     * Asks the repository again on each read, so the value follows login and logout without a
     * refresh.
     */
    val isLoggedIn: Boolean
        get() = userRepository.currentUser() != null

    /**
     * The company information footer: expanded or collapsed by its expand button. The same flag as isLoading, the name
     * the home binding hands to the footer.
     */
    val expandInfo get() = _isLoading

    /** Footer links: the business-licence check page and the partnership proposal page (settings). */
    val licenseNumberUrl: LiveData<String> = MutableLiveData(licenseNumberUrlSetting)
    val partnerSuggestionUrl: LiveData<String> = MutableLiveData(partnerSuggestionUrlSetting)

    private val _beautyOnList = MutableLiveData<List<LorleZo>>()
    val beautyOnList: LiveData<List<LorleZo>> get() = _beautyOnList

    fun loadBeautyOn() {
        viewModelScope.launch {
            // The first page only. A failed request is logged and keeps the previous list.
            runCatching { homeRepository.getBeautyOnList(page = 1) }
                .onFailure { e -> Logger2.logError(e) }
                .getOrNull()
                ?.let { _beautyOnList.value = it }
        }
    }

    fun setFlag(value: Boolean) {
        _flag.value = value
    }

    /**
     * Must be assigned before `loadShortcuts` runs. Reading it while unset throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var userId: String

    /**
     * Keyed by section name. A later put for the same section replaces the earlier coordinates.
     */
    val sectionCoordinates: MutableMap<String, LayoutCoordinates?> = mutableMapOf()

    fun putSectionCoordinates(section: String, layoutCoordinates: LayoutCoordinates) {
        sectionCoordinates[section] = layoutCoordinates
    }

    fun loadShortcuts() {
        // The error callback is empty, so a failed request leaves `shortcuts` at its previous
        // value.
        homeRepository.getShortcuts(userId)
            .subscribeOrError(
                { shortcuts ->
                    _shortcuts.value = shortcuts
                },
                { }
            )
            .addTo(disposables)
    }


    fun loadHomeInfo() {
        homeRepository.getHomeInfo()
            .subscribeOrError(
                { homeInfo ->
                    _header.value = Company.FACTORY.from(homeInfo.headerInfo.code)
                    _badge.value = homeInfo.badge
                    _subtitle.value = homeInfo.subtitle
                },
                { }
            )
            .addTo(disposables)
    }

    fun loadBannerState() {
        viewModelScope.launch {
            setLoading2(true)

            // Runs alongside the banner request and is cancelled once it completes
            val shortcutJob = launch { _shortcuts.value = getHomeShortcutsUseCase.observeShortcuts().first() }

            // `runCatching` turns any exception into a logged failure, so the steps after it still
            // run and loading is always reset.
            runCatching { getHomeBannerUseCase.loadHomeSections() }
                .onFailure { e -> Logger2.logError(e) }
                .getOrNull()
                ?.let { bannerConfig -> bannerConfig.toHomeBannerList() }
                ?.let { bannerList ->
                    _bannerState.update {
                        it.copy(banners = bannerList)
                    }
                }
            setLoading2(false)
            // If shortcuts have not emitted by the time the banners finish, this call ends without
            // updating `shortcuts`. For example, when the banner request fails immediately, the
            // job may be cancelled before it sets anything.
            shortcutJob.cancel()
        }
    }

    fun observeShortcuts() {
        viewModelScope.launch {
            // `first()` takes one emission and stops collecting, so later shortcut changes need
            // another call.
            _shortcuts.value = getHomeShortcutsUseCase.observeShortcuts().first()
        }
    }

    fun setLoading2(value: Boolean) {
        _loadingFlow.value = value
    }


    companion object {}

    /**
     * Empty banners by default, so the flow has a valid state before any request completes.
     */
    data class Banner(val banners: List<HomeBanner> = emptyList()) : UiState
}
