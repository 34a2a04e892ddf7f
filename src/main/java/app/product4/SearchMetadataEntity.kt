package app.product4

/**
 * highlightRegexp is kept as a plain string, not a compiled Regex.
 */
data class SearchMetadataEntity(
    val totalResultCount: Int,
    val highlightRegexp: String,
    val isSuggested: Boolean,
    // The result list's title (TextSearchViewModel shows the first one); null when the server sends none.
    val title: String? = null
)
