/*
 * A tree node for one category code. It holds the code's segments, an expansion flag and a mutable
 * child list that Category.addToTree fills. findByCode searches the tree recursively.
 */
package app.category

import android.widget.LinearLayout

class CategoryNode(
    val code: String,
    val name: String,
    val textColor: String?,
    var isExpanded: Boolean
) {
    val segments = CategoryUtils.splitCode(code)
    val rootCode: String = segments.first()

    /**
     * True for single-segment codes, which addToTree places at the root.
     */
    val isLeaf: Boolean = segments.size == 1

    val isGeneral = CategoryUtils.isTotal(code)

    val children = mutableListOf<CategoryNode>()

    lateinit var subView: LinearLayout

    fun toCategory(): Category {
        return Category(code = code, name = name)
    }

    companion object {
        /**
         * Searches depth-first in list order and returns the first node whose code matches
         * exactly, or null.
         */
        fun findByCode(code: String, categories: List<CategoryNode>): CategoryNode? {
            categories.forEach { folder->
                if (folder.code == code) {
                    return folder
                } else if (folder.children.isNotEmpty()) {
                    val found = findByCode(code, folder.children)
                    if (found != null) return found
                }
            }
            return null
        }
    }
}
