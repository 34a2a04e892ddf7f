/*
 * Closes the review request bottom sheet and tells the view model the request was displayed.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import androidx.compose.runtime.State
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.MyPageScreenState
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.MyPageViewModel
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState

suspend fun hideReviewRequestSheet(
    reviewRequestBottomSheet: BottomSheetState,
    myPageViewModel: MyPageViewModel,
    uiState: State<MyPageScreenState>,
) {
    // With no pending review request, the sheet is left alone and the displayed time is not
    // updated.
    if (uiState.value.reviewRequest == null) return

    reviewRequestBottomSheet.hide()
    myPageViewModel.updateReviewDisplayedMillis()
}
