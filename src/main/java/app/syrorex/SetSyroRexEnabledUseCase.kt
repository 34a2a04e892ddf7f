package app.syrorex

import c9.p_2
import app.pigmentrepository.SyroRexRepository

class SetSyroRexEnabledUseCase(private val syroRexRepository: SyroRexRepository) {
    /**
     * Forwards enable to the repository and returns its result unchanged.
     */
    operator fun invoke(enable: Boolean): p_2<Boolean> {
        return syroRexRepository.setEnabled(enable)
    }
}
