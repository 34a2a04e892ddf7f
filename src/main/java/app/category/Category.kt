/*
 * Models a category whose code is a colon-separated path such as 001:002, and turns a flat list
 * into a tree of CategoryNode. Each category becomes a node. Single-segment codes become roots,
 * and deeper codes attach under the node whose code equals their parentCode.
 */
package app.category

import app.catalog.CategoryEntity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class Category(
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("code")
    @Expose
    private var code: String? = null,
    @SerializedName("name")
    val name: String,
    @SerializedName("text_color")
    val textColor: String? = null,
    @SerializedName("depth")
    val depth: Int? = 0
) {
    val code3: String?
        get() = code

    val codeOrEmpty: String
        get() = code ?: ""

    val parentCode: String
        get() {
            // Drops the last segment. For 001:002:003 the loop joins 001 and 002 into 001:002. A
            // single-segment code such as 001 comes back unchanged, and an empty code gives an
            // empty string.
            val parts = codeSegments
            var result = parts[0]

            for (i in 1 until parts.size - 1) {
                result += ":${parts[i]}"
            }
            return result
        }

    val codeSegments: List<String>
        get() = CategoryUtils.splitCode(codeOrEmpty)

    val displayName: String
        get() = CategoryUtils.resolveDisplayName(codeOrEmpty, name)

    fun toCategoryItem(isExpanded: Boolean): CategoryNode {
        return CategoryNode(
            code = codeOrEmpty,
            name = name,
            textColor = textColor,
            isExpanded = isExpanded
        )
    }

    companion object {
        fun Category.toCategoryModel(): CategoryEntity =
            CategoryEntity(
                id = id ?: 0,
                code = code3 ?: "",
                name = name
            )

        /**
         * Input order matters: a parent must come before its children, because each child is
         * looked up only among the nodes built so far.
         */
        fun buildTree(categories: List<Category>, selectedCategory: String?): List<CategoryNode> {
            val roots = mutableListOf<CategoryNode>()
            categories.forEach {
                addToTree(selectedCategory, roots, it)
            }
            return roots
        }

        fun addToTree(selectedCategory: String?, roots: MutableList<CategoryNode>, c: Category) {
            // Expanded when the selected code's top-level segment starts with this category's code
            val categoryCode = c.code3
            // For a selected code of 002:005, getParentCode gives 002, so category 002 expands. A
            // selected code with no colon gives null and expands nothing.
            val isExpanded = selectedCategory != null && categoryCode != null &&
                (CategoryUtils.getParentCode(selectedCategory)?.startsWith(categoryCode) ?: false)
            val item = c.toCategoryItem(isExpanded)
            if (item.isLeaf) {
                roots.add(item)
            } else {
                // If no node with the parent code exists yet, the safe calls leave the item out of
                // the tree.
                val parent = CategoryNode.findByCode(c.parentCode, roots)
                parent?.children?.add(item)
            }
        }
    }
}
