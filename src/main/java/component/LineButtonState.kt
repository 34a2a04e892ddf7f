package component

/**
 * The states of an outlined (line) button: Loading shows a spinner instead of the label.
 */
enum class LineButtonState {
    Enabled,
    Disabled,
    Loading,
}
