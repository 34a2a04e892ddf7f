/*
 * Wraps the fragment's sendBannerClickEvent as a no-argument function so it can be passed as a
 * click callback.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

class BannerClickEventRef(
    private val fragment: BottomMyPageFragment,
) : () -> Unit {
    public final fun callTarget() {
        fragment.sendBannerClickEvent()
    }

    public override fun invoke() {
        callTarget()
    }
}
