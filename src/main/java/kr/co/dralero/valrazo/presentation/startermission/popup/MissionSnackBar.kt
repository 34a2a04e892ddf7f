/*
 * Shows a snack bar for a starter-mission alarm event whenever the event has a type, turning that
 * type into a message string and a success or error icon. The event is fetched through the lambda
 * on each composition. A remembered last-shown key and a LaunchedEffect keyed on event.key make
 * sure show runs once for each new key. The bottom margin defaults to the bottom bar height.
 */
package kr.co.dralero.valrazo.presentation.startermission.popup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import model.SnackBarIconState
import model.SnackBarLeftIcon
import kr.co.dralero.valrazo.presentation.startermission.StarterMissionViewModel
import kr.co.valrazo.designsystem.component.bottomBar.BottomBarHeight
import kr.co.valrazo.designsystem.component.snackbar.HDSSnackBar
import kr.co.valrazo.designsystem.component.snackbar.rememberErrorSnackBarState
import app.mission.AlarmReceiveState
import app.res.StringRes

@Composable
fun MissionSnackBar(
    snackBarEvent: () -> StarterMissionViewModel.SnackBarState,
    bottomMargin : Dp = BottomBarHeight
){
    // A null type skips the whole block, so no snack bar is composed and every remembered value
    // below is discarded.
    val event = snackBarEvent()
    if (event.type != null) {
        val snackBarState = rememberErrorSnackBarState()
        // Starts as the first event seen in this branch; the effect overwrites it with each event
        // it shows.
        val snackBarData = remember { mutableStateOf(event) }
        val coroutineScope = rememberCoroutineScope()

        // ALARM_NOT_RECEIVE and ERROR both map to the same error message, so the user cannot tell
        // them apart.
        val message = when (event.type) {
            AlarmReceiveState.ALARM_RECEIVE -> {
                StringRes.starter_mission_snack_bar_message_alarm_received
            }
            AlarmReceiveState.ALARM_NOT_RECEIVE -> {
                StringRes.starter_mission_snack_bar_message_error
            }
            AlarmReceiveState.ERROR -> {
                StringRes.starter_mission_snack_bar_message_error
            }
        }

        // The icon follows the message mapping: Success only for ALARM_RECEIVE, Error for the
        // other two states.
        val icon = when (event.type) {
            AlarmReceiveState.ALARM_RECEIVE -> {
                SnackBarLeftIcon.Icon(SnackBarIconState.Success)
            }
            AlarmReceiveState.ALARM_NOT_RECEIVE -> {
                SnackBarLeftIcon.Icon(SnackBarIconState.Error)
            }
            AlarmReceiveState.ERROR -> {
                SnackBarLeftIcon.Icon(SnackBarIconState.Error)
            }
        }

        HDSSnackBar(
            stringResource(message),
            snackBarState,
            leftIcon = icon,
            bottomMargin = bottomMargin
        )

        // Starting at 0L means an event whose key is 0 counts as already shown. Because this lives
        // inside the type != null branch, it resets to 0 when the type becomes null.
        val lastTimeStamp = remember { mutableStateOf(0L) }

        // Show the snack bar only for an event whose timestamp has not been shown yet
        LaunchedEffect(event.key){
            // For example, with key 5 shown and then 6 arriving, 6 is stored and shown; a restart
            // that brings back key 6 is skipped.
            if (lastTimeStamp.value != event.key){
                lastTimeStamp.value = event.key
                snackBarData.value = event
                // The composable's scope is passed in rather than the effect's own scope.
                snackBarState.show(coroutineScope)
            }
        }
    }
}
