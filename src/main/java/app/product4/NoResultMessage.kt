package app.product4

/**
 * Message shown for a search without results, with the keyword it is about.
 */
data class NoResultMessage(
    val keyword: String,
    val message: String,
)
