package component

/**
 * Whether an on/off button is on (Selected) or off (Unselected).
 */
enum class SelectionState {
    Selected,
    Unselected,
}
