/*
 * Renders the benefit tab as a Compose screen from two flows of the benefit view model. The point
 * state feeds both the content and a copy of the rewards buttons in the top bar. That copy appears
 * only after the content reports, through a callback, that its own rewards row is hidden. The
 * snack bar's text and icon always follow the snack bar state, but it is shown only from the
 * effect keyed on that state's key.
 */
package kr.co.dralero.valrazo.presentation.event.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.res.StringRes
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventBenefitViewModel
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel2
import kr.co.valrazo.designsystem.component.snackbar.HDSSnackBar
import kr.co.valrazo.designsystem.component.snackbar.rememberErrorSnackBarState

/**
 * The benefit tab (BottomEventBenefitFragment): a top bar with the tab title, the ValraZo-week link
 * while [showDeepLinkBtn] and, once the rewards row has scrolled away, the point/coupon/my-event
 * buttons; below it the tab's content, and the snack bar the benefit model holds.
 */
@Composable
fun EventBenefitScreen(
    viewModel: EventBenefitViewModel,
    totalViewModel: EventViewModel2,
    showDeepLinkBtn: Boolean,
    onTextClick: () -> Unit,
) {
    // Read with the lifecycle, so collection pauses while the screen is below STARTED; the same
    // value drives the top bar and, through a lambda, the content.
    val pointState by viewModel.pointState.collectAsStateWithLifecycle()
    val snackBarState by viewModel.snackBarState.collectAsStateWithLifecycle()
    // Starts true, so the top bar shows no buttons until the content reports its row hidden; plain
    // remember resets it to true when the activity is recreated.
    var isRewardsButtonVisible by remember { mutableStateOf(true) }
    val errorSnackBarState = rememberErrorSnackBarState()
    // Scope of this composition, passed to the snack bar's show call rather than the effect's own
    // scope.
    val coroutineScope = rememberCoroutineScope()

    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title takes the space left after the link; when the rewards row also has
                // weight 1f, the two split that space evenly.
                Text(text = stringResource(StringRes.event_benefit_tab_title), modifier = Modifier.weight(1f))
                if (showDeepLinkBtn) {
                    Text(
                        text = stringResource(StringRes.event_benefit_week_link),
                        modifier = Modifier.clickable(onClick = onTextClick)
                    )
                }
                // The rewards row of the content scrolled out of sight: its buttons move up here.
                val currentPointState = pointState
                // The local copy lets the is-check smart-cast, which the delegated pointState
                // cannot.
                if (!isRewardsButtonVisible && currentPointState is EventBenefitViewModel.PointState.Show) {
                    // My-event is the only click that also receives hasNewEvent.
                    RewardsButtonRow(
                        point = currentPointState.pointText,
                        coupon = currentPointState.couponText,
                        hasNewEvent = currentPointState.hasNewEvent,
                        modifier = Modifier.weight(1f),
                        onPointClick = OnClickPoint(viewModel::dispatchIntent),
                        onCouponClick = OnClickCoupon(viewModel::dispatchIntent),
                        onMyEventClick = OnClickMyEvent(viewModel::dispatchIntent, currentPointState.hasNewEvent)
                    )
                }
            }
            // The lambda reads pointState only when the content calls it; the callback's writes
            // recompose the top bar.
            EventBenefitContent(
                rewardState = { pointState },
                eventBenefitViewModel = viewModel,
                eventBenefitTotalViewModel = totalViewModel,
                onRewardsButtonVisibilityChanged = { isRewardsButtonVisible = it }
            )
        }
        // Placed after the Column inside the Box, so it is drawn above the content.
        HDSSnackBar(
            text = snackBarState.message,
            state = errorSnackBarState,
            leftIcon = snackBarState.icon
        )
    }

    // The key changes with every ShowSnackBar, so the same message can be shown again.
    LaunchedEffect(snackBarState.key) {
        // A new key with an empty message shows nothing.
        if (snackBarState.message.isNotEmpty()) {
            errorSnackBarState.show(coroutineScope)
        }
    }
}
