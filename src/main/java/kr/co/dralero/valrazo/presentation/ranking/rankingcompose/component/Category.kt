package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component

import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

/**
 * One node of the category tree the bottom sheet shows: [content] is its title, [allCategories]
 * its children (empty for a leaf).
 */
data class Category(
    val id: Int,
    val depth: Int,
    val content: String,
    val allCategories: List<Category>?,
    val icon: HdsIcon?,
) {
    /**
     * The depth of the deepest category below this one, or this one's depth for a leaf.
     */
    val maxDepth: Int
        get() = allCategories.orEmpty().fold(depth) { acc, child -> maxOf(acc, child.maxDepth) }

    /**
     * The categories from this one down to the one with [targetId], both included; empty when the
     * id is not in this tree.
     */
    fun findExpandedIds(targetId: Int): Set<Category> {
        if (id == targetId) return setOf(this)
        allCategories.orEmpty().forEach { child ->
            val path = child.findExpandedIds(targetId)
            if (path.isNotEmpty()) return setOf(this) + path
        }
        return emptySet()
    }

    /**
     * The index of the child whose tree holds [targetId], or 0 when none does.
     */
    fun findIndex(targetId: Int): Int {
        val index = allCategories.orEmpty().indexOfFirst { it.findExpandedIds(targetId).isNotEmpty() }
        return if (index < 0) 0 else index
    }
}
