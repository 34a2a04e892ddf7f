package inputstate

/**
 * The help text under a text field: none, or [text] (coloured by the field state, red on error).
 */
sealed interface HelpTextState {
    data object HelpTextStateNone : HelpTextState

    data class HelpTextStateText(val text: String) : HelpTextState
}
