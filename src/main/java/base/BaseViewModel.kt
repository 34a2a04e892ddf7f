package base

import app.bridge.UiIntent

/**
 * [LoadingViewModel] that takes the screen's intents of type [I]. The screen calls
 * [dispatchIntent]; subclasses react in [onIntent] or, by default, in [handleIntent].
 */
abstract class BaseViewModel<I : UiIntent> : LoadingViewModel() {

    fun dispatchIntent(intent: I) {
        onIntent(intent)
    }

    open fun onIntent(intent: I) {
        handleIntent(intent)
    }

    open fun handleIntent(intent: I) {
    }

    /** A request failed; the screen shows its general error message. */
    class ErrorEvent : ErrorInfo()

    /** A request failed without network while nothing is shown yet. */
    class NoNetworkOnEmptyResult : ErrorInfo()
}
