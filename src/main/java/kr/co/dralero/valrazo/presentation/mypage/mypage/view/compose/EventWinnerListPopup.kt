/*
 * A modal dialog walks the user through a step flow driven by winnerTarget.step. Step 1 shows a
 * looping loading animation and advances itself after a delay. Step 2 shows exactly one of four
 * outcome panels, chosen by isApplied, hasWon and hasWonHistory. Only panel 2B leads on to the
 * step 3 review prompt. The step lives with the caller: panels ask to advance by passing an
 * incremented copy to updateWinnerTarget, and the caller must pass the new value back in. A shared
 * white rounded background animates its height to the measured height of the current panel while
 * panels fade over it.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import component.ButtonPriority
import component.ButtonSize
import component.ButtonState
import component.LineButtonState
import color.HDSAccentColor
import color.HDSColor
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.delay
import kr.co.valrazo.designsystem.component.button.HDSLineButton
import kr.co.valrazo.designsystem.component.button.HDSSolidButton
import kr.co.valrazo.designsystem.component.dialog.setHDSDialogDimColor
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import app.profile.WinnerTarget
import app.res.DrawableIds
import app.res.DrawableRes
import app.res.StringRes
import app.typography.TypographyTokens
import app.typography.textStyle

/**
 * Every callback is supplied by the caller. The sendPopup…ShowEvent callbacks fire when a panel
 * enters composition. The matching click callbacks fire before that panel's action, and for
 * closing actions before onDismiss. The dialog never changes the step by itself; it only calls
 * updateWinnerTarget, so a caller that ignores it leaves the dialog on the current panel.
 */
