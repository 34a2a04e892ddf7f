package component

/**
 * Enabled takes clicks, Disabled is greyed out and ignores them, Loading shows a spinner in place
 * of the label and ignores them too.
 */
enum class ButtonState {
    Enabled,
    Disabled,
    Loading,
}
