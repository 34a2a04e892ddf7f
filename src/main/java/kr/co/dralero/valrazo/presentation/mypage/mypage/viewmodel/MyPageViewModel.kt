/*
 * Holds the selected tab index of the my page screen as state and turns back and
 * delivery-address-edit intents into one-shot effects. Tab selection updates tabIndex, which
 * starts at 0, and the other two intents emit a matching effect on the effects flow. Each intent
 * is handled in its own coroutine in viewModelScope.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.viewModelScope
import app.bridge.UiIntent
import app.bridge.ViewEvent
import base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class MyPageViewModel @Inject constructor(): BaseViewModel<MyPageViewModel.MyPageIntent>() {

    private val _tabIndex = MutableStateFlow(0)
    val tabIndex: StateFlow<Int> = _tabIndex.asStateFlow()

    sealed class MyPageIntent : UiIntent {
        data class SelectTabIntent(val position: Int) : MyPageIntent() {
            /**
             * The overridden toString values give short names such as SelectTab(position=2)
             * instead of the generated data class text.
             */
            override fun toString(): String = "SelectTab(position=$position)"
        }
        data object BackIntent : MyPageIntent() {
            override fun toString(): String = "Back"
        }
        data object MoveToDeliveryAddressEditIntent : MyPageIntent() {
            override fun toString(): String = "MoveToDeliveryAddressEdit"
        }
    }

    sealed class MyPageEffect : ViewEvent {
        data object BackEffect : MyPageEffect() {
            override fun toString(): String = "Back"
        }
        data object MoveToDeliveryAddressEditEffect : MyPageEffect() {
            override fun toString(): String = "MoveToDeliveryAddressEdit"
        }
    }

    /**
     * It is created without replay or buffer, so emit waits for active collectors, and an effect
     * emitted while none is collecting is dropped.
     */
    private val _myPageEffect = MutableSharedFlow<MyPageEffect>()
    val effects = _myPageEffect.asSharedFlow()

    override fun handleIntent(intent: MyPageIntent) {
        when (intent) {
            is MyPageIntent.SelectTabIntent -> {
                viewModelScope.launch {
                    // Negative positions are clamped, so -1 becomes 0 while 2 stays 2.
                    _tabIndex.update { intent.position.coerceAtLeast(0) }
                }
            }

            MyPageIntent.BackIntent -> {
                viewModelScope.launch {
                    _myPageEffect.emit(MyPageEffect.BackEffect)
                }
            }

            MyPageIntent.MoveToDeliveryAddressEditIntent -> {
                viewModelScope.launch {
                    _myPageEffect.emit(MyPageEffect.MoveToDeliveryAddressEditEffect)
                }
            }
        }
    }

}
