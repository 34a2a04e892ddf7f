package pigment

import kr.co.dralero.valrazo.presentation.pigment.model.Pigment
import kr.co.dralero.valrazo.presentation.pigment.model.PigmentCategory

/**
 * One row of the pigment gallery (PigmentAdapter): a category header, one pigment photo, the empty
 * state of a category without photos, the upload tile after a category's photos, or the spacer that
 * closes a category. [viewType] is PigmentAdapter's view type; [position] is the index of the
 * category the row belongs to.
 */
data class PigmentCategoryItem(
    val viewType: Int,
    val position: Int,
    val category: PigmentCategory? = null,
    val pigment: Pigment? = null,
) {
    companion object {
        const val VIEW_TYPE_CATEGORY = 1
        const val VIEW_TYPE_GALLERY = 2
        const val VIEW_TYPE_EMPTY = 3
        const val VIEW_TYPE_SPACE = 4
        const val VIEW_TYPE_UPLOAD = 5

        /**
         * Rows of every category in the order of [pigmentByCategories]. The header carries the
         * category of [categories] with the same code when there is one (it holds the photo count
         * in selectedPosition), else the grouped category itself.
         */
        fun buildItems(
            pigmentByCategories: List<PigmentByCategory>,
            categories: List<PigmentCategory>,
        ): List<PigmentCategoryItem> {
            val items = mutableListOf<PigmentCategoryItem>()
            pigmentByCategories.forEachIndexed { index, group ->
                val category = categories.firstOrNull { it.code == group.category.code } ?: group.category
                items.add(PigmentCategoryItem(VIEW_TYPE_CATEGORY, index, category))
                if (group.pigmentImages.isEmpty()) {
                    items.add(PigmentCategoryItem(VIEW_TYPE_EMPTY, index, category))
                } else {
                    group.pigmentImages.forEach { items.add(PigmentCategoryItem(VIEW_TYPE_GALLERY, index, category, it)) }
                    items.add(PigmentCategoryItem(VIEW_TYPE_UPLOAD, index, category))
                }
                items.add(PigmentCategoryItem(VIEW_TYPE_SPACE, index, category))
            }
            return items
        }
    }
}
