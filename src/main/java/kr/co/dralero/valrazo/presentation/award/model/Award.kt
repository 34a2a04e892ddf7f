/*
 * Converts award records from the data layer into a Parcelable award tree for the UI. Each node
 * carries nested category trees, resolved image URLs, formatted dates and an inherited
 * functionality flag. The companion fromEntity builds the whole tree recursively, and the toDto
 * methods turn an award or category back into BottomSheetCategory trees. The instance methods
 * search the award and category trees depth-first and return the first match found.
 */
package kr.co.dralero.valrazo.presentation.award.model

import android.graphics.Color
import android.os.Parcelable
import app.award.AwardEntity
import app.award.AwardImageEntity
import app.award.ComponentType
import ui.bottomsheet.BottomSheetCategory
import kotlinx.parcelize.Parcelize
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Award node whose children are built by the same fromEntity call, so the whole subtree shares one
 * isParentOfFunctionality decision.
 */
@Parcelize
data class Award(
    val id: Int,
    val parentAwardId: Int,
    val depth: Int,
    val name: String,
    val detailName: String,
    val detailDesc: String,
    val startAggregatedAt: String?,
    val endAggregatedAt: String?,
    val aggregateDesc: String,
    val uiType: String?,
    val colorType: String?,
    val categories: List<Category>,
    val iconImageUrl: String,
    val bgBannerColor: Int?,
    val backgroundImageUrls: List<String?>,
    val bannerImageUrl: String,
    val bannerContentImageUrls: List<String?>,
    val children: List<Award>,
    val oneLinkUrl: String?,
    val icon: HdsIcon.Icon3D?,
    val isParentOfFunctionality: Boolean,
) : Parcelable {
    /**
     * Category tree node; a node's icon is resolved once and copied down to every descendant.
     */
    @Parcelize
    data class Category(
        val id: Int,
        val name: String,
        val depth: Int,
        val children: List<Category>,
        val categoryFullName: String,
        val icon: HdsIcon.Icon3D?,
    ) : Parcelable {
        companion object {
            /**
             * Builds a synthetic entry with the sentinel id -1, an empty full name and no
             * children, so findById(-1) returns it once it has been added to a list.
             */
            fun createAllCategory(depth: Int) = Category(
                id = -1,
                name = "전체 카테고리",
                depth = depth,
                categoryFullName = "",
                icon = null,
                children = emptyList(),
            )

            /**
             * An icon passed in wins over the id-based choice. For example, with icon null, an
             * entity with id 2 resolves to Baby3D and all of its children get Baby3D too, even a
             * child whose own id is 3.
             */
            fun fromEntity(categoryEntity: AwardEntity.CategoryEntity, icon: HdsIcon.Icon3D?): Category {
                val targetIcon = icon ?: when (categoryEntity.id) {
                    2 -> HdsIcon.Icon3D.Baby3D
                    3 -> HdsIcon.Icon3D.Man3D
                    else -> null
                }
                return Category(
                    id = categoryEntity.id,
                    name = categoryEntity.name,
                    depth = categoryEntity.depth,
                    categoryFullName = categoryEntity.categoryFullName,
                    icon = targetIcon,
                    children = categoryEntity.children.map { fromEntity(it, targetIcon) },
                )
            }

            /**
             * Recursively mirrors the category tree into BottomSheetCategory, keeping the same
             * ids, depths, names and icons.
             */
            fun toDto(category: Category): BottomSheetCategory {
                return BottomSheetCategory(
                    id = category.id,
                    depth = category.depth,
                    name = category.name,
                    children = category.children.map { toDto(it) },
                    categoryFullName = category.categoryFullName,
                    icon = category.icon,
                )
            }
        }

        /**
         * Pre-order depth-first search; the return inside the forEach lambda leaves the whole
         * function, so the first match in child order wins.
         */
        fun findByFullName(categoryFullName: String): Category? {
            if (this.categoryFullName == categoryFullName) return this
            this.children.forEach {
                it.findByFullName(categoryFullName)?.let { category ->
                    return category
                }
            }
            return null
        }

        /**
         * Same pre-order search as findByFullName, but by id. If ids repeat in a tree, the
         * shallower or earlier node is returned.
         */
        fun findById(id: Int): Category? {
            if (this.id == id) return this
            this.children.forEach {
                it.findById(id)?.let { category ->
                    return category
                }
            }
            return null
        }
    }

    /**
     * Returns the position of the direct child whose subtree contains the leaf. For children [5 →
     * [7], 6 → [8]] and leaf 8, it returns 1. A result of 0 is also returned for -1, for this
     * award's own id and when nothing matches, so 0 alone does not prove a match.
     */
    fun indexOfChildWithLeaf(leafAwardId: Int): Int {
        if (leafAwardId == -1) return 0
        if (id == leafAwardId) return 0
        children.forEachIndexed { index, child ->
            if (child.containsAwardId(leafAwardId)) {
                return index
            }
        }
        return 0
    }

    /**
     * Recursive check that includes this node itself and every descendant award.
     */
    fun containsAwardId(leafAwardId: Int): Boolean {
        if (id == leafAwardId) return true
        children.forEach {
            if (it.containsAwardId(leafAwardId)) {
                return true
            }
        }
        return false
    }

    /**
     * Prepends the all-category entry only when categories exist. Each call adds another entry, so
     * calling it twice yields two.
     */
    fun withAllCategory(): Award {
        return if (categories.isNotEmpty()) {
            copy(
                categories = categories
                    .toMutableList()
                    .apply {
                        // The entry's depth is the award's depth plus one, not a category's depth.
                        add(0, Category.createAllCategory(depth + 1))
                    },
            )
        } else {
            this
        }
    }

    /**
     * Tries each top-level category tree in list order and returns the first hit.
     */
    fun findCategoryByFullName(categoryFullName: String): Category? {
        if (categories.isEmpty()) return null
        categories.forEach { category ->
            category.findByFullName(categoryFullName)?.let { return it }
        }
        return null
    }

    /**
     * Searches by id across all category trees; after withAllCategory, an id of -1 finds the
     * synthetic entry first.
     */
    fun findCategoryById(id: Int): Category? {
        if (categories.isEmpty()) return null
        categories.forEach { category ->
            category.findById(id)?.let { return it }
        }
        return null
    }

    /**
     * Recomputed on every access by looking up colorType in AwardColor.
     */
    val colorGradation2: Int get() = AwardColor.findByColor(colorType).colorGradation

    companion object {
        /**
         * Builds one award and, recursively, all of its child awards; callers at the root pass the
         * parent id and usually rely on the false default for the flag.
         */
        fun fromEntity(
            parentAwardId: Int,
            awardEntity: AwardEntity,
            isParentOfFunctionality: Boolean = false,
        ): Award {
            val iconFromId = when (awardEntity.id) {
                2 -> HdsIcon.Icon3D.Baby3D
                3 -> HdsIcon.Icon3D.Man3D
                else -> null
            }
            // A new formatter is created per call and shared only by this award's two date fields;
            // null dates stay null.
            val formatter = SimpleDateFormat("yyyy.MM.dd.", Locale.getDefault())
            // Top-level awards decide by name; deeper awards inherit the flag from their parent
            val isParentOfFunctionality = if (awardEntity.depth <= 2) {
                awardEntity.name.contains("기능성 어워드")
            } else {
                isParentOfFunctionality
            }
            // For icon and banner, the image of that type with the lowest displayOrder is chosen,
            // or "" if there is none. Background URLs list the Main and Background images sorted
            // by descending imageType, then by displayOrder. A malformed hex color makes
            // Color.parseColor throw.
            return Award(
                id = awardEntity.id,
                parentAwardId = parentAwardId,
                name = awardEntity.name,
                detailName = awardEntity.detailName,
                depth = awardEntity.depth,
                startAggregatedAt = formatDate(formatter, awardEntity.startAggregatedAt),
                endAggregatedAt = formatDate(formatter, awardEntity.endAggregatedAt),
                detailDesc = awardEntity.detailDesc,
                aggregateDesc = awardEntity.aggregateDesc,
                uiType = awardEntity.uiType,
                colorType = awardEntity.colorType,
                categories = awardEntity.categories.flatMap { category ->
                    when {
                        // A category with id 1 and this exact name is dropped and its direct
                        // children are lifted up one level. Any other category is kept as a whole
                        // tree. The award's id-based icon is passed down to each one.
                        category.id == 1 && category.name == "일반 카테고리" -> category.children.map { child ->
                            Category.fromEntity(child, iconFromId)
                        }

                        else -> listOf(Category.fromEntity(category, iconFromId))
                    }
                },
                iconImageUrl = awardEntity.awardImages
                    .asSequence()
                    .filter { it.imageType == ComponentType.Icon }
                    .sortedBy { it.displayOrder }
                    .firstOrNull()
                    ?.imageUrl
                    ?: "",
                bgBannerColor = awardEntity.bgBannerColorHex?.let { Color.parseColor(it) },
                backgroundImageUrls = awardEntity.awardImages.asSequence()
                    .filter { it.imageType == ComponentType.Main || it.imageType == ComponentType.Background }
                    .sortedWith(compareByDescending<AwardImageEntity> { it.imageType }.thenBy { it.displayOrder })
                    .map { it.imageUrl }
                    .toList(),
                bannerImageUrl = awardEntity.awardImages
                    .asSequence()
                    .filter { it.imageType == ComponentType.Banner }
                    .sortedBy { it.displayOrder }
                    .firstOrNull()
                    ?.imageUrl
                    ?: "",
                bannerContentImageUrls = awardEntity.awardImages
                    .asSequence()
                    .filter { it.imageType == ComponentType.BannerContent }
                    .sortedBy { it.displayOrder }
                    .map { it.imageUrl }
                    .toList(),
                children = awardEntity.children.map {
                    // Children reuse the same parentAwardId value and inherit the flag computed
                    // above.
                    fromEntity(
                        parentAwardId = parentAwardId,
                        awardEntity = it,
                        isParentOfFunctionality = isParentOfFunctionality,
                    )
                },
                oneLinkUrl = awardEntity.oneLinkUrl,
                icon = iconFromId,
                isParentOfFunctionality = isParentOfFunctionality,
            )
        }

        /**
         * The DTO's children are the award's categories, not its child awards, and its full name
         * is left empty.
         */
        fun toDto(award: Award): BottomSheetCategory {
            return BottomSheetCategory(
                id = award.id,
                depth = award.depth,
                name = award.name,
                children = award.categories.map { Category.toDto(it) },
                categoryFullName = "",
                icon = award.icon,
            )
        }

        /**
         * Returns null for a null date instead of formatting it.
         */
        private fun formatDate(format: SimpleDateFormat, date: Date?) = date?.let { format.format(it) }
    }
}
