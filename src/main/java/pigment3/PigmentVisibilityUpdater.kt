package pigment3

import repository.PigmentRepository

class PigmentVisibilityUpdater(val pigmentRepository: PigmentRepository) {
    /**
     * Passes the flag straight to the repository with no check or caching here.
     */
    fun setVisibility(visible: Boolean) {
        pigmentRepository.setShowBestPigmentTooltip(visible)
    }
}
