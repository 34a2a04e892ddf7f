/*
 * Helpers over the filter tree. They locate a category by its id beneath "selectedCategoryCode"
 * roots, relabel a node as the selected category, and collect leaf nodes.
 */
package app.product4

fun List<ProductFilterEntity>.findCategoryPair(
    code: String
): Pair<ProductFilterEntity, ProductFilterEntity>? {
    // For root R, a sub-node S and S's leaf child C with id == code, this returns (S, C). A leaf
    // sub-node directly under R returns (R, sub). The first match in tree order wins, and null
    // means no leaf matched.
    return this
        .filter { it.key == "selectedCategoryCode" }
        .flatMap { main ->
            main.items?.map { sub ->
                main to sub
            } ?: emptyList()
        }
        .flattenPairs()
        .find { it.second.id == code }
}

/**
 * A node named "전체" takes its parent's name instead.
 */
fun ProductFilterEntity.withSelectedCategory(
    parentName: String
): ProductFilterEntity = copy(
    key = "selectedCategoryCode",
    name = if (name == "전체") parentName else name
)

// Collects the leaf filters of the tree.
fun List<ProductFilterEntity>.flatten(): List<ProductFilterEntity> {
    val nodes = ArrayList<ProductFilterEntity>()
    forEach { node ->
        if (!node.items.isNullOrEmpty()) {
            // An empty items list is treated the same as null, so that node is kept as a leaf.
            nodes.addAll(node.items.flatten())
        } else {
            nodes.add(node)
        }
    }
    return nodes
}

// Expands each pair down to its leaf children, each paired with its direct parent.
private fun List<Pair<ProductFilterEntity, ProductFilterEntity>>.flattenPairs(): List<Pair<ProductFilterEntity, ProductFilterEntity>> {
    val result = ArrayList<Pair<ProductFilterEntity, ProductFilterEntity>>()
    forEach { (parent, child) ->
        if (!child.items.isNullOrEmpty()) {
            // Descends with the child as the new parent, so the returned parent is always the
            // leaf's immediate parent.
            result.addAll(
                child.items
                    .map { grandChild -> child to grandChild }
                    .flattenPairs()
            )
        } else {
            result.add(parent to child)
        }
    }
    return result
}
