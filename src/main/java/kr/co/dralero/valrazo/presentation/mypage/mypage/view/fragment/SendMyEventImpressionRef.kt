package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

/**
 * Wraps the fragment's sendMyEventViewImpressionEvent as a no-argument function for reporting an
 * event view impression.
 */
class SendMyEventImpressionRef(
    private val fragment: BottomMyPageFragment,
) : () -> Unit {
    public final fun callTarget() {
        fragment.sendMyEventViewImpressionEvent()
    }

    public override fun invoke() {
        callTarget()
    }
}
