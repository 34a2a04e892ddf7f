package pigment3

import io.reactivex.Single
import javax.inject.Inject
import pigment2.CategoryCount
import kotlin.Pair

// 특정 색소 ID에 대해 카테고리 정보와 이미지 요약 정보를 함께 조회하여 하나의 결합된 결과로 반환하는 Use Case.
class PigmentCategoryAndSummaryUseCase @Inject constructor(
    private val fetchPigmentCategoryUseCase: PigmentCategoryUseCase,
    private val fetchPigmentImageSummaryUseCase: PigmentImageSummaryUseCase
) {
    /**
     * 카테고리 목록과 이미지 요약 정보를 조회하여 Pair로 묶어 반환합니다.
     */
    fun fetchPigmentCategoriesWithSummary(colorId: Int): Single<Pair<List<PigmentCategoryEntity>, List<CategoryCount>>> {
        // Both sources are built from the same colorId before they are combined.
        val categoryInfo = fetchPigmentCategoryUseCase.fetchPigmentCategories(colorId)
        val imageSummary = fetchPigmentImageSummaryUseCase.fetchPigmentImageSummary(colorId)
        // The combined Pair holds categories first and the image summary second, in the order of
        // the return type.
        return Single.zip(categoryInfo, imageSummary, PairZipper::zipToPair)
    }

    // 카테고리 정보 및 이미지 요약 정보를 단일 쌍(Pair) 객체로 결합합니다.
    private object PairZipper {
        /**
         * 두 목록을 Pair로 묶습니다.
         */
        fun zipToPair(
            categories: List<PigmentCategoryEntity>,
            counts: List<CategoryCount>
        ): Pair<List<PigmentCategoryEntity>, List<CategoryCount>> =
            categories to counts
    }
}
