/*
 * Builds the category tab's top bar from two HomeStatusViewModel flows, a notice-visible flag and
 * a cart count, collected in a lifecycle-aware way. The bar has a fixed text title, an alarm
 * action and a shopping bag action. Each action's click handler is built from the view model and
 * the current Context.
 */
package kr.co.dralero.valrazo.presentation.category.category_tab.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStatusViewModel
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem

// 카테고리 탭 상단바: 새 알림이 있으면 왼쪽 아이콘에 "N" 배지를 붙인다.
class TopBarComposable(private val topBarViewModel: HomeStatusViewModel) {
    @Composable
    operator fun invoke() {
        val context = LocalContext.current
        // Both values stop updating while the lifecycle is below STARTED, and each change
        // recomposes the bar.
        val showNotice by topBarViewModel.noticeVisibleFlow.collectAsStateWithLifecycle()
        val cartCount by topBarViewModel.cartCountFlow.collectAsStateWithLifecycle()
        // The cart count is passed as the bag action's title unchanged.
        HDSTopBar(
            titleItem = TopBarItem.Title.TextTitle("카테고리"),
            rightItem = TopBarItem.Action.AlarmAction(
                title = if (showNotice) "N" else null,
                onClickRightIcon = NoticeClickHandler(topBarViewModel, context),
            ),
            secondRightItem = TopBarItem.Action.ShoppingBagAction(
                title = cartCount,
                onClickRightIcon = CartClickHandler(topBarViewModel, context),
            ),
        )
    }
}
