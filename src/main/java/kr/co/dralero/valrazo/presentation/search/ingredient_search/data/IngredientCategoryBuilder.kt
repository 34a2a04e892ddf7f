package kr.co.dralero.valrazo.presentation.search.ingredient_search.data

import app.catalog.CategoryEntity
import app.search.SearchResultCategory

/**
 * Turns the flat category list of an ingredient search ("001", "001:001", "001:001:001" ...) into
 * the category tree of the result screen and picks the selected category.
 *
 * A category's children are the categories one level deeper whose code starts with its code. A
 * category whose children are all leaves gets an extra first child "전체" with its own code, so the
 * whole category can be picked from the chip row.
 */
object IngredientCategoryBuilder {

    private const val ALL_CHIP_NAME = "전체"

    /**
     * Returns the tree and the category whose code is [selectedCode]: the "전체" entry or leaf with
     * that code when there is one, else the category itself; null for a blank or unknown code.
     */
    suspend fun loadCategories(
        loadCategories: suspend () -> List<CategoryEntity>,
        selectedCode: String,
    ): Pair<List<SearchResultCategory>, SearchResultCategory?> {
        val categories = loadCategories().distinctBy { it.code }
        val tree = build(categories)
        return tree to findSelected(tree, selectedCode)
    }

    fun build(categories: List<CategoryEntity>): List<SearchResultCategory> {
        if (categories.isEmpty()) return emptyList()
        val topDepth = categories.minOf { depthOf(it.code) }
        return categories.filter { depthOf(it.code) == topDepth }.map { toNode(it, categories) }
    }

    private fun toNode(category: CategoryEntity, all: List<CategoryEntity>): SearchResultCategory {
        val depth = depthOf(category.code)
        val children = all
            .filter { depthOf(it.code) == depth + 1 && it.code.startsWith(category.code + ":") }
            .map { toNode(it, all) }
        val withAll = if (children.isNotEmpty() && children.all { it.child.isEmpty() }) {
            listOf(SearchResultCategory(ALL_CHIP_NAME, category.name, category.code, depth + 1, emptyList())) +
                children
        } else {
            children
        }
        return SearchResultCategory(category.name, category.name, category.code, depth, withAll)
    }

    private fun findSelected(tree: List<SearchResultCategory>, code: String): SearchResultCategory? {
        if (code.isBlank()) return null
        val matches = mutableListOf<SearchResultCategory>()
        fun walk(nodes: List<SearchResultCategory>) {
            nodes.forEach { node ->
                if (node.code == code) matches += node
                walk(node.child)
            }
        }
        walk(tree)
        return matches.firstOrNull { it.child.isEmpty() } ?: matches.firstOrNull()
    }

    private fun depthOf(code: String) = code.split(":").size
}
