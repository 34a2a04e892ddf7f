/*
 * Runs the starter mission screen: the view's intents and bridge messages become actions, and
 * handleAction carries them out by calling use cases, updating state flows or emitting one-shot
 * effects. The loading flag, mission state, banner content and snackbar are held in state flows
 * that keep their latest value. Navigation and the mission bottom sheet are sent as events on
 * shared flows with no replay. Failed mission fetches and completions all go through handleError,
 * which sets a network-error state and sometimes a snackbar. Mission JSON from the bridge is
 * parsed on the injected io dispatcher and turned into a navigation effect for that mission's
 * type.
 */
package kr.co.dralero.valrazo.presentation.startermission

import androidx.lifecycle.viewModelScope
import base.IntentViewModel
import app.benefit.GetBenefitByIdUseCase
import app.benefit.GetBenefitByNameUseCase
import app.benefit.GetBenefitCountUseCase
import app.benefit.GetBenefitListUseCase
import app.bridge.BridgeAction
import app.bridge.BridgeCommand
import app.bridge.UiAction
import app.bridge.UiIntent
import app.bridge.UiState
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import app.mission.AlarmReceiveState
import app.mission.ContentState
import app.mission.MissionState
import app.mission.StarterMission
import retrofit2.HttpException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named

@HiltViewModel
class StarterMissionViewModel @Inject constructor(
    @Named("missionHomeUrl") val missionHomeUrl: String,
    @Named("missionListUrl") val missionListUrl: String,
    private val getStarterMissionPopupUseCase: GetBenefitByIdUseCase,
    private val postStarterMissionCompleteUseCase: GetBenefitByNameUseCase,
    private val getStarterMissionHomeBannerUseCase: GetBenefitCountUseCase,
    private val getConditionCheckCompleted: GetBenefitListUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) : IntentViewModel() {

    companion object {
        /**
         * This is the deep link sent with GoToConditionCheckEffect when the condition check says
         * not completed. It joins the scheme with DeepLinkHost.CONDITION_CHECK.value, and only
         * clickGoToBenefit reads it.
         */
        private val CONDITION_CHECK_LINK =
            "valrazo.link://${DeepLinkHost.CONDITION_CHECK.value}"
    }

    /**
     * Only the ShowBackgroundProgress and Cancel bridge commands in handleAction change this.
     */
    private val _loadingState = MutableStateFlow(LoadingState())
    val loadingState: StateFlow<LoadingState> = _loadingState.asStateFlow()

    /**
     * The flow has no replay and no extra buffer. Emit waits until every current collector has
     * taken the effect, an effect emitted while nothing collects is dropped, and a collector that
     * subscribes later never gets an earlier navigation.
     */
    private val _effect = MutableSharedFlow<Effect>()
    val effect: SharedFlow<Effect> = _effect.asSharedFlow()

    /**
     * It starts as Idle. fetchMission and requestMissionComplete replace it with a state built
     * from the server reply, and handleError overwrites it with NetworkError whenever either of
     * them fails.
     */
    private val _missionState =
        MutableStateFlow<MissionState>(MissionState.Idle)
    val missionState = _missionState.asStateFlow()

    /**
     * Each bottom-sheet request is an event, so a collector that subscribes later does not receive
     * it again.
     */
    private val _missionBottomSheet = MutableSharedFlow<MissionBottomSheetState>()
    val missionBottomSheet = _missionBottomSheet.asSharedFlow()

    /**
     * A StateFlow skips a value equal to the current one. The key carries a timestamp, so two
     * ERROR snackbars in a row are still different values and both reach collectors, as long as
     * their milliseconds differ.
     */
    private val _snackBarState = MutableStateFlow(SnackBarState())
    val snackBarState: StateFlow<SnackBarState> = _snackBarState

    /**
     * It stays Idle until the first fetchHomeBanner finishes, then holds Visible or Hidden.
     */
    private val _contentState =
        MutableStateFlow<ContentState>(ContentState.Idle)
    val contentState: StateFlow<ContentState> = _contentState

    /**
     * Nothing is emitted when mission.boundary is false. Otherwise it emits a sheet state with
     * remainingMissionCount and a fresh timestamp key. It is called from the ClickUseButtonAction
     * branch, after that branch's effect is launched.
     */
    fun fetchMissionBottomSheet(mission: MissionState.MissionComplete) {
        viewModelScope.launch {
            if (mission.boundary.not()) {
                return@launch
            }
            val message = MissionBottomSheetState(
                missionCount = mission.remainingMissionCount
            )
            _missionBottomSheet.emit(message)
        }
    }

    fun fetchHomeBanner() {
        viewModelScope.launch {
            // A thrown exception and an entity whose isVisible is false both become null here, so
            // the banner is hidden and no error handling or snackbar runs for it.
            val data = runCatching {
                val entity = getStarterMissionHomeBannerUseCase()
                if (entity.isVisible) {
                    entity
                } else {
                    null
                }
            }.getOrNull()
            // For example, a visible entity becomes ContentState.Visible.from(entity), while an
            // invisible one or a failed call becomes Hidden.
            val content: ContentState =
                data?.let { ContentState.Visible.from(it) } ?: ContentState.Hidden
            _contentState.value = content
        }
    }

    /**
     * Loads the popup for one mission type by passing type.value to the injected use case.
     */
    fun fetchMission(type: StarterMission.StarterMissionType) {
        viewModelScope.launch {
            // Building the state is inside runCatching, so an exception thrown by
            // MissionState.fromEntity reaches handleError the same way a failed request does.
            runCatching {
                val popup = getStarterMissionPopupUseCase(type.value)
                _missionState.value = MissionState.fromEntity(type, popup)
            }.onFailure(::handleError)
        }
    }

    /**
     * A tapped mission condition leads on like the benefit button: the server is asked again
     * whether the condition is met, so the status the view passed decides nothing by itself.
     */
    fun onEvent(event: Event) {
        when (event) {
            is Event.ClickCondition -> clickGoToBenefit()
        }
    }

    /**
     * Asks getConditionCheckCompleted whether the condition holds and picks one of two navigation
     * effects from the answer.
     */
    fun clickGoToBenefit() {
        viewModelScope.launch {
            // A thrown exception and a null answer both count as completed through the ?: true
            // fallback. In either case the user gets GoToBenefitEffect, not the condition-check
            // link.
            val isCompleted = runCatching {
                getConditionCheckCompleted()
            }.getOrNull() ?: true
            if (isCompleted) {
                _effect.emit(Effect.GoToBenefitEffect)
            } else {
                _effect.emit(Effect.GoToConditionCheckEffect(link = CONDITION_CHECK_LINK))
            }
        }
    }

    /**
     * The bridge's GoToStarterMission command reaches this with its raw result string.
     */
    fun goToStarterMission(result: String) {
        viewModelScope.launch {
            // The JSON is parsed on the injected io dispatcher, and the effect is chosen back in
            // the launching coroutine's context.
            val mission = withContext(ioDispatcher) {
                StarterMission.fromJson2(result)
            }
            // When fromJson2 returns null, mission?.type is null and falls to the else branch, so
            // no effect is emitted. The same happens for any type not listed here.
            val effect = when (mission?.type) {
                StarterMission.StarterMissionType.SEARCH -> {
                    Effect.GoToSearchMissionEffect
                }

                StarterMission.StarterMissionType.REVIEW -> {
                    Effect.GoToReviewMissionEffect
                }

                StarterMission.StarterMissionType.FREE_TRIAL -> {
                    Effect.GoToFreeTrialMissionEffect
                }

                StarterMission.StarterMissionType.RANKING -> {
                    Effect.GoToRankingMissionEffect
                }

                StarterMission.StarterMissionType.SHOPPING -> {
                    Effect.GoToShoppingMissionEffect
                }

                StarterMission.StarterMissionType.BRAND -> {
                    // The brand id must be present and at least 0. A brandId of 7 yields
                    // GoToBrandMissionEffect(7), while -1 or a missing id yields null and nothing
                    // is emitted.
                    mission?.brandId?.takeIf { it > -1 }?.let { brandId: Int ->
                        Effect.GoToBrandMissionEffect(brandId)
                    }
                }

                // A NONE mission type shows the forced-update prompt instead of opening a mission.
                StarterMission.StarterMissionType.NONE -> {
                    Effect.ShowForcedUpdateEffect
                }

                else -> {
                    null
                }
            }
            effect?.let {
                _effect.emit(it)
            }
        }
    }

    /**
     * Reports completion for the given mission's type value, then builds the completed state from
     * the previous mission and the reply. Any failure goes to handleError, including one thrown
     * inside MissionState.toComplete.
     */
    fun requestMissionComplete(previousMission: MissionState.Mission) {
        viewModelScope.launch {
            runCatching {
                val complete = postStarterMissionCompleteUseCase(previousMission.type.value)
                _missionState.value =
                    MissionState.toComplete(previousMission, complete)
            }.onFailure(::handleError)
        }
    }

    /**
     * Every failure first sets missionState to NetworkError; the error snackbar is added only when
     * the throwable is not classed as a network error. For example, an HttpException with code 500
     * sets NetworkError and shows an ERROR snackbar, while UnknownHostException or code 503 only
     * sets NetworkError. It launches its own coroutine because onFailure receives it as a plain
     * function.
     */
    private fun handleError(e: Throwable) {
        viewModelScope.launch {
            e.printStackTrace()
            _missionState.value = MissionState.NetworkError
            if (e.isNetworkError()) return@launch
            // The current time in milliseconds is the key, which keeps each error snackbar
            // distinct from the one before.
            _snackBarState.value = SnackBarState(AlarmReceiveState.ERROR, System.currentTimeMillis())
        }
    }

    /**
     * Returns true for an unknown host and for HTTP responses with code exactly 403 or 503. Other
     * HTTP codes and all other exception types return false.
     */
    private fun Throwable.isNetworkError(): Boolean {
        return this is UnknownHostException
                || (this is HttpException
                && listOf(403, 503).contains(code()))
    }

    /**
     * withLoading returns a new instance, so the StateFlow gets a new value rather than a changed
     * one.
     */
    data class LoadingState(val isLoading: Boolean = false) : UiState {
        fun withLoading(isLoading: Boolean) = LoadingState(isLoading = isLoading)
    }

    data class SnackBarState(
        val type: AlarmReceiveState? = null,
        val key: Long = 0L,
    ) : UiState

    /**
     * The default key is the creation time in milliseconds, so two sheets with the same
     * missionCount still compare unequal.
     */
    data class MissionBottomSheetState(
        val key: Long = System.currentTimeMillis(),
        val missionCount: Int,
    ) : UiState

    /**
     * Carries out each action that toAction can produce; every type it returns has a branch here.
     * Plain navigation actions only emit an effect from a new coroutine, while the fetch, complete
     * and benefit actions call the methods above.
     */
    override fun handleAction(action: UiAction) {
        when (action) {
            is BridgeCommand.ShowBackgroundProgress -> {
                // Turns the loading flag on; the Cancel branch below turns it off.
                _loadingState.value = _loadingState.value.withLoading(true)
            }

            is BridgeCommand.Cancel -> {
                _loadingState.value = _loadingState.value.withLoading(false)
            }

            is BridgeCommand.GoToStarterMissionList -> {
                // This is the same effect as ClickNextMissionButtonAction below, so the bridge
                // command and the button open the same list.
                viewModelScope.launch {
                    _effect.emit(Effect.GoToStarterMissionListEffect)
                }
            }

            is BridgeCommand.GoToStarterMission -> {
                goToStarterMission(result = action.result)
            }

            Action.BackAction -> {
                viewModelScope.launch {
                    _effect.emit(Effect.BackEffect)
                }
            }

            Action.FetchHomeBannerAction -> {
                fetchHomeBanner()
            }

            is Action.FetchMissionAction -> {
                fetchMission(type = action.type)
            }

            Action.InfoAction -> {
                viewModelScope.launch {
                    _effect.emit(Effect.InfoEffect)
                }
            }

            is Action.RequestMissionCompleteAction -> {
                requestMissionComplete(previousMission = action.previousMission)
            }

            Action.ShareAction -> {
                viewModelScope.launch {
                    _effect.emit(Effect.ShareEffect)
                }
            }

            Action.ShowAlarmBottomSheetAction -> {
                viewModelScope.launch {
                    _effect.emit(Effect.ShowAlarmBottomSheetEffect)
                }
            }

            Action.ShowMissionPopupAction -> {
                viewModelScope.launch {
                    _effect.emit(Effect.ShowMissionPopupEffect)
                }
            }

            is Action.ShowSnackBarAction -> {
                // The intent's type and key are copied unchanged, so the caller's key decides
                // whether the StateFlow treats this as a new snackbar.
                _snackBarState.value = SnackBarState(action.type, action.key)
            }

            Action.ClickGoToBenefitButtonAction -> {
                clickGoToBenefit()
            }

            Action.ClickNextMissionButtonAction -> {
                viewModelScope.launch {
                    _effect.emit(Effect.GoToStarterMissionListEffect)
                }
            }

            is Action.ClickUseButtonAction -> {
                // This effect and the bottom sheet are sent from two separate coroutines on two
                // different flows. The sheet is emitted only if the mission's boundary is set.
                viewModelScope.launch {
                    _effect.emit(Effect.ClickUseButtonEffect)
                }
                fetchMissionBottomSheet(mission = action.mission)
            }

            // toAction returns NoneAction for any input it does not know, so such input ends here
            // with no change.
            Action.NoneAction -> {
                // no op
            }
        }
    }

    /**
     * View intents map one to one onto the Action of the same name, and bridge messages map onto
     * BridgeCommands. The Intent cases are checked before the BridgeAction branch, and anything
     * unmatched becomes NoneAction.
     */
    override fun toAction(intent: UiIntent): UiAction {
        return when (intent) {
            Intent.BackIntent -> Action.BackAction
            Intent.FetchHomeBannerIntent -> Action.FetchHomeBannerAction
            is Intent.FetchMissionIntent -> Action.FetchMissionAction(type = intent.type)
            Intent.InfoIntent -> Action.InfoAction
            is Intent.RequestMissionCompleteIntent -> {
                Action.RequestMissionCompleteAction(previousMission = intent.previousMission)
            }

            Intent.ShareIntent -> Action.ShareAction
            Intent.ShowAlarmBottomSheetIntent -> Action.ShowAlarmBottomSheetAction
            Intent.ShowMissionPopupIntent -> Action.ShowMissionPopupAction
            is Intent.ShowSnackBarIntent -> Action.ShowSnackBarAction(intent.type, intent.key)
            Intent.ClickGoToBenefitButtonIntent -> Action.ClickGoToBenefitButtonAction
            Intent.ClickNextMissionButtonIntent -> Action.ClickNextMissionButtonAction
            is Intent.ClickUseButtonIntent -> {
                Action.ClickUseButtonAction(mission = intent.mission)
            }

            is BridgeAction -> {
                when (intent) {
                    is BridgeAction.ShowBackgroundProgress -> {
                        BridgeCommand.ShowBackgroundProgress(intent.allowsUserInteraction)
                    }

                    is BridgeAction.Dismiss -> {
                        // A bridge Dismiss becomes Cancel, which turns the loading flag off in
                        // handleAction.
                        BridgeCommand.Cancel
                    }

                    is BridgeAction.GoToStarterMissionList -> {
                        BridgeCommand.GoToStarterMissionList
                    }

                    is BridgeAction.GoToStarterMission -> {
                        BridgeCommand.GoToStarterMission(result = intent.result)
                    }

                    else -> Action.NoneAction
                }
            }

            else -> Action.NoneAction
        }
    }

    /**
     * Input for onEvent, which is handled directly rather than through the Intent and Action path.
     */
    sealed class Event {
        class ClickCondition(val type: StarterMission.StarterMissionType, val conditionStatus: Boolean) : Event()
    }

    /**
     * Requests from the view that toAction turns into Actions. Subclasses with fields write equals
     * and hashCode over those fields, so two intents with equal fields compare equal, as data
     * classes would.
     */
    sealed class Intent : UiIntent {

        class ShowSnackBarIntent(
            val type: AlarmReceiveState,
            val key: Long,
        ) : Intent() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ShowSnackBarIntent) return false

                if (type != other.type) return false
                if (key != other.key) return false

                return true
            }

            override fun hashCode(): Int {
                // Mixes both fields with the usual multiplier of 31, matching equals, which
                // compares type and key.
                var result = type.hashCode()
                result = 31 * result + key.hashCode()
                return result
            }

            override fun toString(): String {
                return "ShowSnackBar(type=$type, key=$key)"
            }
        }

        /**
         * The toString overrides return short labels without the Intent suffix, and these labels
         * appear wherever intents are printed.
         */
        data object BackIntent : Intent() {
            override fun toString(): String {
                return "Back"
            }
        }

        data object ShareIntent : Intent() {
            override fun toString(): String {
                return "Share"
            }
        }

        data object InfoIntent : Intent() {
            override fun toString(): String {
                return "Info"
            }
        }

        /**
         * Equality depends on the mission type alone.
         */
        class FetchMissionIntent(val type: StarterMission.StarterMissionType) : Intent() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is FetchMissionIntent) return false

                if (type != other.type) return false

                return true
            }

            override fun hashCode(): Int {
                return type.hashCode()
            }

            override fun toString(): String {
                return "FetchMission(type=$type)"
            }
        }

        /**
         * Equality depends on MissionState.Mission's own equals.
         */
        class RequestMissionCompleteIntent(val previousMission: MissionState.Mission) : Intent() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is RequestMissionCompleteIntent) return false

                if (previousMission != other.previousMission) return false

                return true
            }

            override fun hashCode(): Int {
                return previousMission.hashCode()
            }

            override fun toString(): String {
                return "RequestMissionComplete(previousMission=$previousMission)"
            }
        }

        data object ShowAlarmBottomSheetIntent : Intent() {
            override fun toString(): String {
                return "ShowAlarmBottomSheet"
            }
        }

        data object ShowMissionPopupIntent : Intent() {
            override fun toString(): String {
                return "ShowMissionPopup"
            }
        }

        data object FetchHomeBannerIntent : Intent() {
            override fun toString(): String {
                return "FetchHomeBanner"
            }
        }

        data object ClickGoToBenefitButtonIntent : Intent() {
            override fun toString(): String {
                return "ClickGoToBenefitButton"
            }
        }

        data object ClickNextMissionButtonIntent : Intent() {
            override fun toString(): String {
                return "ClickNextMissionButton"
            }
        }

        /**
         * Equality depends on the completed mission it carries.
         */
        class ClickUseButtonIntent(val mission: MissionState.MissionComplete) : Intent() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ClickUseButtonIntent) return false

                if (mission != other.mission) return false

                return true
            }

            override fun hashCode(): Int {
                return mission.hashCode()
            }

            override fun toString(): String {
                return "ClickUseButton(mission=$mission)"
            }
        }
    }

    /**
     * The work that handleAction performs. Actions without fields are data objects, and those with
     * fields write equals, hashCode and toString over their fields.
     */
    sealed class Action : UiAction {
        data object NoneAction : Action() {
            override fun toString(): String {
                return "None"
            }
        }

        data object BackAction : Action() {
            override fun toString(): String {
                return "Back"
            }
        }

        class FetchMissionAction(val type: StarterMission.StarterMissionType) : Action() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is FetchMissionAction) return false

                if (type != other.type) return false

                return true
            }

            override fun hashCode(): Int {
                return type.hashCode()
            }

            override fun toString(): String {
                return "FetchMission(type=$type)"
            }
        }

        /**
         * Holds the mission that requestMissionComplete reports and later passes to
         * MissionState.toComplete.
         */
        class RequestMissionCompleteAction(val previousMission: MissionState.Mission) : Action() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is RequestMissionCompleteAction) return false

                if (previousMission != other.previousMission) return false

                return true
            }

            override fun hashCode(): Int {
                return previousMission.hashCode()
            }

            override fun toString(): String {
                return "RequestMissionComplete(previousMission=$previousMission)"
            }
        }

        data object FetchHomeBannerAction : Action() {
            override fun toString(): String {
                return "FetchHomeBanner"
            }
        }

        data object ShareAction : Action() {
            override fun toString(): String {
                return "Share"
            }
        }

        data object InfoAction : Action() {
            override fun toString(): String {
                return "Info"
            }
        }

        data object ShowMissionPopupAction : Action() {
            override fun toString(): String {
                return "ShowMissionPopup"
            }
        }

        data object ShowAlarmBottomSheetAction : Action() {
            override fun toString(): String {
                return "ShowAlarmBottomSheet"
            }
        }

        /**
         * Two snackbar actions with the same type and key are equal.
         */
        class ShowSnackBarAction(
            val type: AlarmReceiveState,
            val key: Long,
        ) : Action() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ShowSnackBarAction) return false

                if (type != other.type) return false
                if (key != other.key) return false

                return true
            }

            override fun hashCode(): Int {
                var result = type.hashCode()
                result = 31 * result + key.hashCode()
                return result
            }

            override fun toString(): String {
                return "ShowSnackBar(type=$type, key=$key)"
            }
        }

        data object ClickGoToBenefitButtonAction : Action() {
            override fun toString(): String {
                return "ClickGoToBenefitButton"
            }
        }

        data object ClickNextMissionButtonAction : Action() {
            override fun toString(): String {
                return "ClickNextMissionButton"
            }
        }

        class ClickUseButtonAction(val mission: MissionState.MissionComplete) : Action() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ClickUseButtonAction) return false

                if (mission != other.mission) return false

                return true
            }

            override fun hashCode(): Int {
                return mission.hashCode()
            }

            override fun toString(): String {
                return "ClickUseButton(mission=$mission)"
            }
        }
    }

    /**
     * One-shot instructions for the view, sent through the effect flow. GoToConditionCheckEffect
     * and GoToBrandMissionEffect are the only ones that carry data.
     */
    sealed class Effect {
        data object BackEffect : Effect() {
            override fun toString(): String {
                return "Back"
            }
        }

        data object ShareEffect : Effect() {
            override fun toString(): String {
                return "Share"
            }
        }

        data object InfoEffect : Effect() {
            override fun toString(): String {
                return "Info"
            }
        }

        data object GoToStarterMissionListEffect : Effect() {
            override fun toString(): String {
                return "GoToStarterMissionList"
            }
        }

        data object ShowForcedUpdateEffect : Effect() {
            override fun toString(): String {
                return "ShowForcedUpdate"
            }
        }

        data object ShowAlarmBottomSheetEffect : Effect() {
            override fun toString(): String {
                return "ShowAlarmBottomSheet"
            }
        }

        data object ShowMissionPopupEffect : Effect() {
            override fun toString(): String {
                return "ShowMissionPopup"
            }
        }

        data object GoToBenefitEffect : Effect() {
            override fun toString(): String {
                return "GoToBenefit"
            }
        }

        /**
         * The link it carries is CONDITION_CHECK_LINK whenever clickGoToBenefit builds it.
         */
        class GoToConditionCheckEffect(val link: String) : Effect() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is GoToConditionCheckEffect) return false

                if (link != other.link) return false

                return true
            }

            override fun hashCode(): Int {
                return link.hashCode()
            }

            override fun toString(): String {
                return "GoToConditionCheck(link=$link)"
            }
        }

        data object GoToSearchMissionEffect : Effect() {
            override fun toString(): String {
                return "GoToSearchMission"
            }
        }

        data object GoToReviewMissionEffect : Effect() {
            override fun toString(): String {
                return "GoToReviewMission"
            }
        }

        data object GoToFreeTrialMissionEffect : Effect() {
            override fun toString(): String {
                return "GoToFreeTrialMission"
            }
        }

        data object GoToRankingMissionEffect : Effect() {
            override fun toString(): String {
                return "GoToRankingMission"
            }
        }

        data object GoToShoppingMissionEffect : Effect() {
            override fun toString(): String {
                return "GoToShoppingMission"
            }
        }

        /**
         * When goToStarterMission builds this, brandId is never below 0, because lower ids are
         * filtered out there.
         */
        class GoToBrandMissionEffect(val brandId: Int) : Effect() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is GoToBrandMissionEffect) return false

                if (brandId != other.brandId) return false

                return true
            }

            override fun hashCode(): Int {
                return brandId.hashCode()
            }

            override fun toString(): String {
                return "GoToBrandMission(brandId=$brandId)"
            }
        }

        /**
         * Emitted together with the bottom-sheet request in the ClickUseButtonAction branch.
         */
        data object ClickUseButtonEffect : Effect() {
            override fun toString(): String {
                return "ClickUseButton"
            }
        }
    }
}
