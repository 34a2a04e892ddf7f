/*
 * Backs the shopping screen by loading tabs, tracking the selected tab position, toggling a
 * tooltip and sending one-off message strings. A tab's index is an id stored on the tab, while
 * tabIndex holds a list position, and findTabPosition converts the id into the position. selectTab
 * depends on tabs already being stored by loadTabs. Messages go through a MutableSharedFlow with
 * no replay, so a message sent while nothing collects events is lost.
 */
package kr.co.dralero.valrazo.presentation.shopping.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import app.scheduling.observeOnMainThread
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kr.co.dralero.valrazo.domain.shopping.usecase.IsShoppingEnabledUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.GetShoppingTabsUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.SetMarketingConsentUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import kr.co.dralero.valrazo.presentation.shopping.model.ShoppingTab
import kr.co.dralero.valrazo.presentation.shopping.model.toShoppingTab
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import app.res.StringRes

@SuppressLint("StaticFieldLeak")
@HiltViewModel
class ShoppingViewModel @Inject constructor(
    private val getShoppingTabsUseCase: GetShoppingTabsUseCase,
    private val getMyShoppingTooltipDoNotShowAgainUseCase: IsShoppingEnabledUseCase,
    private val setMyShoppingTooltipDoNotShowAgainUseCase: SetMarketingConsentUseCase,
    @ApplicationContext private val context: Context,
) : LoadingViewModel() {
    /**
     * This value is read once, when the view model is created.
     */
    val thirdPartyEnabled = RemoteConfigManager.isDeprecatedMypageShopping()
    private val tabsMutable: MutableLiveData<List<ShoppingTab>> = MutableLiveData()
    val tabs: LiveData<List<ShoppingTab>>
        get() = tabsMutable
    private val tabIndexMutable: MutableLiveData<Int> = MutableLiveData()
    val tabIndex: LiveData<Int>
        get() = tabIndexMutable
    private val eventFlow = MutableSharedFlow<String>()
    val events: Flow<String>
        get() = eventFlow
    private val tooltipVisibleMutable: MutableLiveData<Boolean> = MutableLiveData(false)
    val tooltipVisible: LiveData<Boolean>
        get() = tooltipVisibleMutable

    /**
     * Returns the use case's Boolean and sets tooltipVisible to its opposite.
     */
    fun updateTooltipVisibility() =
        getMyShoppingTooltipDoNotShowAgainUseCase.execute().also {
            tooltipVisibleMutable.value = !it
        }

    // Unknown tabs fall back to the first position and report an invalid deeplink.
    fun selectTab(index: Int) {
        // With tab indexes [0, 3, 5], selectTab(5) gives 2, selectTab(7) gives -1, and any lookup
        // before loading gives null; 0 skips the lookup.
        val position =
            when (index) {
                0 -> 0
                else -> findTabPosition(index)
            }
        if (position == null || position == -1) {
            tabIndexMutable.value = 0
            launch { eventFlow.emit(context.getString(StringRes.invalid_deeplink_message)) }
        } else {
            tabIndexMutable.value = position
        }
    }

    fun setDoNotShowAgain(checked: Boolean) {
        // tooltipVisible is left unchanged here.
        setMyShoppingTooltipDoNotShowAgainUseCase.setMarketingConsent(checked)
    }

    fun loadTabs(index: Int? = null) {
        // Observing on the main thread lets the success block assign LiveData values directly.
        getShoppingTabsUseCase
            .execute()
            .observeOnMainThread()
            .subscribeResult(
                {
                    // This is stored before the lookup below, which reads tabsMutable.
                    tabsMutable.value = it.map { tab -> tab.toShoppingTab() }
                    val matchedTab = it.firstOrNull { tab -> tab.index == index }
                    val tab = matchedTab ?: it.firstOrNull()
                    tabIndexMutable.value = tab?.let { findTabPosition(it.index) ?: 0 } ?: 0
                    // A requested tab that is missing is reported as an invalid deeplink.
                    if (index != 0 && index != matchedTab?.index) {
                        // With the default null index, no tab matches and both sides are null, so
                        // nothing is sent; index 0 never sends. For example, index 4 with tabs [1,
                        // 2] selects position 0 and sends the message.
                        launch { eventFlow.emit(context.getString(StringRes.invalid_deeplink_message)) }
                    }
                },
                { },
            ).addTo(disposables)
    }

    /**
     * Gives the position of the first tab with that index, -1 if no tab has it, or null before
     * tabs load.
     */
    fun findTabPosition(index: Int) = tabsMutable.value?.indexOfFirst { it.index == index }
}
