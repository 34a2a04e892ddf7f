package dropdown

/** The line under a dropdown field (a hint, or the error message): a text, or none. */
sealed class DropdownHelpText {
    data class Text(val text: String) : DropdownHelpText()

    data object None : DropdownHelpText()
}
