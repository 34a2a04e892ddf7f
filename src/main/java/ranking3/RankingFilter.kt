/*
 * Models ranking filters as a sealed hierarchy in which each filter exposes a code and an id.
 * Members of the category, skin type and age groups share their group's code and differ by id.
 * BrandFilter reuses its code as its id, and Default takes both values from its constructor. The
 * skin type and age companions pick a member from a label or an age.
 */
package ranking3

sealed interface RankingFilter {
    // Filters without their own id use their code as id
    val id: Int
        get() = code
    val code: Int

    /**
     * There is no id override, so id is CODE, 2058.
     */
    object BrandFilter: RankingFilter {
        const val CODE = 2058
        const val LABEL = "브랜드 랭킹"
        override val code: Int
            get() = CODE
    }

    /**
     * AllCategoriesFilter is the only member, with id 2 and code 1.
     */
    sealed class CategoryFilter(override val id: Int, val name: String) : RankingFilter {
        object AllCategoriesFilter : CategoryFilter(2, "카테고리 전체")

        override val code: Int = 1
        val label = "카테고리별 랭킹"
    }

    sealed class SkinTypeFilter(override val id: Int, val name: String) : RankingFilter {
        object DryFilter : SkinTypeFilter(174, "건성 전체")
        object NeutralFilter : SkinTypeFilter(516, "중성 전체")
        object OilyFilter : SkinTypeFilter(345, "지성 전체")
        object CombinationFilter : SkinTypeFilter(687, "복합성 전체")
        object SensitiveFilter : SkinTypeFilter(858, "민감성 전체")
        object AcneFilter : SkinTypeFilter(1029, "여드름 전체")
        object AtopyFilter : SkinTypeFilter(1200, "아토피 전체")

        override val code: Int = 172
        val label = "피부별 랭킹"

        companion object {
            /**
             * Only the bare labels listed here match, and null or any other string falls back to
             * DryFilter.
             */
            fun fromLabel(label: String?): SkinTypeFilter {
                return when (label) {
                    "건성" -> DryFilter
                    "중성" -> NeutralFilter
                    "지성" -> OilyFilter
                    "복합성" -> CombinationFilter
                    "민감성" -> SensitiveFilter
                    "여드름" -> AcneFilter
                    "아토피" -> AtopyFilter
                    else -> DryFilter
                }
            }
        }
    }

    sealed class AgeFilter(override val id: Int, val name: String) : RankingFilter {
        object AllAgesFilter : AgeFilter(1372, "10대 전체")
        object TwentiesFilter : AgeFilter(1543, "20대 전체")
        object ThirtiesFilter : AgeFilter(1714, "30대 전체")
        object FortiesAboveFilter : AgeFilter(1885, "40대 이상 전체")

        override val code: Int = 1370
        val label = "연령별 랭킹"

        companion object {
            /**
             * The ranges are inclusive. For example, 25 gives TwentiesFilter, and 40 or above
             * gives FortiesAboveFilter. Ages under 10, including zero and negatives, fall through
             * to AllAgesFilter, the same result as 10 to 19.
             */
            fun fromAge(age: Int): AgeFilter {
                return when (age) {
                    in 10..19 -> AllAgesFilter
                    in 20..29 -> TwentiesFilter
                    in 30..39 -> ThirtiesFilter
                    in 40..Int.MAX_VALUE -> FortiesAboveFilter
                    else -> AllAgesFilter
                }
            }
        }
    }

    /**
     * Built from runtime values instead of a fixed object, and two instances with the same theme
     * and category compare equal.
     */
    data class Default(val themeId: Int, val categoryId: Int) : RankingFilter {
        override val id: Int
            get() = categoryId
        override val code: Int
            get() = themeId
    }
}
