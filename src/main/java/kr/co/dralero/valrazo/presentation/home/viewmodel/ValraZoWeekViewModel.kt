package kr.co.dralero.valrazo.presentation.home.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bridge.UiIntent
import app.bridge.UiState
import base.BaseViewModel
import campaign.PeriodChecker
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ValraZoWeekViewModel @Inject constructor(
    private val valrazoWeekPeriodChecker: PeriodChecker
) : BaseViewModel<ValraZoWeekViewModel.ValraZoWeekIntent>() {

    sealed class ValraZoWeekIntent : UiIntent {
        data object ShowValraZoWeek : ValraZoWeekIntent()
        data class NavigateToValraZoWeek(val deepLink: String) : ValraZoWeekIntent()
    }

    sealed class ValraZoWeekEffect : UiState {
        data class NavigateToValraZoWeek(val deepLink: String) : ValraZoWeekEffect()
    }

    // 네비게이션 처리를 위한 SharedFlow
    private val _effects = MutableSharedFlow<ValraZoWeekEffect>()
    val effects: SharedFlow<ValraZoWeekEffect> = _effects

    // 뷰 가시성 관리를 위한 LiveData (읽기 전용)
    private val _weekVisible = MutableLiveData(false)
    /**
     * Starts false, so the view stays hidden until a ShowValraZoWeek intent is handled.
     */
    val weekVisible: LiveData<Boolean> get() = _weekVisible

    /** Where the week banner leads: the shopping tab of the week event (HomeFragment opens the same link). */
    val deepLink = "valrazo.link://main-shopping?tab=1182"

    override fun handleIntent(intent: ValraZoWeekIntent) {
        when (intent) {
            is ValraZoWeekIntent.NavigateToValraZoWeek -> {
                viewModelScope.launch {
                    // With no replay, an effect emitted while nothing is collecting is dropped,
                    // not queued.
                    _effects.emit(ValraZoWeekEffect.NavigateToValraZoWeek(intent.deepLink))
                }
            }
            is ValraZoWeekIntent.ShowValraZoWeek -> {
                // The period is checked only when this intent arrives, so visibility does not
                // change on its own.
                _weekVisible.value = valrazoWeekPeriodChecker.isCampaignActive()
            }
        }
    }
}
