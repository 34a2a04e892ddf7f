/*
 * Loads the winner-announcement count from InitialLoader, either on the GetWinnerAnnounceCount
 * intent or through a direct fetchWinnerCount call, and publishes it through winnerCount. Each
 * fetch runs in viewModelScope. A failed load publishes 0, while cancellation still propagates
 * when the ViewModel is cleared.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.bridge.UiIntent
import app.log.InitialLoader

@HiltViewModel
class WinnerAnnounceCountViewModel @Inject constructor(private val getWinnerAnnounceCountUseCase: InitialLoader) : BaseViewModel<WinnerAnnounceCountViewModel.WinnerAnnounceCountIntent>() {
    override fun handleIntent(intent: WinnerAnnounceCountIntent) {
        when (intent) {
            is WinnerAnnounceCountIntent.GetWinnerAnnounceCount -> {
                fetchWinnerCount()
            }
        }
    }

    sealed interface WinnerAnnounceCountIntent : UiIntent {
        data object GetWinnerAnnounceCount : WinnerAnnounceCountIntent
    }

    private val winnerCountMutable = MutableLiveData<Int>()
    val winnerCount: LiveData<Int> = winnerCountMutable

    fun fetchWinnerCount() {
        // Every call starts a separate coroutine, so overlapping fetches each publish, and the
        // last one to finish wins.
        viewModelScope.launch {
            // Falls back to 0 when loading the count fails.
            val count = async {
                try {
                    getWinnerAnnounceCountUseCase.loadInitial()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    0
                }
            }

            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here.
            winnerCountMutable.value = count.await()
        }
    }
}
