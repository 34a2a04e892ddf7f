/*
 * Describes a ranking shortcut and classifies it by fixed ranking ids or by its type string.
 */
package ranking2

data class RankingShortcut(
    val rankingId: Int,
    val name: String,
    val imageUrl: String,
    val englishName: String,
    val rankingType: String,
    val rankingDetailId: Int
) {
    enum class ShortcutType(val typeName: String, val typeDescription: String) {
        CATEGORY("CATEGORY", "카테고리별 랭킹"),
        TRENDING("TRENDING", "급상승 랭킹"),
        AGE("AGE", "연령대별 랭킹"),
        SKIN("SKIN", "피부타입별 랭킹"),
        BEST_NEW("BEST_NEW", "베스트 신제품 랭킹"),
        /**
         * Its typeName is "REAL_TIME", not the constant's name, so comparisons go through
         * typeName.
         */
        REALTIME("REAL_TIME", "실시간 조회 랭킹"),
        BRAND("BRAND", "브랜드 랭킹"),
        SHOPPING("SHOPPING", "쇼핑 랭킹")
    }

    companion object {
    }

    /**
     * Either test suffices: rankingId 2072 counts as a category whatever rankingType holds.
     */
    val isCategory get() = rankingId in arrayOf(1, 2072) || rankingType == ShortcutType.CATEGORY.typeName
    val isShopping get() = rankingType == ShortcutType.SHOPPING.typeName
    val isSkin get() = rankingId in arrayOf(172, 3061) || rankingType == ShortcutType.SKIN.typeName
    /**
     * Checks ids only, never rankingType.
     */
    val isRealTime get() = rankingId in arrayOf(1370, 2102)
}
