package selection

/**
 * Whether a rectangle radio button is the chosen one.
 */
enum class RadioButtonState {
    SELECTED,
    UNSELECTED,
}
