package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

/**
 * Wraps the fragment's showNetworkErrorDialog as a no-argument function so the screen can trigger
 * that dialog.
 */
class NetworkErrorDialogRef(
    private val fragment: BottomMyPageFragment,
) : () -> Unit {
    public final fun callTarget() {
        fragment.showNetworkErrorDialog()
    }

    public override fun invoke() {
        callTarget()
    }
}
