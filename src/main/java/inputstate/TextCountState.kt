package inputstate

/**
 * The character counter under a text field: none, or "[count]/[maxCount]".
 */
sealed interface TextCountState {
    data object TextCountNone : TextCountState

    data class TextCountLimit(val count: Int, val maxCount: Int) : TextCountState
}
