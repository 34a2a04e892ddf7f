/*
 * Select callback for the top bar. Each time it is invoked, it sets the status view model's state
 * to HomeStateNoticeEmpty.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStateNoticeEmpty
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStatusViewModel

class TopBarSelectForwarder(
    private val topBarViewModel: HomeStatusViewModel,
) : () -> Unit {
    override fun invoke() {
        topBarViewModel.updateState(HomeStateNoticeEmpty)
    }
}
