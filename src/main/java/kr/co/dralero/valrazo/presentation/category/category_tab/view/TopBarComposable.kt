package kr.co.dralero.valrazo.presentation.category.category_tab.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStatusViewModel
import kr.co.valrazo.designsystem.component.topBar.HDSTopBarTitleRightIcons
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import kr.co.valrazo.designsystem.component.topBar.model.TopBarTitle

// 카테고리 탭 상단바: 새 알림이 있으면 왼쪽 아이콘에 "N" 배지를 붙인다.
class TopBarComposable(private val topBarViewModel: HomeStatusViewModel) {
    @Composable
    operator fun invoke() {
        // Both flows are collected only while the lifecycle is at least STARTED, and each new
        // value recomposes the bar.
        val showNotice by topBarViewModel.noticeVisibleFlow.collectAsStateWithLifecycle()
        val cartCount by topBarViewModel.cartCountFlow.collectAsStateWithLifecycle()
        // cartCount is shown unchanged as the right action's text. Both click handlers are bound
        // to the same view model.
        HDSTopBarTitleRightIcons(
            titleItem = TopBarTitle.TextTitle("카테고리"),
            leftAction = TopBarItem.IconButton(
                iconPath = if (showNotice) "N" else null,
                onAction = NoticeClickHandler(topBarViewModel),
            ),
            rightAction = TopBarItem.TextAction(
                text = cartCount,
                onAction = CartClickHandler(topBarViewModel),
            ),
        )
    }
}
