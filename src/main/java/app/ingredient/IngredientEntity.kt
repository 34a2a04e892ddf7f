package app.ingredient

/**
 * Nullable text fields mean no data; list fields are never null but may be empty.
 */
data class IngredientEntity(
    val index: Int, // 화장품성분 인덱스
    val representativeName: String, // 대표명
    val ewg: String?, // EWG 등급
    val purpose: String?, // 용도
    val purposes: List<PurposeEntity>, // 용도
    val isAllergy: Boolean, // 알레르기 유발성분 여부
    val isTwenty: Boolean,
    val userFavorite: UserFavorite, // 사용자의 성분 기호도
    val skinTypes: List<String>, // 피부타입
    val skinRemarkG: String?,
    val skinRemarkB: String?,
    val concentrationInfo: String?, // 농도 및 제한정보 텍스트
) {
    /**
     * NONE stands for no recorded preference, so userFavorite is never null.
     */
    enum class UserFavorite {
        INTEREST,
        AVOID,
        NONE
    }
}
