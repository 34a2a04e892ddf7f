package app.catalog

/**
 * 상품 평점 리뷰 등의 정보 포함된 엔티티
 *
 * @property averageRating 상품의 평균 별점
 * @property reviewCount 리뷰 개수
 * @property popularProduct 인기 상품 랭킹 엔티티 (nullable)
 * @property rankingByCategoryEntityList 카테고리 별 인기 순위 목록
 *
 * */
data class CommonEntity(
	val averageRating: Double,
	val reviewCount: Int,
	val popularProduct: RankingByPopularProductEntity?,
	val rankingByCategoryEntityList: List<RankingByCategoryEntity>
)
