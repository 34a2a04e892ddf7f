package app.catalog

/**
 * 제품 카테고리 정보 포함된 엔티티
 *
 * @property id 카테고리 고유 ID
 * @property code 카테고리 코드
 * @property name 카테고리 이름
 */
data class CategoryEntity(
	val id: Int,
	val code: String,
	val name: String
)
