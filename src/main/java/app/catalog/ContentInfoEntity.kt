package app.catalog

/**
 * 제품 성분 정보 포함된 엔티티
 *
 * @property amount 성분 함량
 * @property unit 함량 단위
 * @property dailyIntakeRange 일일 섭취 권장 범위
 * @property recommendedDailyIntake 일일 권장 섭취 함량 (nullable)
 */
data class ContentInfoEntity(
	val amount: Double?,
	val unit: String,
	val dailyIntakeRange: AmountRange?,
	val recommendedDailyIntake: Double?
)
