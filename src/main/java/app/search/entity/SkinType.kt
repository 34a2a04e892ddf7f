package app.search.entity

/**
 * A skin-type figure of a compared cosmetic: original is the text as sent, prefix its type label.
 */
data class SkinType(
    val original: String,
    val prefix: String,
)
