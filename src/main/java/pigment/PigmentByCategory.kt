/*
 * Pairs each given category with the pigments whose category code matches, in the order of the
 * categories list. A category with no matching pigments still gets an entry with an empty list.
 */
package pigment

import kr.co.dralero.valrazo.presentation.pigment.model.Pigment
import kr.co.dralero.valrazo.presentation.pigment.model.PigmentCategory

data class PigmentByCategory(val category: PigmentCategory, val pigmentImages: List<Pigment>){
    companion object {

        /**
         * Pigments whose code matches none of the categories are dropped. Categories with the same
         * code receive the same pigments.
         */
        fun List<Pigment>.groupByCategory(categories: List<PigmentCategory>) = mutableListOf<PigmentByCategory>().apply {
            categories.forEach { category ->
                add(PigmentByCategory(category, this@groupByCategory.filter { it.category.code == category.code }))
            }
        }

        /**
         * The six-item cut depends on all matching pigments, not only the default ones. Examples:
         * 8 matches with 7 default gives 6, 7 matches with 2 default gives 2, and 5 matches with 3
         * default gives 3. Both branches choose the same pigments; the else branch only copies
         * them into a MutableList.
         */
        fun List<Pigment>.groupByCategoryWithLimit(categories: List<PigmentCategory>, isShowMoreEnabled: Boolean) = mutableListOf<PigmentByCategory>().apply {
            if (isShowMoreEnabled) {
                categories.forEach { category ->
                    val filteredImages = if (this@groupByCategoryWithLimit.filter { it.category.code == category.code }.size > 6) {
                        this@groupByCategoryWithLimit.filter { it.category.code == category.code }.filter { it.isDefaultView }.take(6)
                    } else {
                        this@groupByCategoryWithLimit.filter { it.category.code == category.code }.filter { it.isDefaultView }
                    }
                    add(PigmentByCategory(category, filteredImages))
                }
            } else {
                categories.forEach { category ->
                    val filteredImages = if (this@groupByCategoryWithLimit.filter { it.category.code == category.code }.size > 6) {
                        this@groupByCategoryWithLimit.filter { it.category.code == category.code }.filter { it.isDefaultView }.take(6).toMutableList()
                    } else {
                        this@groupByCategoryWithLimit.filter { it.category.code == category.code }.filter { it.isDefaultView }.toMutableList()
                    }
                    add(PigmentByCategory(category, filteredImages))
                }
            }
        }
    }
}
