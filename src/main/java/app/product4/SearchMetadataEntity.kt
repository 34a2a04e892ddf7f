package app.product4

/**
 * highlightRegexp is kept as a plain string, not a compiled Regex.
 */
data class SearchMetadataEntity(
    val totalResultCount: Int,
    val highlightRegexp: String,
    val isSuggested: Boolean
)
