package kr.co.dralero.valrazo.presentation.award.viewmodel

/**
 * The award and category a detail screen has selected, paired as the view model publishes them.
 */
object SaleStatus {
    data class Selection(
        val awardId: Int,
        val categoryFullName: String,
    )
}
