/*
 * Renders the starter-mission popup from the view model's mission state. MissionPopupContent
 * collects that state and picks a branch. A new mission fades in its card and then reports that it
 * was shown. A completed mission fades out the previous mission card, swaps in a completion card
 * and fades it in. A network error dismisses the popup. Buttons send intents to the view model's
 * handleIntent, and the completion buttons first call the caller's onDismiss.
 */
package kr.co.dralero.valrazo.presentation.startermission.popup

import android.content.Context

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.common.extension.isZenModeOn
import kr.co.dralero.valrazo.common.extension.isSilentMode
import kr.co.dralero.valrazo.common.extension.vibrate
import app.bridge.UiIntent as ViewIntent
import kr.co.dralero.valrazo.presentation.startermission.StarterMissionViewModel
import kr.co.dralero.valrazo.presentation.startermission.StarterMissionViewModel.Intent as UiIntent

import kr.co.valrazo.designsystem.component.button.HDSContainerTextButton
import kr.co.valrazo.designsystem.component.button.HDSSolidButton
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize

import colors.textSecondary

import component.ButtonPriority
import component.ButtonSize
import component.ButtonState

import app.mission.MissionState
import app.mission.StarterMission

import app.typography.TypographyTokens
import app.typography.textStyle

/**
 * Draws one mission card with an animation chosen by mission type, a title, a description with
 * bold values, and a confirm button. Both the mission and the opacity are passed as lambdas.
 * Opacity is read inside the graphicsLayer block, so each frame of a fade only updates the layer
 * and does not recompose the card.
 */
@Composable
private fun Mission(
    property: () -> MissionState.Mission,
    opacity: () -> Float,
    dispatchIntent: (ViewIntent) -> Unit = {},
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .graphicsLayer {
                alpha = opacity()
            },
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(16.dp),
                )
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Read once per composition of the Column, and shared by the animation lookup, the
            // texts and the click handler below.
            val mission = property()
            // remember has no keys, so the animation id is fixed on first composition even if a
            // later mission has another type. NONE maps to -1, which is passed on to
            // MissionLottieAnimation unchanged.
            val lottie = remember {
                when (mission.type) {
                    StarterMission.StarterMissionType.NONE -> -1
                    StarterMission.StarterMissionType.SEARCH -> R.raw.startermission_search
                    StarterMission.StarterMissionType.REVIEW -> R.raw.startermission_review
                    StarterMission.StarterMissionType.FREE_TRIAL -> R.raw.startermission_free_trial
                    StarterMission.StarterMissionType.RANKING -> R.raw.startermission_ranking
                    StarterMission.StarterMissionType.SHOPPING -> R.raw.startermission_shopping
                    StarterMission.StarterMissionType.BRAND -> R.raw.startermission_brand
                }
            }
            // Also remembered without keys, so the click always requests completion of the mission
            // captured on first composition.
            val onClick = remember {
                { dispatchIntent(UiIntent.RequestMissionCompleteIntent(mission)) }
            }
            MissionLottieAnimation(lottie)
            Spacer(SpacingSize.SPACING_10)
            Text(
                text = mission.title,
                textAlign = TextAlign.Center,
                style = textStyle(TypographyTokens.subtitle, Color.Black),
            )
            Spacer(SpacingSize.SPACING_8)
            Text(
                text = buildAnnotatedString {
                    val pointLabelArgs = mission.descriptionHighlightKeywords
                    val descriptionText = mission.description

                    var startIndex = 0

                    // Each key is wrapped by one character on either side in the description;
                    // the wrapped key is replaced by its value in a highlighted style.
                    pointLabelArgs.forEach { point ->
                        val keyIndex = descriptionText.indexOf(point.key, startIndex + 1)
                        if (keyIndex < 0) return@forEach
                        val endIndex = keyIndex - 1

                        // Each key in the description is wrapped by one character on either side,
                        // and the text before the opening character is copied as is. For example,
                        // with description "Get {P} now" and key "P", indexOf gives 5, so endIndex
                        // is 4 and "Get " is appended. Keys must appear in the description in the
                        // same order as highlights. indexOf searches past the opening character
                        // after the previous key, and a key missing from the rest of the
                        // description is skipped.
                        val rawText = descriptionText.substring(startIndex, endIndex)
                        this.append(rawText)

                        // pushStyle returns the depth of the style stack. Popping back to that
                        // depth in finally closes the bold span, so the raw text that follows is
                        // never bold, even if the append throws.
                        val p = this.pushStyle(
                            SpanStyle(
                                fontWeight = FontWeight.Bold,
                            )
                        )
                        try {
                            this.append(point.value)
                        } finally {
                            this.pop(p)
                        }

                        // Skips the key and its two wrapping characters. Continuing "Get {P} now":
                        // endIndex 4 plus key length 1 plus 2 gives startIndex 7, so the next
                        // search and the tail start at " now".
                        startIndex = endIndex + point.key.length + 2
                    }

                    // Appends whatever follows the last handled key. If no key was found,
                    // startIndex is still 0 and the whole description is copied unstyled.
                    val rawText = descriptionText.substring(startIndex)
                    this.append(rawText)
                },
                textAlign = TextAlign.Center,
                style = textStyle(TypographyTokens.body, textSecondary),
            )
            Spacer(SpacingSize.SPACING_20)
            // Only control on the card; it is enabled and sends the completion request through
            // onClick.
            HDSSolidButton(
                ButtonPriority.Primary,
                ButtonSize.M,
                ButtonState.Enabled,
                Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                stringResource(R.string.stater_mission_popup_confirm),
                onClick = onClick,
            )
        }
    }
}

