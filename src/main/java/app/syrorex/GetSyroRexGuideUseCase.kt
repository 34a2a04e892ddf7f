package app.syrorex

import io.reactivex.Single
import app.pigmentrepository.SyroRexRepository

class GetSyroRexGuideUseCase(
    private val syroRexRepository: SyroRexRepository
) {
    /**
     * Takes no arguments; the guide comes straight from the repository.
     */
    operator fun invoke(): Single<BaseResponse<SyroRexGuideEntity>> {
        return syroRexRepository.getSyroRexGuide()
    }
}
