/*
 * Holds the state behind the main screen: the bottom tab bar, the home status banner, the shopping
 * tab tooltip and whether the event benefit popup should appear. All tab data lives in one
 * BottomNavState. initTabs builds it with createTabItem, and setSelectedTabIndex, selectTab and
 * loadHomeBanner each replace the whole value with a modified copy. The popup flag is filled in
 * two steps: checkOverConstraintDay asks its use case first, and only a true result leads to
 * fetchEventBenefitAgreed. Most use case calls are wrapped in runCatching or Flow.catch.
 */
package kr.co.dralero.valrazo.presentation.main.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.home.entity.StatusLandingEntity
import app.model.more.ValrazoShoppingTabTooltip
import app.model.more.toValrazoShoppingTabTooltip
import app.profile.toUserOptionalPolicy
import app.res.DrawableRes
import base.LoadingViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import home.BottomNavigator
import app.session.UserSessionRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl
import kr.co.dralero.valrazo.domain.home.usecase.HomeDataUseCase
import kr.co.dralero.valrazo.domain.home.usecase.HomeStatusFlowUseCase
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import kr.co.dralero.valrazo.domain.user.usecase.SaveEventBenefitPopUpCountUseCase
import kr.co.dralero.valrazo.domain.user.usecase.SaveEventBenefitPopUpDisplayUseCase
import kr.co.dralero.valrazo.domain.user.usecase.SaveUserTokenUseCase
import kr.co.dralero.valrazo.domain.user.usecase.SetUserOptionalFlagUseCase
import kr.co.dralero.valrazo.presentation.main.model.MainTab
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import kr.co.valrazo.designsystem.component.bottomBar.TabBarItem
import logging.Logger2
import salegoods.SaleGoodsService
import shop.entity.ShoppingTabTooltip