@Composable
fun EventWinnerListPopup(
    winnerTarget: WinnerTarget,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    updateWinnerTarget: (WinnerTarget) -> Unit,
    showOtherEvents: () -> Unit,
    writeReview: () -> Unit,
    sendPopup1ShowEvent: () -> Unit,
    sendPopup2AShowEvent: () -> Unit,
    sendPopup2BShowEvent: () -> Unit,
    sendPopup2CShowEvent: () -> Unit,
    sendPopup2DShowEvent: () -> Unit,
    sendPopup3ShowEvent: () -> Unit,
    sendPopup2AClickEvent: () -> Unit,
    sendPopup2BClickEvent: () -> Unit,
    sendPopup2CClickEvent: () -> Unit,
    sendPopup2DClickEvent: () -> Unit,
    sendPopup3ClickEvent: () -> Unit,
    sendPopup3ReviewClickEvent: () -> Unit
) {
    // Back press and outside taps do not close the dialog, so it closes only when a panel action
    // calls onDismiss. Step 1 has no such action and relies on its timed advance.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        setHDSDialogDimColor()
        // Milliseconds, shared by the panel fades and the background height tween so both finish
        // together.
        val animationDuration = 400
        // The easing rises quickly and settles slowly. Both fades use the same curve so an
        // outgoing and an incoming panel crossfade evenly.
        val enterTransition = fadeIn(
            animationSpec = tween(animationDuration, 0, CubicBezierEasing(0.16f, 1.0f, 0.3f, 1.0f))
        )
        val exitTransition = fadeOut(
            animationSpec = tween(animationDuration, 0, CubicBezierEasing(0.16f, 1.0f, 0.3f, 1.0f))
        )
        // Pixel heights reported by each panel's onSizeChanged. They start at 0, so the background
        // has no height until the first measurement arrives. The four step 2 panels share one
        // field because at step 2 their conditions are mutually exclusive and exactly one of them
        // holds.
        var popupStep1Height by remember { mutableIntStateOf(0) }
        var popupStep2Height by remember { mutableIntStateOf(0) }
        var popupStep3Height by remember { mutableIntStateOf(0) }
        // Background height in pixels. It is read only inside the draw lambda, so animating it
        // redraws the box without recomposing or remeasuring.
        val backgroundHeight = remember { Animatable(0f) }

        // Resizes the background to the popup of the current step
        LaunchedEffect(winnerTarget.step, popupStep1Height, popupStep2Height, popupStep3Height) {
            // Step 1 and step 2 pick their own height; any other step value, including 3, uses the
            // step 3 height. Because every height is an effect key, a late measurement restarts
            // the effect. For example, going 1→2 with step 1 at 400 px: the step 2 height may
            // still read 0, then become 560, which relaunches the animation toward 560.
            val targetHeight = when (winnerTarget.step) {
                1 -> popupStep1Height
                2 -> popupStep2Height
                else -> popupStep3Height
            }
            // A suspending call. When the effect restarts, the running animation is cancelled and
            // the new one starts from the current value, so the height never jumps.
            backgroundHeight.animateTo(targetHeight.toFloat(), tween(animationDuration))
        }

        // The box's own height wraps whatever panels are currently composed, which during a
        // crossfade can be two at once. The visible white card instead follows the animated
        // height.
        Box(
            modifier = modifier
                .width(315.dp)
                .wrapContentHeight()
                .drawWithContent {
                    // Drawn before the content so the panels render on top of the card. Width is
                    // the box width (315 dp in pixels); height comes from the Animatable.
                    drawRoundRect(
                        color = Color.White,
                        size = Size(size.width, backgroundHeight.value),
                        cornerRadius = CornerRadius(16.dp.toPx())
                    )
                    drawContent()
                },
            contentAlignment = Alignment.TopCenter
        ) {
            // The first panel appears without a fade, because the dialog itself is just opening;
            // it only fades out.
            AnimatedVisibility(
                visible = winnerTarget.step == 1,
                enter = EnterTransition.None,
                exit = exitTransition
            ) {
                // Keyed on Unit, so this runs once each time the panel enters composition.
                // AnimatedVisibility drops the content after its exit finishes, so a panel that
                // became visible again would report again.
                LaunchedEffect(Unit) { sendPopup1ShowEvent() }
                // The modifier is placed ahead of the panel's own padding, so the reported height
                // includes the 20 dp padding on each side.
                PopupStep1(
                    modifier = Modifier.onSizeChanged { popupStep1Height = it.height },
                    showPopupStep2 = { updateWinnerTarget(winnerTarget.copy(step = winnerTarget.step + 1)) }
                )
            }
            // Applied and won: the button reports its click and closes the dialog without any
            // further navigation callback.
            AnimatedVisibility(
                visible = winnerTarget.step == 2 && winnerTarget.isApplied && winnerTarget.hasWon,
                enter = enterTransition,
                exit = exitTransition
            ) {
                LaunchedEffect(Unit) { sendPopup2AShowEvent() }
                PopupStep2A(
                    modifier = Modifier.onSizeChanged { popupStep2Height = it.height },
                    showWinnerEvents = {
                        sendPopup2AClickEvent()
                        onDismiss()
                    }
                )
            }
            // Applied, not won, no earlier win. This is the only step 2 panel that advances,
            // requesting step 3 through the same increment as step 1.
            AnimatedVisibility(
                visible = winnerTarget.step == 2 && winnerTarget.isApplied && !winnerTarget.hasWon && !winnerTarget.hasWonHistory,
                enter = enterTransition,
                exit = exitTransition
            ) {
                LaunchedEffect(Unit) { sendPopup2BShowEvent() }
                PopupStep2B(
                    modifier = Modifier.onSizeChanged { popupStep2Height = it.height },
                    showEventChance = {
                        sendPopup2BClickEvent()
                        updateWinnerTarget(winnerTarget.copy(step = winnerTarget.step + 1))
                    }
                )
            }
            // Applied and not won, but with a win history: closes the dialog, then calls
            // showOtherEvents. onDismiss is called first.
            AnimatedVisibility(
                visible = winnerTarget.step == 2 && winnerTarget.isApplied && !winnerTarget.hasWon && winnerTarget.hasWonHistory,
                enter = enterTransition,
                exit = exitTransition
            ) {
                LaunchedEffect(Unit) { sendPopup2CShowEvent() }
                PopupStep2C(
                    modifier = Modifier.onSizeChanged { popupStep2Height = it.height },
                    showOtherEvents = {
                        sendPopup2CClickEvent()
                        onDismiss()
                        showOtherEvents()
                    }
                )
            }
            // Not applied at all. This panel is shown whatever hasWon and hasWonHistory say, and
            // closes then navigates like panel 2C.
            AnimatedVisibility(
                visible = winnerTarget.step == 2 && !winnerTarget.isApplied,
                enter = enterTransition,
                exit = exitTransition
            ) {
                LaunchedEffect(Unit) { sendPopup2DShowEvent() }
                PopupStep2D(
                    modifier = Modifier.onSizeChanged { popupStep2Height = it.height },
                    showOtherEvents = {
                        sendPopup2DClickEvent()
                        onDismiss()
                        showOtherEvents()
                    }
                )
            }
            // Normally reached only from panel 2B. Both of its actions report their own click
            // event, close the dialog, then navigate.
            AnimatedVisibility(
                visible = winnerTarget.step == 3,
                enter = enterTransition,
                exit = exitTransition
            ) {
                LaunchedEffect(Unit) { sendPopup3ShowEvent() }
                PopupStep3(
                    modifier = Modifier.onSizeChanged { popupStep3Height = it.height },
                    showOtherEvents = {
                        sendPopup3ClickEvent()
                        onDismiss()
                        showOtherEvents()
                    },
                    writeReview = {
                        sendPopup3ReviewClickEvent()
                        onDismiss()
                        writeReview()
                    }
                )
            }
        }
    }
}

