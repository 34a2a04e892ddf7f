/*
 * Holds per-product ingredient counts filled by toSummary, with skin type counts read through
 * getCountForSkinType.
 */
package app.ingredient3

/**
 * IngredientSummary 엔티티 API 매핑 모델
 */
data class IngredientsSummary(
    val subProductId: Int?,
    val subProductName: String?,
    val totalCount: Int,
    val twentyCount: Int,
    val allergyCount: Int,
    val ewgUnknownCount: Int,
    val ewgLowCount: Int,
    val ewgModerateCount: Int,
    val ewgHighCount: Int,
    val userInterestCount: Int,
    val userAvoidCount: Int,
    val purposeCounts: List<PurposeCount>,
    val skinTypeCounts: List<SkinTypeCount>,
) {
    /** 해당 피부 타입 카운트를 가져옴, api 결과 없으면 0 */
    fun getCountForSkinType(skinType: SkinCondition): Int {
        // The first entry with this skin type wins, and a missing one reads as zero.
        return skinTypeCounts.find { it.skinType == skinType }?.count ?: 0
    }

    /**
     * Pairs a purpose group with how many ingredients fall in it.
     */
    data class PurposeCount(
        val purpose: Purpose,
        val count: Int,
    )

    data class SkinTypeCount(
        val skinType: SkinCondition,
        val count: Int,
    )
}
