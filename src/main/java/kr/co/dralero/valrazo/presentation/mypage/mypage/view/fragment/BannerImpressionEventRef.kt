/*
 * Wraps the fragment's sendBannerImpressionEvent as a no-argument function, so the screen can
 * report a banner impression through a callback.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

class BannerImpressionEventRef(
    private val fragment: BottomMyPageFragment,
) : () -> Unit {
    public final fun callTarget() {
        fragment.sendBannerImpressionEvent()
    }

    public override fun invoke() {
        callTarget()
    }
}
