/*
 * Passes an enabled flag straight to the repository's setShowedRequestPigment, with no logic of
 * its own.
 */
package pigment3

import javax.inject.Inject
import repository.PigmentRepository

class PigmentEnabledUpdater @Inject constructor(val pigmentRepository: PigmentRepository) {
    fun setEnabled(isEnabled: Boolean) {
        pigmentRepository.setShowedRequestPigment(isEnabled)
    }
}
