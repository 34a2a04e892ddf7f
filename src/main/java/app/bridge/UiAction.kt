package app.bridge

/**
 * Marker for the work a view model does after mapping a [UiIntent] (IntentViewModel.toAction).
 */
interface UiAction
