/*
 * Exposes review request visibility as a Boolean function that reads the current screen state on
 * every call.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import androidx.compose.runtime.State
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.MyPageScreenState

class BottomMyPageFragmentReviewRequestVisible(
    private val uiState: State<MyPageScreenState>,
) : Function0<Boolean> {

    override fun invoke(): Boolean = uiState.value.isReviewRequestVisible
}
