/*
 * Ranking layout types, each looked up by its lowercase type name.
 */
package ranking3

enum class RankingUiType(val typeName: String, val description: String) {
    LIST("list", "리스트형"),
    GRID("grid", "그리드형"),
    BRAND("brand", "브랜드형");

    companion object {
        /**
         * Null or unrecognized names fall back to LIST.
         */
        fun fromTypeName(typeName: String?) = when (typeName) {
            LIST.typeName -> LIST
            GRID.typeName -> GRID
            BRAND.typeName -> BRAND
            else -> LIST
        }
    }
}