/**
 * Draws the reward card for a finished mission: an image, the earned points, two buttons, a single
 * confetti run drawn over the card, and one vibration. Opacity is applied in graphicsLayer, as in
 * Mission.
 */
@Composable
private fun MissionComplete(
    property: () -> MissionState.MissionComplete,
    opacity: () -> Float,
    dispatchIntent: (ViewIntent) -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    val missionComplete = property()
    // Dismisses before dispatching, so the popup closes whatever the view model does next. Bound
    // to the solid button.
    val onClickNext = remember {
        {
            onDismiss()
            dispatchIntent(UiIntent.ClickNextMissionButtonIntent)
        }
    }
    // Remembered without keys, so allCompleted is read from the state captured on first
    // composition. All completed sends the benefit intent; otherwise the use intent carries that
    // state.
    val onClickUse = remember {
        {
            onDismiss()
            if (missionComplete.allCompleted) {
                dispatchIntent(UiIntent.ClickGoToBenefitButtonIntent)
            } else {
                dispatchIntent(UiIntent.ClickUseButtonIntent(missionComplete))
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .graphicsLayer {
                alpha = opacity()
            },
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(16.dp),
                )
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.starter_mission_point_clap),
                contentDescription = null,
                modifier = Modifier.size(120.dp),
            )
            Spacer(SpacingSize.SPACING_20)
            Text(
                text = stringResource(R.string.starter_mission_point_popup_random),
                textAlign = TextAlign.Center,
                style = textStyle(TypographyTokens.body, textSecondary),
            )
            Spacer(SpacingSize.SPACING_4)
            Text(
                text = stringResource(R.string.starter_mission_point_popup_point, missionComplete.point),
                textAlign = TextAlign.Center,
                style = textStyle(TypographyTokens.headline, Color.Black),
            )
            Spacer(SpacingSize.SPACING_20)
            HDSSolidButton(
                ButtonPriority.Primary,
                ButtonSize.M,
                ButtonState.Enabled,
                Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                stringResource(R.string.starter_mission_point_popup_cta_use, missionComplete.point),
                onClick = onClickNext,
            )
            Spacer(SpacingSize.SPACING_10)
            // Its label switches on the same allCompleted flag that decides which intent
            // onClickUse sends.
            HDSContainerTextButton(
                ButtonPriority.Primary,
                ButtonSize.M,
                ButtonState.Enabled,
                Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                stringResource(
                    if (missionComplete.allCompleted) {
                        R.string.starter_mission_point_popup_cta_complete
                    } else {
                        R.string.starter_mission_point_popup_cta_next
                    }
                ),
                onClick = onClickUse,
            )
        }
        // Placed after the Column inside the Box, so the confetti is drawn on top of the card. It
        // plays a single time instead of looping.
        MissionLottieAnimation(
            resId = R.raw.check_confetti,
            iterations = 1,
        )
        val context = LocalContext.current
        // Keyed on Unit, so the vibration runs once when the card enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            vibrate(context)
        }
    }
}

/**
 * Loads a raw Lottie resource and drives its progress through an animatable. The view fills the
 * width with the screen's height-to-width ratio and crops the content to fit.
 */
