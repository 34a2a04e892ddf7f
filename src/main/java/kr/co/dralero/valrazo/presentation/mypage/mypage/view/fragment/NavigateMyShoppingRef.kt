package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

/**
 * Wraps the fragment's navigateMyShopping as a no-argument function for use as a navigation
 * callback.
 */
class NavigateMyShoppingRef(
    private val fragment: BottomMyPageFragment,
) : () -> Unit {
    public final fun callTarget() {
        fragment.navigateMyShopping()
    }

    public override fun invoke() {
        callTarget()
    }
}
