/*
 * Shows a treasure reward banner once the view model reports a completed state, and turns banner
 * clicks into view-model intents. The screen composable collects uiState and one-off effects from
 * TreasureViewModel and hands each effect to a caller callback that shows a dialog. It asks for
 * the banner data again on each ON_START. The fixed-type banner lays out an image, a title with
 * one highlighted word and a button, with a short Lottie tooltip drawn over its top edge. The card
 * and the button share one click lambda, which dispatches the intent before reporting the click
 * event.
 */
package kr.co.dralero.valrazo.presentation.treasure

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition

import kotlinx.coroutines.launch

import kr.co.dralero.valrazo.R

import component.ButtonPriority
import component.ButtonSize
import component.ButtonState
import component.IconChangeMode

import app.typography.TypographyTokens
import app.typography.toTextStyle

import colors.BackgroundColors
import app.ui.palette.TextColors

import token.HdsTokenProperty

import app.type.PageType as TreasureRewardScreenType
import kr.co.valrazo.designsystem.extentions.noRippleClickable
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.trackImpression
import kr.co.valrazo.designsystem.component.button.HDSSolidButton as SolidButton
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.shadow.hdsShadow

/**
 * Nothing is drawn until uiState equals TreasureUiState.Completed. Every callback defaults to a
 * no-op, so callers pass only the ones they need.
 */
@Composable
fun TreasureRewardBannerScreen(
    screenType: TreasureRewardScreenType,
    viewModel: TreasureViewModel = hiltViewModel(),
    onSendBannerClickEvent: () -> Unit = { },
    onSendBannerImpressionEvent: () -> Unit = { },
    onShowPointReceivedDialog: (Int, Boolean) -> Unit = { _, _ -> },
    onShowNetworkErrorDialog: () -> Unit = { },
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // changes in the background are picked up on return.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Background comes before padding, so the colour also fills the 20dp by 12dp padding around
    // the card.
    val modifier = Modifier
        .background(BackgroundColors.background)
        .padding(horizontal = 20.dp, vertical = 12.dp)

    if (uiState == TreasureUiState.Completed) {
        TreasureRewardBannerFixedType(
            modifier = modifier,
            onClick = ClickBanner(screenType, viewModel::dispatchIntent, onSendBannerClickEvent),
            onImpression = onSendBannerImpressionEvent,
        )
    }

    // Keyed on Unit, so one collector starts when the screen enters composition and is cancelled
    // when it leaves, rather than restarting on recomposition.
    LaunchedEffect(Unit) {
        viewModel.effect.collect { event ->
            when (event) {
                is TreasureViewModel.TreasureEffect.ShowPointReceivedDialog ->
                    onShowPointReceivedDialog(event.point, event.isConditionCheckCompleted)
                TreasureViewModel.TreasureEffect.NetworkError ->
                    onShowNetworkErrorDialog()
            }
        }
    }

    // Runs on the first start and on every return to STARTED, so the banner state is refetched
    // each time the screen becomes visible again.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        viewModel.dispatchIntent(TreasureViewModel.TreasureIntent.FetchTreasureRewardBanner(screenType))
    }
}

@Composable
fun TreasureRewardBannerFixedType(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = { },
    onImpression: () -> Unit = { },
) {
    // The Box is 62dp and the card 60dp, aligned to the bottom, which leaves a 2dp strip above the
    // card for the tooltip to overlap.
    Box(modifier = modifier.height(62.dp)) {
        // Modifier order matters here: the shadow, size, click and impression apply to the whole
        // 60dp card. The white rounded background sits before the padding, so it covers the 16dp
        // side padding too.
        Row(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .hdsShadow(HdsTokenProperty.Shadow.CARD, 16.dp)
                .fillMaxWidth()
                .height(60.dp)
                .trackImpression(key = Unit, onImpression = { onImpression() })
                .noRippleClickable(onClick)
                .background(Color.White, RoundedCornerShape(16.dp))
                .padding(horizontal = 16.dp),
        ) {
            Image(
                painter = painterResource(R.drawable.saving_pig),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(40.dp),
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The weight gives the title whatever width the 40dp image, the spacer and the button
            // leave, and the text is cut to one ellipsized line.
            Text(
                text = buildHighLightText(
                    originText = stringResource(R.string.treasure_reward_banner_fixed_title),
                    highLightText = "포인트",
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f),
                style = TypographyTokens.title.toTextStyle(
                    color = TextColors.primary,
                ),
            )
            // Receives the same onClick as the card, so tapping the button or the card sends the
            // same intent and click event.
            SolidButton(
                priority = ButtonPriority.Secondary,
                size = ButtonSize.S,
                state = ButtonState.Enabled,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .align(Alignment.CenterVertically),
                text = stringResource(R.string.treasure_reward_banner_fixed_button),
                icon = IconChangeMode.Left(
                    iconChange = HdsIcon.GeneralIcon.PointFill,
                ),
                onClick = onClick,
            )
        }
        // Placed at the top end, 36dp in from the edge, so the 45x20dp tooltip rises above the
        // card's top over the button side.
        TreasureLottieAnimation(
            R.raw.treasure_reward_fixed_tooltip,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = 36.dp)
                .size(45.dp, 20.dp),
        )
    }
}

// Plays the animation once on first composition and again on every ON_RESUME.
@Composable
private fun TreasureLottieAnimation(
    resId: Int,
    modifier: Modifier = Modifier,
) {
    // composition is null while the raw resource loads.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(resId))
    val lottieAnimatable = rememberLottieAnimatable()
    val coroutineScope = rememberCoroutineScope()

    LottieAnimation(
        composition = composition,
        progress = lottieAnimatable.progress,
        modifier = modifier,
    )

    // Keyed on composition, so it runs again once loading finishes; the null check skips the first
    // pass before the animation exists.
    LaunchedEffect(composition) {
        if (composition != null) {
            lottieAnimatable.animate(composition = composition, iterations = 1)
        }
    }

    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        // The lifecycle callback is not a coroutine, so animate, which suspends, is launched in
        // the scope remembered by this composable.
        coroutineScope.launch {
            lottieAnimatable.animate(composition = composition, iterations = 1)
        }
    }
}

// Styles the first occurrence of highLightText inside originText.
@Composable
fun buildHighLightText(
    originText: String,
    highLightText: String,
): AnnotatedString = buildAnnotatedString {
    // Example: originText "Get points now" and highLightText "points" give startIndex 4. "Get " is
    // appended plain, "points" is appended in the highlight colour, and the rest from index 10, "
    // now", is appended plain.
    val startIndex = originText.indexOf(highLightText)
    append(originText.substring(0, startIndex))
    withStyle(TypographyTokens.title.toTextStyle(color = TextColors.highlight).toSpanStyle()) {
        append(highLightText)
    }
    append(originText.substring(startIndex + highLightText.length))
}

@Composable
fun ClickBanner(
    screenType: TreasureRewardScreenType,
    dispatchEvent: (TreasureViewModel.TreasureIntent) -> Unit,
    onSendBannerClickEvent: () -> Unit,
): () -> Unit = remember {
    {
        // The intent is dispatched to the view model before the click event is reported.
        dispatchEvent(TreasureViewModel.TreasureIntent.ClickFixedBanner(screenType))
        onSendBannerClickEvent()
    }
}
