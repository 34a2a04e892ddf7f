package dropdown

/** The label above a dropdown field: a text, or none. */
sealed class DropdownTitle {
    data class Text(val text: String) : DropdownTitle()

    data object None : DropdownTitle()
}
