package app.model.size

/**
 * The optional small text above a design-system title: No draws nothing, Text draws [title].
 */
sealed interface SubText {
    data object No : SubText

    data class Text(val title: String) : SubText
}
