package app.syrorex

import io.reactivex.Single
import app.pigmentrepository.SyroRexRepository

class SetSyroRexEnabledUseCase(private val syroRexRepository: SyroRexRepository) {
    /**
     * Forwards enable to the repository and returns its result unchanged.
     */
    operator fun invoke(enable: Boolean): Single<Boolean> {
        return syroRexRepository.setEnabled(enable)
    }
}
