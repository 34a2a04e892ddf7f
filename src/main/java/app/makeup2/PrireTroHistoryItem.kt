package app.makeup2

/**
 * Result of saving a chosen make-up product: true once the choice is stored.
 */
data class PrireTroHistoryItem(
    val isMapped: Boolean,
)
