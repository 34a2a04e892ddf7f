/*
 * Records a UI log event by event id and path through EventRecorder. mapIntentToAction copies the
 * intent's fields into the matching Action. handleAction launches the recording in viewModelScope,
 * so pending work is cancelled when the ViewModel is cleared.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.viewModelScope
import base.MviViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.bridge.UiAction
import app.bridge.UiIntent
import app.log.EventRecorder

@HiltViewModel
class EventLogsViewModel @Inject constructor(private val logsUseCase: EventRecorder) :
    MviViewModel<EventLogsViewModel.Intent, EventLogsViewModel.Action>() {

    override fun handleAction(action: Action) {
        when (action) {
            is Action.SendLogsEvent -> {
                // Each action starts its own coroutine, so concurrent recordings run in no
                // guaranteed order, and errors are not caught here.
                viewModelScope.launch {
                    logsUseCase.recordEvent(action.eventId, action.path)
                }
            }
        }
    }

    override fun mapIntentToAction(intent: Intent): Action =
        when (intent) {
            is Intent.SendLogsEvent -> Action.SendLogsEvent(intent.eventId, intent.path)
        }

    sealed class Action : UiAction {
        data class SendLogsEvent(val eventId: Int, val path: String) : Action()
    }

    sealed class Intent : UiIntent {
        data class SendLogsEvent(val eventId: Int, val path: String) : Intent()
    }
}
