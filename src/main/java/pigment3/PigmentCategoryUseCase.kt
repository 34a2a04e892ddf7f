package pigment3

import io.reactivex.Single
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.pigment.model.PigmentCategory
import repository.PigmentRepository

// 색소 ID에 해당하는 카테고리 목록을 조회하여 도메인 엔티티 리스트로 변환하는 Use Case.
class PigmentCategoryUseCase @Inject constructor(private val pigmentRepository: PigmentRepository) {

    /**
     * 지정된 ID(iD)에 대한 색소 카테고리 정보를 조회합니다.
     */
    fun fetchPigmentCategories(iD: Int): Single<List<PigmentCategoryEntity>> {
        // PigmentCategory models are converted here, so the return type exposes only
        // PigmentCategoryEntity.
        return pigmentRepository
            .getProducts(iD)
            .map { category -> CategoryListMapper.mapCategories(category) }
    }

    // 조회된 카테고리 모델 목록을 엔티티 리스트로 변환하는 매퍼 객체.
    private object CategoryListMapper {
        /**
         * 수신된 카테고리 정보를 도메인 엔티티 리스트로 변환합니다.
         */
        fun mapCategories(category: List<PigmentCategory>): List<PigmentCategoryEntity> {
            // Input order and size are kept. An empty list gives an empty list.
            return PigmentCategoryEntity.mapList(category)
        }
    }
}
