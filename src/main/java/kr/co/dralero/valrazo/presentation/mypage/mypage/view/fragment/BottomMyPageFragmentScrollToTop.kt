package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import androidx.compose.foundation.ScrollState
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.MyPageEvent
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.MyPageViewModel

// Collects the view model's events for as long as the caller's scope lives.
suspend fun collectScrollToTop(
    myPageViewModel: MyPageViewModel,
    scrollState: ScrollState,
) {
    myPageViewModel.getEvents().collect { event ->
        if (event == MyPageEvent.ScrollToTop) {
            // animateScrollTo suspends until the scroll finishes, so later events wait in order
            // behind it.
            scrollState.animateScrollTo(0)
        }
    }
}
