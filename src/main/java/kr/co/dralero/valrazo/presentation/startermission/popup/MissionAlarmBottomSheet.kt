/*
 * Shows a bottom sheet that asks the user to turn on mission alarms. It is built from a private
 * layout composable and a wrapper that decides when the sheet is visible. The wrapper reads the
 * mission sheet state and an alarm-received flag through lambdas. It shows the sheet only when no
 * alarm has been received and a mission state exists, and when that becomes true it notifies the
 * starter mission view model and then opens the sheet. Both buttons hide the sheet, and each
 * screen resume sends alarm-sheet and benefit actions to the event view model.
 */
package kr.co.dralero.valrazo.presentation.startermission.popup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import component.ButtonConfig
import component.ButtonGroupOrientation
import component.ButtonSize
import colors.AppColors
import kr.co.dralero.valrazo.presentation.event.viewmodel.AppAlarmViewModel as EventViewModel
import kr.co.dralero.valrazo.presentation.startermission.StarterMissionViewModel
import kr.co.valrazo.designsystem.component.button.HDSButtonGroup
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheet
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState
import kr.co.valrazo.designsystem.template.bottomSheet.rememberBottomSheetState
import app.res.DrawableRes
import app.res.StringRes
import app.typography.TypographyTokens
import app.typography.toTextStyle

/**
 * Lays out a title with the mission count, a subtitle, an image and a caption, then a vertical
 * two-button group; it holds no state of its own and relies on the caller's sheet state for
 * visibility.
 */
@Composable
private fun MissionAlarmBottomSheet(
    state: BottomSheetState,
    missionCount: Int,
    onSolidButtonClick: () -> Unit,
    onContainerTextButtonClick: () -> Unit
) {
    BottomSheet(
        state = state,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
        ) {
            // missionCount is passed as the format argument of the title string; text longer than
            // two lines is cut off with an ellipsis.
            Text(
                text = stringResource(StringRes.starter_mission_notification_title, missionCount),
                style = TypographyTokens.title.toTextStyle(AppColors.textPrimary),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Spacer(SpacingSize.SPACING_20)
            Text(
                text = stringResource(StringRes.starter_mission_notification_sub_title),
                style = TypographyTokens.body.toTextStyle(AppColors.textSecondary),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(SpacingSize.SPACING_16)
            Image(
                painter = painterResource(DrawableRes.starter_mission_notification_3d),
                contentDescription = null,
                modifier = Modifier
                    .size(160.dp)
                    .align(alignment = Alignment.CenterHorizontally)
            )
            Text(
                text = stringResource(StringRes.starter_mission_notification_required_marketing_agree),
                style = TypographyTokens.caption.toTextStyle(AppColors.textTertiary),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // The spacer and button group sit outside the padded column, so they do not get its 20.dp
        // horizontal inset.
        Spacer(SpacingSize.SPACING_24)
        HDSButtonGroup(
            type = ButtonGroupOrientation.Vertical,
            number = ButtonConfig.Two(
                solidButtonText = stringResource(StringRes.starter_mission_notification_solid_button),
                containerTextButtonText = stringResource(StringRes.starter_mission_notification_container_button),
                onSolidButtonClick = onSolidButtonClick,
                onContainerTextButtonClick = onContainerTextButtonClick,
            ),
            size = ButtonSize.XL,
            modifier = Modifier
                .fillMaxWidth()
        )
    }
}

@Composable
internal fun MissionBottomSheetWrapper(
    missionBottomSheet: () -> StarterMissionViewModel.MissionBottomSheetState?,
    alarmReceived: () -> Boolean,
    eventBenefitDispatchEvent: (EventViewModel.Action) -> Unit,
    starterMissionDispatchEvent: (StarterMissionViewModel.Intent) -> Unit,
) {
    // The sheet state is remembered across recompositions, so the callbacks and the effect below
    // all show and hide the same sheet.
    val state = rememberBottomSheetState()
    // For example, alarmReceived false with a non-null mission state gives true; alarmReceived
    // true, or a null mission state, gives false.
    val isShowing = alarmReceived().not() && missionBottomSheet() != null
    // remember has no keys, so this lambda keeps the state and eventBenefitDispatchEvent captured
    // in the first composition, even if a later recomposition passes a different dispatcher.
    // Besides hiding, the solid button also dismisses the benefit.
    val onSolidButtonClick = remember {
        {
            state.hide()
            eventBenefitDispatchEvent(EventViewModel.Action.DismissBenefit)
        }
    }
    val onContainerTextButtonClick = remember {
        {
            state.hide()
        }
    }
    // The non-null assertion below relies on isShowing having checked missionBottomSheet() for
    // null in this same composition.
    if (isShowing) {
        MissionAlarmBottomSheet(
            state = state,
            missionCount = missionBottomSheet()!!.missionCount,
            onSolidButtonClick = onSolidButtonClick,
            onContainerTextButtonClick = onContainerTextButtonClick,
        )
    }
    // Keyed on isShowing, so the effect runs again only when visibility flips; it sends the intent
    // before show(), and does nothing when visibility turns false.
    LaunchedEffect(key1 = isShowing) {
        if (isShowing) {
            starterMissionDispatchEvent(StarterMissionViewModel.Intent.ShowAlarmBottomSheetIntent)
            state.show()
        }
    }

    // Runs on every ON_RESUME of the lifecycle owner, so returning to the screen sends both
    // actions again, in this order.
    LifecycleEventEffect(event = Lifecycle.Event.ON_RESUME) {
        eventBenefitDispatchEvent(EventViewModel.Action.ShowAlarmSheet)
        eventBenefitDispatchEvent(EventViewModel.Action.ShowBenefit)
    }
}
