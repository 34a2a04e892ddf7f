package base

import app.bridge.UiAction
import app.bridge.UiIntent

/**
 * [LoadingViewModel] that turns each dispatched intent of type [I] into one action of type [A]
 * ([mapIntentToAction]) and handles that action ([handleAction]).
 */
abstract class MviViewModel<I : UiIntent, A : UiAction> : LoadingViewModel() {

    fun handleIntent(intent: I) {
        handleAction(mapIntentToAction(intent))
    }

    protected abstract fun mapIntentToAction(intent: I): A

    protected abstract fun handleAction(action: A)
}