@Composable
private fun MissionLottieAnimation(
    resId: Int,
    iterations: Int = LottieConstants.IterateForever,
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(resId))
    val lottieAnimatable = rememberLottieAnimatable()
    val displayMetrics = LocalContext.current.resources.displayMetrics
    val widthPixels = displayMetrics.widthPixels
    // Sized to the screen's aspect ratio so the animation covers the whole popup area
    val ratio = displayMetrics.heightPixels.toFloat() / widthPixels

    LottieAnimation(
        composition = composition,
        progress = lottieAnimatable.progress,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(ratio),
        contentScale = ContentScale.Crop,
    )
    // The composition is null while it loads. Keying on it makes the effect run again once loading
    // finishes, and only then does playback start, for the given number of iterations (endless by
    // default).
    LaunchedEffect(composition) {
        if (composition != null) {
            lottieAnimatable.animate(
                composition = composition,
                iterations = iterations,
            )
        }
    }
}

/**
 * Entry point that turns the view model's missionState into popup content. Each state branch keeps
 * its own remembered animation values, which are dropped when the state moves to another branch.
 */
@Composable
fun MissionPopupContent(
    viewModel: StarterMissionViewModel = hiltViewModel(),
    onDismiss: () -> Unit = {},
) {
    // With collectAsStateWithLifecycle, collection pauses while the lifecycle is below STARTED and
    // resumes with the latest value.
    val missionPopupState by viewModel.missionState.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()

    when (val state = missionPopupState) {
        // Nothing is drawn until a mission arrives.
        MissionState.Idle -> {}
        is MissionState.Mission -> {
            // Starts fully transparent, so the card is invisible until the delayed fade below
            // begins.
            val missionOpacity = remember { Animatable(0f) }
            Mission(
                property = { state },
                opacity = { missionOpacity.value },
                dispatchIntent = viewModel::handleIntent,
            )
            // About 200 ms of hidden delay, then a 400 ms linear fade. ShowMissionPopupIntent is
            // sent only after the fade ends, about 600 ms in. If the state changes first, the
            // effect is cancelled and the intent is never sent.
            LaunchedEffect(Unit) {
                delay(200L)
                missionOpacity.animateTo(1f, tween(400, 0, LinearEasing))
                viewModel.handleIntent(UiIntent.ShowMissionPopupIntent)
            }
        }

        is MissionState.MissionComplete -> {
            // Starts at 1, so the previous mission card appears fully opaque when the completion
            // state arrives, just as it looked before.
            val missionOpacity = remember { Animatable(1f) }
            var showMission by remember { mutableStateOf(true) }
            val missionCompleteOpacity = remember { Animatable(0f) }
            if (showMission) {
                // The outgoing card gets a no-op dispatcher, so pressing its button during the
                // fade sends nothing.
                Mission(
                    property = { state.previousMission },
                    opacity = { missionOpacity.value },
                    dispatchIntent = {},
                )
            }
            // The two conditions are complementary, so exactly one card is composed at a time.
            if (!showMission) {
                MissionComplete(
                    property = { state },
                    opacity = { missionCompleteOpacity.value },
                    dispatchIntent = viewModel::handleIntent,
                    onDismiss = onDismiss,
                )
            }

            // Fade the finished mission out, then fade the completion popup in
            LaunchedEffect(Unit) {
                // Timeline: 200 ms fade out, then the swap, then a 400 ms fade in, all linear.
                missionOpacity.animateTo(0f, tween(200, 0, LinearEasing))
                // Removing the mission card composes MissionComplete at opacity 0. Its confetti
                // and vibration therefore start at the swap, about 200 ms after the state arrived.
                showMission = false
                missionCompleteOpacity.animateTo(1f, tween(400, 0, LinearEasing))
            }
        }

        MissionState.NetworkError -> {
            // onDismiss runs in a coroutine on the composition's scope instead of inline in the
            // composable body.
            scope.launch {
                onDismiss()
            }
        }

        else -> {}
    }
}

/**
 * Gives haptic feedback only when the device is neither in silent mode nor in zen mode. The two
 * checks return early before any vibration.
 */
private fun vibrate(context: Context) {
    if (context.isSilentMode()) return
    if (context.isZenModeOn()) return

    // Passes 20L and -1 to the Context vibrate extension.
    context.vibrate(20L, -1)
}
