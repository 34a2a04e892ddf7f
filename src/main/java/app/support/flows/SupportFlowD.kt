package app.support.flows

import javax.inject.Inject
import repository.SupportRepository

/**
 * Exposes the repository's flow unchanged; this class keeps no state of its own.
 */
class SupportFlowD @Inject constructor(
    private val supportRepository: SupportRepository,
) {
    fun getFlow() = supportRepository.fetchPopularItems()
}
