package kr.co.dralero.valrazo.presentation.home.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStatusViewModel
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem

/**
 * The tab top bar with the category title, the notice bell ("N" while a new notice is unread) and
 * the cart with its count; both buttons go through [topBarViewModel].
 */
@Composable
fun HomeTopBar(topBarViewModel: HomeStatusViewModel) {
    val context = LocalContext.current
    // Both flows are collected only while the lifecycle is at least STARTED, and each new value
    // recomposes the bar.
    val showNotice by topBarViewModel.noticeVisibleFlow.collectAsStateWithLifecycle()
    val cartCount by topBarViewModel.cartCountFlow.collectAsStateWithLifecycle()
    HDSTopBar(
        titleItem = TopBarItem.Title.TextTitle("카테고리"),
        rightItem = TopBarItem.Action.AlarmAction(
            title = if (showNotice) "N" else null,
            onClickRightIcon = { topBarViewModel.openNotice(context) },
        ),
        secondRightItem = TopBarItem.Action.ShoppingBagAction(
            title = cartCount,
            onClickRightIcon = { topBarViewModel.openCart(context) },
        ),
    )
}
