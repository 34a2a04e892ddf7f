/*
 * Dismiss callback for the top bar. Each time it is invoked, it sets the status view model's state
 * to HomeStateNoticeLoaded.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStateNoticeLoaded
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStatusViewModel

class TopBarDismissForwarder(
    private val topBarViewModel: HomeStatusViewModel,
) : () -> Unit {
    override fun invoke() {
        topBarViewModel.updateState(HomeStateNoticeLoaded)
    }
}
