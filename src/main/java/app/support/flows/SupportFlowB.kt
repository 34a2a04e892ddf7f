package app.support.flows

import repository.SupportRepository

/**
 * Exposes the repository's flow unchanged; this class keeps no state of its own.
 */
class SupportFlowB(
    private val supportRepository: SupportRepository,
) {
    fun getFlow() = supportRepository.fetchFavoriteItems()
}
