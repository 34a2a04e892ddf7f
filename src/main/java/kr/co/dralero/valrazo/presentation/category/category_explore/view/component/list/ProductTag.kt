package kr.co.dralero.valrazo.presentation.category.category_explore.view.component.list

/**
 * One review topic under a product row: its name, and whether it is highlighted (tinted mint
 * instead of gray). Callers flag a topic with a negative score.
 */
data class ProductTag(
    val isHighlighted: Boolean,
    val name: String,
)
