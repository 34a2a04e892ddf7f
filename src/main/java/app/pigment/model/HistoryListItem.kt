package app.pigment.model

import domain.PigmentHistory
import domain.PigmentTotal

/**
 * One row of the pigment upload history list: the total-point header (totalPoint) or one upload
 * (pigmentHistory). Rows are compared as a whole.
 */
data class HistoryListItem(
    val totalPoint: PigmentTotal? = null,
    val pigmentHistory: PigmentHistory? = null,
)
