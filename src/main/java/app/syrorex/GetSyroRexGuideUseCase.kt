package app.syrorex

import c9.p_2
import app.pigmentrepository.SyroRexRepository

class GetSyroRexGuideUseCase(
    private val syroRexRepository: SyroRexRepository
) {
    /**
     * Takes no arguments; the guide comes straight from the repository.
     */
    operator fun invoke(): p_2<BaseResponse<SyroRexGuideEntity>> {
        return syroRexRepository.getSyroRexGuide()
    }
}
