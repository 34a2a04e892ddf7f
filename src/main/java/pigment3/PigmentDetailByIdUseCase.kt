package pigment3

import io.reactivex.Single
import javax.inject.Inject
import repository.PigmentRepository

// 색소 ID를 사용하여 해당 색소의 상세 정보를 조회하는 Use Case.
class PigmentDetailByIdUseCase @Inject constructor(private val pigmentRepository: PigmentRepository) {

    /**
     * 지정된 고유 색소 식별자(ID)로 특정 색조 정보를 조회합니다.
     */
    fun fetchPigmentDetail(id: Int): Single<List<OtherColorEntity>> {
        // This goes to getPigments (the other colours), a separate call from isBestPigment.
        return pigmentRepository.getPigments(id)
    }
}
