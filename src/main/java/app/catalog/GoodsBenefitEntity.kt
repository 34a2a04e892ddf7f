package app.catalog

/**
 * 상품 혜택 정보 포함된 엔티티
 *
 * @property price 상품 가격
 * @property coupons 쿠폰 목록
 * @property point 포인트 혜택 세부 정보
 */
data class GoodsBenefitEntity(
	val price: Int,
	val coupons: List<*>,
	val point: BenefitDetail
) {
	/**
	 * empty() sets price to -1, not 0, so a check for an empty benefit must compare against -1.
	 */
	companion object {
		/**
		 * 빈 GoodsBenefitEntity 객체를 생성
		 *
		 * @return 가격: -1, 쿠폰 목록: 빈 리스트, 포인트: 기본값(0, 0)
		 */
		fun empty(): GoodsBenefitEntity = GoodsBenefitEntity(
			price = -1,
			coupons = emptyList<Nothing>(),
			point = BenefitDetail(
				accumulative = 0,
				basic = 0
			)
		)
	}
}