/**
 * LiveData values are set with .value, which must happen on the main thread. viewModelScope
 * coroutines run there by default.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userRepository: UserRepositoryImpl,
    private val homeRepository: UserSessionRepository,
    private val shoppingRepository : SaleGoodsService,
    private val getUserIdUseCase: GetUserNameUseCase,
    private val getStatusLandingUseCase: HomeStatusFlowUseCase,
    private val getUserOptionalPolicy: SaveUserTokenUseCase,
    private val putUserOptionalPolicy: SetUserOptionalFlagUseCase,
    private val getIsOverConstraintDay: SaveEventBenefitPopUpCountUseCase,
    private val updateRejectAdPushUpdateDayUseCase: SaveEventBenefitPopUpDisplayUseCase,
    private val getHomeBannerUseCase: HomeDataUseCase
) : LoadingViewModel() {

    // 선택약관 현황
    private val _optionalPolicyAgreed: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Written only by updateOptionalPolicy after a successful update.
     */
    val optionalPolicyAgreed: LiveData<Boolean> get () = _optionalPolicyAgreed

    // 혜택 팝업에 노출 여부 조회
    private val _eventBenefitAgreed: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * True means the benefit popup should show. fetchEventBenefitAgreed sets it to the negation of
     * the stored agreement. A failed checkOverConstraintDay call and a successful
     * updateOptionalPolicy both force it to false.
     */
    val eventBenefitAgreed: LiveData<Boolean> get () = _eventBenefitAgreed

    private val _notificationStatus: MutableLiveData<Boolean> = MutableLiveData()
    val notificationStatus: LiveData<Boolean> get () = _notificationStatus

    // 정보 업데이트 결과 (MainActivity: true면 안내 토스트, false면 실패 다이얼로그); nothing in the first
    // commit sets it.
    private val _updateInformationResult: MutableLiveData<Boolean> = MutableLiveData()
    val updateInformationResult: LiveData<Boolean> get () = _updateInformationResult

    /**
     * Null until initTabs runs. While it is null, the tab methods below do nothing or return a
     * default.
     */
    private val _bottomNavState = MutableLiveData<BottomNavState?>(null)
    val bottomNavState: LiveData<BottomNavState?> get() = _bottomNavState

    // Index of the last selected tab, 0 when none is selected
    val selectedTabIndex: Int
        get() {
            // Scans every entry and keeps the last selected one. If entries 1 and 3 are both
            // selected it returns 3. With no state or no selection it returns 0, the same result
            // as tab 0 being selected.
            var selectedIndex = 0
            _bottomNavState.value?.bottomNavigators?.forEachIndexed { index, navigator ->
                if (navigator.selected) {
                    selectedIndex = index
                }
            }
            return selectedIndex
        }

    private val _banner: MutableLiveData<StatusLandingEntity> = MutableLiveData()
    val banner: LiveData<StatusLandingEntity> get() = _banner

    /**
     * Stays null until loadUserProfile finds a visible tooltip whose period differs from the
     * stored one.
     */
    private val _userProfile = MutableStateFlow<ValrazoShoppingTabTooltip?>(null)
    val userProfile: StateFlow<ValrazoShoppingTabTooltip?> get() = _userProfile.asStateFlow()

    /**
     * Read from RemoteConfigManager on first use and kept for the lifetime of this ViewModel.
     */
    private val constraintDay: Int by lazy { RemoteConfigManager.getEventBenefitPopupConstraintDay() }

    // 유저 id
    val userId: String get() = getUserIdUseCase.getUserName()

    val bottomTabItems: List<TabBarItem>
        get() {
            // Before refreshAll has built the tabs, the bar is empty.
            val state = _bottomNavState.value ?: return emptyList()

            // The MainTab constant name is passed as the item's second argument, so renaming a
            // constant changes that value.
            return state.bottomNavigators.map { tab ->
                TabBarItem(
                    tab.title,
                    tab.tab.name,
                    tab.iconUrl,
                    tab.activeIconRes,
                    tab.inactiveIconRes,
                    tab.hasBadge
                )
            }
        }


    /**
     * Reads the stored answer for the event benefit optional policy and publishes its negation, so
     * not agreed gives true. On failure the error is logged and the flag keeps its previous value.
     */
    private fun fetchEventBenefitAgreed() {
        viewModelScope.launch {
            runCatching {
                val code = "is_event_benefit_agreed"
                getUserOptionalPolicy.saveUserToken(code)
            }.onFailure {
                Logger2.logError(it)
            }.getOrNull()?.toUserOptionalPolicy()
                ?.let {
                    _eventBenefitAgreed.value = !it.isAgreed
                }
        }
    }

    /**
     * Each emission replaces the banner. After an upstream error, catch logs it and the flow
     * completes, so updates stop until this is called again. Each call starts another collector.
     */
    fun observeBanner() {
        viewModelScope.launch {
            getStatusLandingUseCase.getHomeStatusFlow()
                .catch { Logger2.logError(it) }
                .collect { _banner.value = it }
        }
    }

    fun checkOverConstraintDay() {
        viewModelScope.launch {
            // 팝업 노출 제한 기간 초과로 인한 혜택 팝업 노출 여부 자동 업데이트 용도
            val result = runCatching {
                getIsOverConstraintDay.saveEventBenefitPopUpCount(userId, constraintDay)
        }

            // Forcing false here means the fallback on the next line also reads false, so no fetch
            // follows a failure.
            if (result.isFailure) {_eventBenefitAgreed.value = false}
            // On success the use case result decides. If that result is null, the current LiveData
            // value is used, so an earlier true still triggers the fetch.
            var eventBenefitAgreed : Boolean? = result.getOrNull() ?: _eventBenefitAgreed.value
            if (eventBenefitAgreed == true) {
                // The lookup may turn the flag back to false if the user has already agreed.
                fetchEventBenefitAgreed()
            }
        }
    }

    /**
     * Falls back to HOME only when no tab state exists. The position must be within the list,
     * because List.get throws for an out-of-range index.
     */
    fun getTab(position: Int): MainTab {
        return _bottomNavState.value
            ?.bottomNavigators
            ?.get(position)
            ?.tab
            ?: MainTab.HOME
    }

    /**
     * Returns the entry for a list index. It is marked selected only when selectedTab equals that
     * tab's MainTab position. If an entry already exists at that index, it is copied with only
     * selected changed, so its iconUrl and hasBadge are kept. TabInfo defaults are used only when
     * there is no state yet.
     */
    fun createTabItem(index: Int, selectedTab: Int): BottomNavigator {
        val tab = MainTab.fromPosition(index)

        return when (tab) {
            // An index that MainTab.fromPosition does not map also produces a HOME entry.
            MainTab.HOME, null -> {
                val existing = _bottomNavState.value?.bottomNavigators?.get(index)
                val isSelected = selectedTab == MainTab.HOME.position
                existing?.copy(
                    selected = isSelected
                ) ?: BottomNavigator(
                    tab = MainTab.HOME,
                    title = TabInfo.HomeTab.label,
                    activeIconRes = TabInfo.HomeTab.activeIconRes,
                    inactiveIconRes = TabInfo.HomeTab.inactiveIconRes,
                    selected = isSelected,
                    hasBadge = false
                )
            }

            MainTab.EVENT_BENEFIT -> {
                val existing = _bottomNavState.value?.bottomNavigators?.get(index)
                val isSelected = selectedTab == MainTab.EVENT_BENEFIT.position
                existing?.copy(
                    selected = isSelected
                ) ?: BottomNavigator(
                    tab = MainTab.EVENT_BENEFIT,
                    title = TabInfo.EventBenefitTab.label,
                    activeIconRes = TabInfo.EventBenefitTab.activeIconRes,
                    inactiveIconRes = TabInfo.EventBenefitTab.inactiveIconRes,
                    selected = isSelected,
                    hasBadge = false
                )
            }

            MainTab.MY -> {
                val existing = _bottomNavState.value?.bottomNavigators?.get(index)
                val isSelected = selectedTab == MainTab.MY.position
                existing?.copy(
                    selected = isSelected
                ) ?: BottomNavigator(
                    tab = MainTab.MY,
                    title = TabInfo.MyTab.label,
                    activeIconRes = TabInfo.MyTab.activeIconRes,
                    inactiveIconRes = TabInfo.MyTab.inactiveIconRes,
                    selected = isSelected,
                    hasBadge = false
                )
            }

            MainTab.CATEGORY -> {
                val existing = _bottomNavState.value?.bottomNavigators?.get(index)
                val isSelected = selectedTab == MainTab.CATEGORY.position
                existing?.copy(
                    selected = isSelected
                ) ?: BottomNavigator(
                    tab = MainTab.CATEGORY,
                    title = TabInfo.CategoryTab.label,
                    activeIconRes = TabInfo.CategoryTab.activeIconRes,
                    inactiveIconRes = TabInfo.CategoryTab.inactiveIconRes,
                    selected = false,
                    hasBadge = false
                )
            }

            MainTab.SHOPPING -> {
                val existing = _bottomNavState.value?.bottomNavigators?.get(index)
                val isSelected = selectedTab == MainTab.SHOPPING.position
                existing?.copy(
                    selected = isSelected
                ) ?: BottomNavigator(
                    tab = MainTab.SHOPPING,
                    title = TabInfo.ShoppingTab2.label,
                    activeIconRes = TabInfo.ShoppingTab2.activeIconRes,
                    inactiveIconRes = TabInfo.ShoppingTab2.inactiveIconRes,
                    selected = isSelected,
                    hasBadge = false
                )
            }
        }
    }


    /**
     * Converts the tooltip last stored in the sale goods service so loadUserProfile can compare a
     * remote tooltip against it.
     */
    private fun buildUserProfile(): ValrazoShoppingTabTooltip {
        val tooltip = shoppingRepository.saleGoodsConfig
        val userProfile = tooltip.toValrazoShoppingTabTooltip()
        return userProfile
    }

    /**
     * initTabs runs first so that, when the banner load finishes, there is a tab list to put the
     * home icon into.
     */
    fun refreshAll() {
        initTabs()
        loadHomeBanner()
    }

    companion object {}


    /**
     * Wraps the tab list so a whole new list is posted as one LiveData value.
     */
    data class BottomNavState(
        val bottomNavigators: List<BottomNavigator>
    )

    /**
     * Passed to setError when updating an optional policy fails.
     */
    class ErrorEvent : ErrorInfo()

    /**
     * Despite the parameter names, sets hasBadge (not selected) to the flag on each entry whose
     * tab equals target and copies the rest unchanged. For example, (true, SHOPPING) turns on only
     * the shopping badge. With no state it returns an empty list.
     */
    private fun buildTabsWithSelection(selectedTab: Boolean, target: MainTab) : List<BottomNavigator> {
        val currentNav = _bottomNavState.value
        val updatedTabs = mutableListOf<BottomNavigator>()
        if(currentNav != null) {
            for (tab in currentNav.bottomNavigators) {
                if (tab.tab == target) {
                    val newTab = tab.copy(hasBadge = selectedTab)
                    updatedTabs.add(newTab)
                } else {
                    updatedTabs.add(tab)
                }
            }
        }
        return updatedTabs
    }

    fun selectTab(isSelecte: Boolean, mainTab: MainTab) {
        // While no state exists the let is skipped, so the value stays null.
        _bottomNavState.value = _bottomNavState.value?.let {
            it.copy(bottomNavigators = buildTabsWithSelection(isSelecte, mainTab))
        }
    }

    /**
     * A missing remote tooltip ends the coroutine without changes. A tooltip is shown only when it
     * is visible and its period differs from the stored one. It is then saved, so a repeat call
     * with the same remote tooltip compares against this saved copy.
     */
    fun loadUserProfile() {
        launch {
            val newProfile = RemoteConfigManager.getShoppingTabTooltip()?.toValrazoShoppingTabTooltip() ?: return@launch
            if(newProfile.isVisible && !newProfile.hasSamePeriod(buildUserProfile())) {
                _userProfile.value = newProfile
                // Only start date, end date and text are persisted, not the visibility flag.
                saveUserProfile(ShoppingTabTooltip(newProfile.startDate, newProfile.endDate, newProfile.text))
            }
        }
    }

    /**
     * Builds entries for indices 0 to 4 with -1 as selectedTab, so an entry is selected only if
     * its MainTab position equals -1. createTabItem reads the current state, so a later call keeps
     * earlier icons and badges and only resets selection.
     */
    private fun initTabs() {
        _bottomNavState.value = BottomNavState(
            bottomNavigators = List(5) { index ->
                createTabItem(index, -1)
            }
        )
    }

    /**
     * On success the popup flag is cleared whatever policy code was sent, and optionalPolicyAgreed
     * takes isAgreed. On failure both keep their values and an ErrorEvent goes to setError.
     */
    fun updateOptionalPolicy(optionalPolicyCode: String, isAgreed: Boolean) {
        viewModelScope.launch {
            val result = runCatching {
                putUserOptionalPolicy.setOptionalFlag(optionalPolicyCode, isAgreed)
            }
            result.onFailure {
                Logger2.logError(it)
                setError(ErrorEvent())
            }
            result.onSuccess {
                // 업데이트가 성공하면 혜택 팝업 비노출 및 상태 UI 업데이트
                _eventBenefitAgreed.value = false
                _optionalPolicyAgreed.value = isAgreed
            }
        }
    }

    /**
     * Rebuilds every entry through createTabItem. For example, index 2 selects the entry whose tab
     * position is 2 and clears the rest. Does nothing before initTabs.
     */
    fun setSelectedTabIndex(index: Int) {
        _bottomNavState.value = _bottomNavState.value?.let { current ->
            val newTabs = current.bottomNavigators.mapIndexed { i, _ ->
                createTabItem(i, index)
            }
            current.copy(bottomNavigators = newTabs)
        }
    }


    /**
     * Sets the loaded value as iconUrl on the entry at HOME's position. A failure or null result
     * returns without touching the tabs.
     */
    private fun loadHomeBanner() {
        launch {
            val fetchedBanner = runCatching {
                getHomeBannerUseCase.loadHome()
            }.onFailure {
                Logger2.logError(it)
            }.getOrNull() ?: return@launch

            // The state is read after the load finishes, so changes made while it ran are kept.
            // With no state, the copy below leaves the value null.
            val updatedTabs = _bottomNavState.value?.bottomNavigators?.mapIndexed { index, tabInfo ->
                if (index == MainTab.HOME.position) {
                    tabInfo.copy(
                        iconUrl = fetchedBanner
                    )
                } else {
                    tabInfo
                }
            } ?: emptyList()
            _bottomNavState.value = _bottomNavState.value?.copy(
                bottomNavigators = updatedTabs
            )
        }
    }

    /**
     * Records for userId that the event benefit popup was displayed. No LiveData is updated here.
     */
    fun updateRejectAdPush() {
        viewModelScope.launch {
            updateRejectAdPushUpdateDayUseCase.markEventBenefitPopUpDisplayed(userId)
        }
    }

    /**
     * buildUserProfile reads the same property back.
     */
    private fun saveUserProfile(tooltip : ShoppingTabTooltip) {
        shoppingRepository.saleGoodsConfig = tooltip
    }

    /**
     * Default titles and icons that createTabItem uses when no entry exists yet.
     */
    sealed class TabInfo(
        val label: String,
        val activeIconRes: Int,
        val inactiveIconRes: Int
    ) {
        object HomeTab : TabInfo("홈", DrawableRes.home_active, DrawableRes.home_inactive)
        object EventBenefitTab : TabInfo("혜택", DrawableRes.discovery_active, DrawableRes.discovery_inactive)
        object ShoppingTab2 : TabInfo("쇼핑", DrawableRes.shopping_active, DrawableRes.shopping_inactive)
        /**
         * The category tab uses one drawable for both states, so its icon looks the same selected
         * or not.
         */
        object CategoryTab : TabInfo("카테고리", DrawableRes.category, DrawableRes.category)
        object MyTab : TabInfo("마이", DrawableRes.my_active, DrawableRes.my_inactive)
    }
}
