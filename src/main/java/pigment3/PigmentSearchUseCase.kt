package pigment3

import io.reactivex.Single
import javax.inject.Inject
import pigment2.PigmentEntity
import repository.PigmentRepository

// 식별자(ID)와 검색 조건 문자열을 전달하여 해당하는 색소 목록을 검색하는 Use Case.
class PigmentSearchUseCase @Inject constructor(private val pigmentRepository: PigmentRepository) {

    /**
     * 지정된 식별자(id)와 조건(search)을 만족하는 색소 검색 결과를 조회합니다.
     */
    fun fetchPigmentSearchResults(id: Int, search:String?): Single<List<PigmentEntity>> {
        // The search string is forwarded as given, including when it is empty.
        return pigmentRepository.searchItems(id, search)
    }
}
