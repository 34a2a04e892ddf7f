package app.type

/**
 * A starter mission as its popup shows it: a title and a description whose keywords are
 * highlighted.
 */
data class MissionEntity(
    val title: String,
    val description: Description,
) {
    data class Description(
        val text: String,
        val keywords: List<Keyword>,
    )

    /**
     * A word of the description and the highlight (colour) it is drawn with.
     */
    data class Keyword(
        val keyword: String,
        val highlight: String,
    )
}
