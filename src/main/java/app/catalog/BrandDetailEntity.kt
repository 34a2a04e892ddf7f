package app.catalog

import app.product.model.BrandEntity

/**
 * 브랜드 상세 정보 포함된 엔티티
 *
 * @property id 브랜드 고유 ID
 * @property name 브랜드 이름
 * @property imageUrl 브랜드 로고 이미지 URL
 * @property alias 브랜드 별칭
 * @property fullName 브랜드 전체 이름
 * @property favoriteCount 브랜드 좋아요 수
 * @property productCount 브랜드에 속한 상품 수
 */
data class BrandDetailEntity(
	val id: Int,
	val name: String,
	val imageUrl: String,
	val alias: String,
	val fullName: String,
	val favoriteCount: Int,
	val productCount: Int
) {
	/**
	 * BrandDetailEntity를 BrandEntity로 변환
	 *
	 * @return BrandEntity 객체
	 */
	fun toBrand(): BrandEntity =
		BrandEntity(
			id = id,
			name = name,
			imageUrl = imageUrl,
			alias = alias,
			fullName = fullName
		)
}
