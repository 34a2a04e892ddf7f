/*
 * Wraps showPointReceivedDialog as a two-argument function taking the point amount and a flag,
 * both passed on unchanged, for use as a screen callback.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

class PointReceivedDialogRef(
    private val fragment: BottomMyPageFragment,
) : (Int, Boolean) -> Unit {
    public final fun callTarget(point: Int, includeEventBannerImpression: Boolean) {
        fragment.showPointReceivedDialog(point, includeEventBannerImpression)
    }

    public override fun invoke(p1: Int, p2: Boolean) {
        callTarget(p1, p2)
    }
}
