package pigment3

import repository.PigmentRepository

class PigmentEnabledUpdater(val pigmentRepository: PigmentRepository) {
    /**
     * Passes the flag straight to the repository with no check or caching here.
     */
    fun setEnabled(isEnabled: Boolean) {
        pigmentRepository.setShowedRequestPigment(isEnabled)
    }
}
