package pigment

import kr.co.dralero.valrazo.presentation.pigment.model.PigmentCategory

/**
 * A category of the gallery's tab row and the adapter position of its header row
 * (-1 when the gallery shows no header for it), used to scroll to a category and to follow the
 * visible one.
 */
data class PigmentCategoryCountItem(
    val category: PigmentCategory,
    val position: Int,
)
