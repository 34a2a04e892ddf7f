package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

/**
 * Calls the given click callback each time it is invoked and passes nothing else.
 */
class WeekEventClickForwarder(
    private val onValraZoWeekClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onValraZoWeekClick()
    }
}
