package kr.co.dralero.valrazo.presentation.award.viewmodel

/**
 * One-off events of the award home (AwardViewModel.state).
 */
sealed class AwardEvent {
    /** The award title was tapped: the year picker opens. */
    object Loading : AwardEvent()

    /** A year before 2023 was chosen: its page is the old award screen. */
    data class Before2023(val year: Int) : AwardEvent()

    /** An award was asked for (deep link): its detail screen opens. */
    data class Detail(val awardId: Int, val leafAwardId: Int?, val categoryFullName: String?) : AwardEvent()

    /** The award years or the award home could not be loaded. */
    data class ReceiveFail(val throwable: Throwable) : AwardEvent()
}
