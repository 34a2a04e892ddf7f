package component

/**
 * The two states of a keyboard button.
 */
enum class ButtonEnabledState {
    Enabled,
    Disabled,
}