/**
 * Loading panel: a looping gift box animation over a message. It needs no input from the user.
 */
@Composable
private fun PopupStep1(
    modifier: Modifier = Modifier,
    showPopupStep2: () -> Unit
) {
    Column(
        modifier = modifier
            .padding(20.dp)
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(DrawableIds.icon_giftbox_a_3d))
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .padding(top = 12.dp)
                .size(120.dp),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.FillBounds
        )
        Spacer(SpacingSize.SPACING_20)
        Text(
            text = stringResource(StringRes.winner_popup_loading),
            textAlign = TextAlign.Center,
            style = textStyle(TypographyTokens.body1Body, HDSColor.textBlack)
        )
    }
    // Moves on to the next step once the loading animation has played for a while
    LaunchedEffect(Unit) {
        // 1600 ms of loading before asking for step 2. If the panel leaves composition first, the
        // coroutine is cancelled and no advance is requested.
        delay(1600L)
        showPopupStep2()
    }
}

/**
 * Winning result panel: an animated gift box, the winning message and one primary button that
 * hands off to showWinnerEvents.
 */
@Composable
private fun PopupStep2A(
    modifier: Modifier = Modifier,
    showWinnerEvents: () -> Unit
) {
    Column(
        modifier = modifier
            .padding(20.dp)
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(DrawableIds.icon_giftbox_cosmetic_a_3d))
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .padding(top = 12.dp)
                .size(120.dp),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.FillBounds
        )
        Spacer(SpacingSize.SPACING_20)
        Text(
            text = stringResource(StringRes.winner_popup_you_has_won),
            textAlign = TextAlign.Center,
            style = textStyle(TypographyTokens.body1Body, HDSColor.textBlack)
        )
        Spacer(SpacingSize.SPACING_20)
        HDSSolidButton(
            ButtonPriority.Primary,
            ButtonSize.M,
            ButtonState.Enabled,
            Modifier.fillMaxWidth(),
            stringResource(StringRes.do_check_winning_event),
            onClick = showWinnerEvents
        )
    }
}

/**
 * Shares its animation and message with PopupStep2C. It differs only in its button label and in
 * that its action moves the flow forward instead of leaving it.
 */
@Composable
private fun PopupStep2B(
    modifier: Modifier = Modifier,
    showEventChance: () -> Unit
) {
    Column(
        modifier = modifier
            .padding(20.dp)
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(DrawableIds.icon_giftbox_empty_a_3d))
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .padding(top = 12.dp)
                .size(120.dp),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.FillBounds
        )
        Spacer(SpacingSize.SPACING_20)
        Text(
            text = stringResource(StringRes.winner_popup_you_have_chance),
            textAlign = TextAlign.Center,
            style = textStyle(TypographyTokens.body1Body, HDSColor.textBlack)
        )
        Spacer(SpacingSize.SPACING_20)
        HDSSolidButton(
            ButtonPriority.Primary,
            ButtonSize.M,
            ButtonState.Enabled,
            Modifier.fillMaxWidth(),
            stringResource(StringRes.show_event_chance),
            onClick = showEventChance
        )
    }
}

