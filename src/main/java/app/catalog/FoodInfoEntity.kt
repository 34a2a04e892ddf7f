package app.catalog

/**
 * 음식 섭취 관련 정보 포함된 엔티티
 *
 * @property foodType 식품 유형 코드
 * @property foodTypeName 식품 유형 이름
 * @property formName 식품 형태 이름 (nullable)
 * @property formImageUrl 식품 형태 이미지 URL (nullable)
 * @property usage 식품 사용법 (nullable)
 * @property supplementFacts 식품 영양 정보 (nullable)
 */
data class FoodInfoEntity(
	val foodType: String,
	val foodTypeName: String,
	val formName: String?,
	val formImageUrl: String?,
	val usage: String?,
	val supplementFacts: String?
)
