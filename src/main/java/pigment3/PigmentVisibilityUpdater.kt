/*
 * Passes a visibility flag straight to the repository's setShowBestPigmentTooltip, with no logic
 * of its own.
 */
package pigment3

import javax.inject.Inject
import repository.PigmentRepository

class PigmentVisibilityUpdater @Inject constructor(val pigmentRepository: PigmentRepository) {
    fun setVisibility(visible: Boolean) {
        pigmentRepository.setShowBestPigmentTooltip(visible)
    }
}
