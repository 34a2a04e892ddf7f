package kr.co.dralero.valrazo.presentation.category.category_explore.view.component.list

import androidx.compose.ui.graphics.Color

/**
 * The "more products" button of a list item: the item has [count] orderable options, shown with
 * the thumbnail [thumbnailImage].
 */
data class ProductListOptions(
    val thumbnailImage: String?,
    val count: Int,
    val isExpanded: Boolean = false,
    val containerColor: Color? = null,
) {
    val thumbnailUrl: String?
        get() = thumbnailImage

    /**
     * The button label: the number of options, or null when there are none.
     */
    val text: String?
        get() = if (count > 0) "${count}개" else null
}
