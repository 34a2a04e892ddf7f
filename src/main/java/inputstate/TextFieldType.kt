package inputstate

/**
 * Whether a text field or text area has a title label above it.
 */
sealed interface TextFieldType {
    data class Labeled(val label: String) : TextFieldType

    data object Unlabelled : TextFieldType
}
