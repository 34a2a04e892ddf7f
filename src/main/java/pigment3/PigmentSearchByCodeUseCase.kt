package pigment3

import io.reactivex.Single
import javax.inject.Inject
import pigment2.PigmentEntity
import repository.PigmentRepository

// ID와 색소 코드를 이용하여 해당 색소의 정보를 조회하는 Use Case.
class PigmentSearchByCodeUseCase @Inject constructor(private val pigmentRepository: PigmentRepository) {

    /**
     * 지정된 ID(id) 및 색소 코드 값에 대한 색소 정보를 조회합니다.
     */
    fun fetchPigmentBySearch(id: Int, pigmentCode: String?): Single<List<PigmentEntity>> {
        // Both id and pigmentCode are forwarded unchanged, with no checks here.
        return pigmentRepository.getPigmentIds(id, pigmentCode)
    }
}
