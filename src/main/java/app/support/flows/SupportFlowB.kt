package app.support.flows

import repository.SupportRepository

/**
 * Exposes the repository's flowB unchanged; this class keeps no state of its own.
 */
class SupportFlowB(
    private val supportRepository: SupportRepository,
) {
    fun getFlow() = supportRepository.flowB
}
