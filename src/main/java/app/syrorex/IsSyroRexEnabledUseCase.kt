package app.syrorex

import app.pigmentrepository.SyroRexRepository

class IsSyroRexEnabledUseCase(private val syroRexRepository: SyroRexRepository) {
    /**
     * Reads the repository's enabled flag directly and returns a plain Boolean.
     */
    operator fun invoke(): Boolean {
        return syroRexRepository.isEnabled()
    }
}
