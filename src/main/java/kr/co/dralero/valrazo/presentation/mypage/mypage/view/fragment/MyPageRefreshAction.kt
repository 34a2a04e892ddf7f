/*
 * Refresh callback that resets the view model's load state and then asks the fragment to reload my
 * page data.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

class MyPageRefreshAction(
    private val fragment: BottomMyPageFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.myPageViewModel.resetLoadState()
        fragment.reloadMyPageData()
    }
}
