package base

import app.bridge.UiAction
import app.bridge.UiIntent

/**
 * [LoadingViewModel] for handling [UiIntent] and [UiAction].
 * When an [UiIntent] is dispatched,
 * it will map to [UiAction] by first calling [toAction]
 * and then handle the [UiAction] by calling [handleAction].
 */
abstract class IntentViewModel : LoadingViewModel() {

    /**
     * Handle the [UiIntent] by generating [UiAction]
     * and calling [handleAction].
     */
    open fun handleIntent(intent: UiIntent) {
        // Each intent yields exactly one action. Overrides of handleIntent skip this mapping
        // unless they call super.
        val action = toAction(intent)
        handleAction(action)
    }

    protected abstract fun toAction(intent: UiIntent): UiAction
    protected abstract fun handleAction(action: UiAction)

}