/**
 * Same visuals as PopupStep2B, with the other-event button label. Its action is supplied by the
 * caller, which closes the dialog.
 */
@Composable
private fun PopupStep2C(
    modifier: Modifier = Modifier,
    showOtherEvents: () -> Unit
) {
    Column(
        modifier = modifier
            .padding(20.dp)
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(DrawableIds.icon_giftbox_empty_a_3d))
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .padding(top = 12.dp)
                .size(120.dp),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.FillBounds
        )
        Spacer(SpacingSize.SPACING_20)
        Text(
            text = stringResource(StringRes.winner_popup_you_have_chance),
            textAlign = TextAlign.Center,
            style = textStyle(TypographyTokens.body1Body, HDSColor.textBlack)
        )
        Spacer(SpacingSize.SPACING_20)
        HDSSolidButton(
            ButtonPriority.Primary,
            ButtonSize.M,
            ButtonState.Enabled,
            Modifier.fillMaxWidth(),
            stringResource(StringRes.do_apply_other_event),
            onClick = showOtherEvents
        )
    }
}

/**
 * The only step 2 panel with a static image instead of a Lottie animation. The image has a null
 * contentDescription, so it carries no accessibility label.
 */
@Composable
private fun PopupStep2D(
    modifier: Modifier = Modifier,
    showOtherEvents: () -> Unit
) {
    Column(
        modifier = modifier
            .padding(20.dp)
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(DrawableRes.icon_mailbox_a_3d),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 12.dp)
                .size(120.dp)
        )
        Spacer(SpacingSize.SPACING_20)
        Text(
            text = stringResource(StringRes.winner_popup_no_applied),
            textAlign = TextAlign.Center,
            style = textStyle(TypographyTokens.body1Body, HDSColor.textBlack)
        )
        Spacer(SpacingSize.SPACING_20)
        HDSSolidButton(
            ButtonPriority.Primary,
            ButtonSize.M,
            ButtonState.Enabled,
            Modifier.fillMaxWidth(),
            stringResource(StringRes.do_apply_other_event),
            onClick = showOtherEvents
        )
    }
}

/**
 * Final prompt: an emphasised title, an image and a sentence with a highlighted middle part. Below
 * them are a primary review button and a smaller secondary button for other events.
 */
@Composable
private fun PopupStep3(
    modifier: Modifier = Modifier,
    showOtherEvents: () -> Unit,
    writeReview: () -> Unit
) {
    Column(
        modifier = modifier
            .padding(20.dp)
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(StringRes.winner_popup_benefit_gone_soon),
            textAlign = TextAlign.Center,
            style = textStyle(TypographyTokens.title, HDSAccentColor.emphasis)
        )
        Spacer(SpacingSize.SPACING_8)
        Image(
            painter = painterResource(DrawableRes.icon_review_write_a_2_3d),
            contentDescription = null,
            modifier = Modifier.size(120.dp)
        )
        Text(
            text = buildAnnotatedString {
                append(stringResource(StringRes.winner_popup_chance_prefix))
                withStyle(SpanStyle(color = HDSAccentColor.highlight)) {
                    // The surrounding spaces keep the highlighted part apart from the prefix and
                    // postfix. They are inside the styled span, so the spaces take the highlight
                    // style too.
                    append(" " + stringResource(StringRes.winner_popup_chance_percent) + " ")
                }
                append(stringResource(StringRes.winner_popup_chance_postfix))
            },
            textAlign = TextAlign.Center,
            style = textStyle(TypographyTokens.description, HDSColor.textBlack)
        )
        Spacer(SpacingSize.SPACING_20)
        HDSSolidButton(
            ButtonPriority.Primary,
            ButtonSize.M,
            ButtonState.Enabled,
            Modifier.fillMaxWidth(),
            stringResource(StringRes.review_write_btn_description),
            onClick = writeReview
        )
        Spacer(SpacingSize.SPACING_8)
        // The line button takes LineButtonState rather than ButtonState, unlike the solid buttons
        // above.
        HDSLineButton(
            ButtonPriority.Secondary,
            ButtonSize.S,
            LineButtonState.Enabled,
            Modifier.fillMaxWidth(),
            stringResource(StringRes.do_apply_other_event),
            onClick = showOtherEvents
        )
    }
}
