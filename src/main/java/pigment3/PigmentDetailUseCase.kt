package pigment3

import io.reactivex.Single
import javax.inject.Inject
import repository.PigmentRepository

// 색소 ID를 기반으로 해당 색소 정보를 조회하여 반환하는 Use Case.
class PigmentDetailUseCase @Inject constructor(private val pigmentRepository: PigmentRepository) {

    /**
     * 지정된 ID(id)에 해당하는 색소 정보를 조회합니다.
     */
    fun fetchPigment(id: Int): Single<Boolean> {
        // The repository result is returned as is, with no mapping here.
        return pigmentRepository.isBestPigment(id)
    }
}
