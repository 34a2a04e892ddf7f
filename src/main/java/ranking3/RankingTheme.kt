/*
 * Models a ranking theme as a tree of sub-themes and product categories with two id-keyed lookup
 * maps. Every construction, including copy, runs init, which fills both maps from this theme's own
 * categories and then merges each child theme's maps, so a root answers lookups for its whole
 * subtree. The find and get methods read only these maps. fromEntity builds children first and
 * makes a leaf theme its own single sub-theme.
 */
package ranking3

import app.domain.ranking.RankingThemeDetailEntity
import app.domain.ranking.RankingType

/**
 * 랭킹 테마 도메인 모델.
 *
 * @see ranking3.RankingProductCategory
 * @see ranking3.RankingProductAttribute
 */
data class RankingTheme(val id: Int, val name: String, val depth: Int, val maxRank: Int, val rankingType: RankingType, val englishName: String?, val isAdvertised: Boolean, val subThemes: List<RankingTheme>, val categories: List<RankingProductCategory>, val uiType: RankingUiType, val isEmptySubTheme: Boolean, val isEmptyCategories: Boolean) {

    /**
     * Declared above init so it is already initialized when init fills it; placed after init, it
     * would still be null there.
     */
    val categoryMap: MutableMap<Int, RankingProductCategory> = mutableMapOf()
    val subThemeMap: MutableMap<Int, RankingProductAttribute> = mutableMapOf()

    init {
        buildCategoryMap()
        buildSubThemeMap()
    }

    // 하위 테마의 맵까지 합쳐서 구성
    fun buildSubThemeMap() {
        subThemeMap.putAll(categories.flatMap { it.collectAttributesById().toList() })
        // Children are merged after this theme's own categories, so on a duplicate id the child's
        // entry wins. Child maps are already complete because child themes are constructed first.
        subThemes.forEach { subThemeMap.putAll(it.subThemeMap) }
    }

    fun buildCategoryMap() {
        categoryMap.putAll(categories.flatMap { it.collectCategoriesById().toList() })
        subThemes.forEach { categoryMap.putAll(it.categoryMap) }
    }

    val isShopping get() = rankingType == RankingType.SHOPPING

    /** 광고 + rankingType != BRAND. */
    val isAdvertisedOutsideBrand get() = isAdvertised && rankingType != RankingType.BRAND

    /**
     * Returns the parent when the parent's maxDepth is at most this category's depth, e.g.
     * maxDepth 2 and depth 2 gives the parent. A category without a parent is returned unchanged.
     */
    fun resolveCategory(category: RankingProductCategory): RankingProductCategory {
        val parent = category.parentCategory ?: return category
        return if (RankingProductCategory.maxDepth(parent) <= category.depth) parent else category
    }

    fun getSubTheme(subTheme: Int) = subThemeMap[subTheme]

    fun findCategoryOfSubTheme(subTheme: Int) = subThemeMap[subTheme]?.category

    /**
     * Tries the id as a category first, then as a sub-theme attribute and returns that attribute's
     * category; null when neither map has it.
     */
    fun findCategory(subTheme: Int): RankingProductCategory? = categoryMap[subTheme]
        ?: subThemeMap[subTheme]?.category

    /**
     * Consults only categoryMap, unlike findCategory. With an icon the depth rule of
     * resolveCategory decides; without one the parent is taken whenever present.
     */
    fun findCategoryWithParent(subTheme: Int): RankingProductCategory? {
        val category = categoryMap[subTheme] ?: return null

        return if (category.icon != null) {
            resolveCategory(category)
        } else {
            category.parentCategory ?: category
        }
    }

    fun findCategoryName(subTheme: Int): String? = findCategory(subTheme)?.categoryCode

    fun isNotFirstSubTheme(subTheme: Int): Boolean {
        // Unknown ids give false. If the attribute has no category or its category has no
        // attributes, firstSubTheme is null and the result is true.
        val tempSubTheme = subThemeMap[subTheme] ?: return false
        val firstSubTheme =
            tempSubTheme.category?.attributes?.firstOrNull()
        return firstSubTheme != tempSubTheme
    }

    companion object {
        /**
         * Sub-theme entities are converted recursively before the parent, so their maps exist when
         * the parent's init merges them.
         */
        fun fromEntity(entity: RankingThemeDetailEntity): RankingTheme {
            val theme = RankingTheme(
                id = entity.id,
                name = entity.name,
                depth = entity.depth,
                maxRank = entity.maxRank,
                rankingType = entity.rankingType,
                englishName = entity.englishName,
                isAdvertised = entity.isAdvertised,
                subThemes = entity.subThemes.map { fromEntity(it as RankingThemeDetailEntity) },
                categories = entity.categories.map { RankingProductCategory.fromEntity(it, null) },
                uiType = RankingUiType.fromTypeName(entity.uiType),
                isEmptySubTheme = entity.subThemes.isEmpty(),
                isEmptyCategories = entity.categories.isEmpty()
            )
            // 하위 테마가 없으면 자기 자신(카테고리가 없으면 자신을 카테고리로 가진 사본)을 하위 테마로 둔다
            val result = if (theme.subThemes.isEmpty()) {
                // A theme without categories gets a copy holding one synthesized category that
                // reuses the theme's id, name and depth.
                val singleCategory = if (theme.categories.isEmpty()) theme.copy(
                    categories = listOf(
                        RankingProductCategory(theme.id, theme.name, theme.depth, null, emptyList(), emptyList(), null, false)
                    )
                )
                else {
                    theme
                }
                // isEmptySubTheme and isEmptyCategories come from the entity and survive copy, so
                // they stay true even though subThemes now has one entry.
                theme.copy(subThemes = listOf(singleCategory))
            } else {
                theme
            }
            // The returned theme shares these category objects, so parentGroup points at it.
            result.categories.forEach { it.parentGroup = result }
            return result
        }
    }

    /**
     * Compares only constructor properties; the two maps are left out because they derive from
     * subThemes and categories.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RankingTheme) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (depth != other.depth) return false
        if (maxRank != other.maxRank) return false
        if (rankingType != other.rankingType) return false
        if (englishName != other.englishName) return false
        if (isAdvertised != other.isAdvertised) return false
        if (subThemes != other.subThemes) return false
        if (categories != other.categories) return false
        if (uiType != other.uiType) return false
        if (isEmptySubTheme != other.isEmptySubTheme) return false
        if (isEmptyCategories != other.isEmptyCategories) return false

        return true
    }

    /**
     * Hashes the same fields equals compares, so equal themes get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + depth
        result = 31 * result + maxRank
        result = 31 * result + rankingType.hashCode()
        result = 31 * result + (englishName?.hashCode() ?: 0)
        result = 31 * result + isAdvertised.hashCode()
        result = 31 * result + subThemes.hashCode()
        result = 31 * result + categories.hashCode()
        result = 31 * result + uiType.hashCode()
        result = 31 * result + isEmptySubTheme.hashCode()
        result = 31 * result + isEmptyCategories.hashCode()
        return result
    }

    override fun toString(): String =
        "RankingTheme(id=$id, name=$name, depth=$depth, maxRank=$maxRank, rankingType=$rankingType, englishName=$englishName, isAdvertised=$isAdvertised, subThemes=$subThemes, categories=$categories, uiType=$uiType, isEmptySubTheme=$isEmptySubTheme, isEmptyCategories=$isEmptyCategories)"
}
