/*
 * Runs a condition-check screen: toAction turns screen and bridge intents into actions, and
 * handleAction carries each action out by updating a state flow or emitting a one-shot effect. Two
 * StateFlows hold the loading flag and the latest notice. A SharedFlow delivers back, share,
 * click, error and push-settings effects to whoever collects effectFlow. The notice is fetched on
 * the injected dispatcher, and each failure is either reported to the user or dropped silently.
 */
package kr.co.dralero.valrazo.presentation.conditioncheck

import androidx.lifecycle.viewModelScope
import app.benefit.GetConditionCheckNoticeUseCase
import app.bridge.BridgeAction
import app.bridge.BridgeCommand
import app.bridge.UiAction
import app.bridge.UiIntent
import app.bridge.UiState
import app.notice2.ConditionCheckNotice
import base.IntentViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import retrofit2.HttpException

@HiltViewModel
class ConditionCheckViewModel @Inject constructor(
    private val getConditionCheckNoticeUseCase: GetConditionCheckNoticeUseCase,
    @Named("conditionCheckUrl") val conditionCheckUrl: String,
    private val ioDispatcher: CoroutineDispatcher
) : IntentViewModel() {

    private val deepLinkUrl = CONDITION_CHECK_LINK

    /**
     * Only the bridge commands change this flag: ShowBackgroundProgress sets it to true and Cancel
     * sets it back to false.
     */
    private val loadingState = MutableStateFlow(LoadingState())
    val loadingStateFlow: StateFlow<LoadingState> = loadingState.asStateFlow()

    /**
     * Null until a fetch succeeds, and reset to null on every failed fetch, so collectors see null
     * whenever there is no notice to show.
     */
    private val noticeState = MutableStateFlow<ConditionCheckNotice?>(null)
    val noticeStateFlow: StateFlow<ConditionCheckNotice?> = noticeState.asStateFlow()

    /**
     * Created with no replay and no buffer, so each emit suspends until current collectors take
     * the value, and an effect emitted while nothing collects is lost.
     */
    private val effectChannel = MutableSharedFlow<Effect>()
    val effectFlow = effectChannel.asSharedFlow()

    /**
     * Each call launches its own coroutine, so repeated FetchNotice actions can overlap, and
     * whichever finishes last decides the notice state.
     */
    private fun fetchNotice() {
        viewModelScope.launch(ioDispatcher) {
            runCatching {
                val notice = getConditionCheckNoticeUseCase()
                noticeState.update { ConditionCheckNotice.fromEntity(notice) }
            }.onFailure {
                it.printStackTrace()
                // The notice is cleared before the failure is classified, so a stale notice never
                // survives a failed fetch, whether or not the error is reported.
                noticeState.update { null }
                // 네트워크 오류와 403, 503 응답 오류는 무시 처리
                if (it.isNetworkOrServerError()) {
                    // do nothing
                } else {
                    effectChannel.emit(Effect.NoticeError)
                }
            }
        }
    }

    /**
     * Treats an unknown host and HTTP 403 or 503 as quiet failures. For example, a 503 response
     * leaves no notice and emits no effect, while a 500 response also emits NoticeError.
     */
    private fun Throwable.isNetworkOrServerError(): Boolean {
        return this is UnknownHostException || (this is HttpException && listOf(403, 503).contains(this.code()))
    }

    /**
     * Intents not listed here, including other bridge actions, map to Action.None, which
     * handleAction ignores. Bridge payloads such as allowsUserInteraction and callbackId are
     * copied into the resulting command.
     */
    override fun toAction(intent: UiIntent): UiAction {
        return when (intent) {
            is Intent.Back -> Action.Back
            is Intent.FetchNotice -> Action.FetchNotice
            is Intent.Share -> Action.Share
            is Intent.ClickInfo -> Action.ClickInfo
            is BridgeAction.ShowBackgroundProgress -> BridgeCommand.ShowBackgroundProgress(intent.allowsUserInteraction)
            is BridgeAction.Dismiss -> BridgeCommand.Cancel
            is BridgeAction.OpenDevicePushSettings -> BridgeCommand.OpenDevicePushSettings(intent.callbackId)
            else -> Action.None
        }
    }

    /**
     * Branches that emit effects launch on viewModelScope because emit suspends, while the
     * loading-flag updates run directly on the calling thread.
     */
    override fun handleAction(action: UiAction) {
        when (action) {
            is Action.None -> {}
            is Action.Back -> viewModelScope.launch {
                effectChannel.emit(Effect.Back)
            }

            is Action.FetchNotice -> fetchNotice()
            is Action.Share -> viewModelScope.launch {
                effectChannel.emit(Effect.Share)
            }

            is Action.ImpressionBenefitBanner -> viewModelScope.launch {
                effectChannel.emit(Effect.ImpressionBenefitBanner)
            }

            is Action.ClickBenefitBanner -> viewModelScope.launch {
                effectChannel.emit(Effect.ClickBenefitBanner)
            }

            is Action.ClickInfo -> viewModelScope.launch {
                effectChannel.emit(Effect.ClickInfo)
            }

            is BridgeCommand.ShowBackgroundProgress -> {
                loadingState.update { it.copy(isLoading = true) }
            }
            is BridgeCommand.Cancel -> {
                loadingState.update { it.copy(isLoading = false) }
            }
            is BridgeCommand.OpenDevicePushSettings -> viewModelScope.launch {
                // The bridge callbackId is carried through unchanged into the effect.
                effectChannel.emit(Effect.OpenDevicePushSettings(action.callbackId))
            }
        }
    }

    /**
     * Intents raised by the screen. Each one maps in toAction to the Action with the same name.
     */
    sealed class Intent : UiIntent {
        data object Back : Intent()
        data object FetchNotice : Intent()
        data object Share : Intent()
        data object ClickInfo : Intent()
    }

    sealed class Action : UiAction {
        data object None : Action()
        data object Back : Action()
        data object FetchNotice : Action()
        data object Share : Action()
        data object ClickInfo : Action()

        sealed class ImpressionBenefitBanner : Action()
        sealed class ClickBenefitBanner : Action()
    }

    data class LoadingState(
        val isLoading: Boolean = false
    ) : UiState

    /**
     * One-shot events for collectors of effectFlow. NoticeError is emitted only for fetch failures
     * that isNetworkOrServerError does not match.
     */
    sealed class Effect {
        data object Back : Effect()
        data object Share : Effect()
        data object NoticeError : Effect()

        data object ImpressionBenefitBanner : Effect()
        data object ClickBenefitBanner : Effect()

        data object ClickInfo : Effect()

        data class OpenDevicePushSettings(val callbackId: String) : Effect()
    }

    companion object {
        /**
         * Built once when the companion object is initialized, by putting the example.link scheme
         * in front of the CONDITION_CHECK deep-link host value.
         */
        private val CONDITION_CHECK_LINK = run {
            val dp = DeepLinkHost.CONDITION_CHECK.value
            "example.link://$dp"
        }
    }

}
