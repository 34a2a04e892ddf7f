/*
 * Turns a read intent for a beauty item into an action. When that action is handled, it passes the
 * item id to the read use case in a coroutine in the view model scope, on the injected dispatcher.
 * The use case result is neither returned nor stored.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.viewmodel

import androidx.lifecycle.viewModelScope
import app.bridge.UiAction
import app.bridge.UiIntent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import base.IntentViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import usecase.BeautyOnReadUsecase

@HiltViewModel
class BeautyOnReadViewModel @Inject constructor(
    private val beautyOnReadUsecase: BeautyOnReadUsecase,
    private val ioDispatcher: CoroutineDispatcher
) : IntentViewModel() {

    sealed class BeautyOnReadAction : UiAction {
        data class BeautyOnRead(val beautyonId: Int) : BeautyOnReadAction()
    }

    sealed class BeautyOnReadIntent : UiIntent {
        data class BeautyOnRead(val beautyonId: Int) : BeautyOnReadIntent()
    }

    /**
     * Action types other than BeautyOnReadAction.BeautyOnRead match no branch and are ignored.
     */
    override fun handleAction(action: UiAction) {
        when (action) {
            is BeautyOnReadAction.BeautyOnRead -> viewModelScope.launch(ioDispatcher)
            {
                beautyOnReadUsecase.execute(action.beautyonId)
            }
        }
    }

    /**
     * Any intent other than BeautyOnReadIntent.BeautyOnRead throws IllegalArgumentException.
     */
    override fun toAction(intent: UiIntent): UiAction {
        return when (intent) {
            is BeautyOnReadIntent.BeautyOnRead -> {
                BeautyOnReadAction.BeautyOnRead(intent.beautyonId)
            }
            else -> throw IllegalArgumentException("Unknown intent: $intent")
        }
    }
}
