package deal.domain

/**
 * State of the first-purchase deal event block: nothing to show, the event text, or the failure.
 */
sealed class DealUiState {
    object Empty : DealUiState()

    data class Success(
        val mainDescription: String,
        val subDescription: String,
        val deepLink: String,
        val minimumPurchasePrice: Int,
    ) : DealUiState()

    data class Error(val throwable: Throwable) : DealUiState()
}
