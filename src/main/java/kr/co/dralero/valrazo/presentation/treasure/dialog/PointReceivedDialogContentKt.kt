/*
 * Shows a white rounded card announcing a point reward, with optional top and bottom text and up
 * to two buttons, and lays a confetti Lottie animation over it inside a shared Box. When the
 * content first enters composition, a LaunchedEffect reports the impression and triggers a short
 * vibration, which is skipped in silent or Zen mode. Both buttons call onDismiss before their own
 * click callback. PointLottieAnimation sizes itself to the screen's aspect ratio and plays its
 * composition once after it has loaded.
 */
package kr.co.dralero.valrazo.presentation.treasure.dialog

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition

import app.res.DrawableIds
import app.res.DrawableRes
import app.res.StringRes

import app.typography.TypographyTokens
import app.typography.toTextStyle
import color.HDSTextColor

import component.ButtonPriority
import component.ButtonSize as HDSButtonSize
import component.ButtonState as HDSButtonState
import component.ButtonPriority as HDSContainerButtonPriority
import component.ButtonSize as HDSContainerButtonSize
import component.ButtonState as HDSContainerButtonState

import kr.co.dralero.valrazo.common.extension.isSilentMode
import kr.co.dralero.valrazo.common.extension.isZenModeOn
import kr.co.dralero.valrazo.common.extension.vibrate
import kr.co.valrazo.designsystem.component.button.HDSContainerTextButton
import kr.co.valrazo.designsystem.component.button.HDSSolidButton
import kr.co.valrazo.designsystem.foundation.spacing.Spacer as HDSLayoutSpacerV
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize

/**
 * A null solidButtonText or containerButtonText leaves that button out, so passing null for both
 * gives a card with no buttons. A null description also drops the spacer tied to it.
 */
@Composable
fun PointReceivedDialogContent(
    point: Int,
    topDescription: String? = null,
    bottomDescription: String? = null,
    solidButtonText: String?,
    onSolidButtonClick: () -> Unit = {},
    containerButtonText: String?,
    onContainerButtonClick: () -> Unit = {},
    onDismiss: () -> Unit,
    onImpression: () -> Unit
) {
    // Box stacks its children in order, so the animation composed after the Column draws on top of
    // the card rather than beside it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Read here so the LaunchedEffect below can use the Context for the vibration checks.
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = DrawableRes.starter_mission_point_clap),
                contentDescription = null,
                modifier = Modifier
                    .size(120.dp)
            )
            // This 20dp gap always follows the image, even when topDescription is null and the
            // point text comes next.
            HDSLayoutSpacerV(SpacingSize.SPACING_20)
            // The 4dp spacer is inside this branch, so a missing top description removes its gap
            // too.
            if (topDescription != null) {
                Text(
                    text = topDescription,
                    textAlign = TextAlign.Center,
                    style = TypographyTokens.p2.toTextStyle(HDSTextColor.Gray80)
                )
                HDSLayoutSpacerV(SpacingSize.SPACING_4)
            }
            // The point value is passed as a format argument to the string resource. The value is
            // not range-checked, so zero or negative numbers are formatted as given.
            Text(
                text = stringResource(
                    id = StringRes.treasure_reward_popup_point,
                    point
                ),
                style = TypographyTokens.p1.toTextStyle(Color.Black),
                textAlign = TextAlign.Center
            )
            // Here the spacer comes before the text, so the 4dp gap only appears when there is a
            // bottom description.
            if (bottomDescription != null) {
                HDSLayoutSpacerV(SpacingSize.SPACING_4)
                Text(
                    text = bottomDescription,
                    style = TypographyTokens.p2.toTextStyle(HDSTextColor.Gray40),
                    textAlign = TextAlign.Center
                )
            }
            if (solidButtonText != null) {
                HDSLayoutSpacerV(SpacingSize.SPACING_20)
                // onDismiss runs before onSolidButtonClick, so the callback runs after the dialog
                // has been asked to close.
                HDSSolidButton(
                    priority = ButtonPriority.Primary,
                    size = HDSButtonSize.M,
                    state = HDSButtonState.Enabled,
                    modifier = Modifier.fillMaxWidth(),
                    text = solidButtonText,
                    onClick = {
                        onDismiss()
                        onSolidButtonClick.invoke()
                    }
                )
            }
            // The gap above this button is 10dp when the solid button sits above it. Otherwise it
            // is 20dp, matching the gap the solid button would have taken below the text.
            if (containerButtonText != null) {
                if (solidButtonText != null) {
                    HDSLayoutSpacerV(SpacingSize.SPACING_10)
                } else {
                    HDSLayoutSpacerV(SpacingSize.SPACING_20)
                }
                // Like the solid button, this closes through onDismiss first and then calls
                // onContainerButtonClick.
                HDSContainerTextButton(
                    priority = HDSContainerButtonPriority.Primary,
                    size = HDSContainerButtonSize.M,
                    state = HDSContainerButtonState.Enabled,
                    modifier = Modifier.fillMaxWidth(),
                    text = containerButtonText,
                    onClick = {
                        onDismiss()
                        onContainerButtonClick.invoke()
                    }
                )
            }
        }
        // Composed after the Column, so the confetti covers the card, starting from the Box's
        // top-start corner.
        PointLottieAnimation()
        // Keyed on Unit, this runs once each time the content enters composition and does not
        // rerun on recomposition. Showing the dialog again therefore reports another impression
        // and vibrates again.
        LaunchedEffect(
            key1 = Unit,
            block = {
                onImpression.invoke()
                vibrate(context)
            }
        )
    }
}

@Composable
private fun PointLottieAnimation() {
    // composition stays null until the raw resource has been parsed. LottieAnimation is composed
    // before then and draws the animation once it is available.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(DrawableIds.check_confetti)
    )
    val animatable = rememberLottieAnimatable()
    // For example, a 1080 x 2400 px display gives a ratio of 0.45, so a 360dp-wide box becomes
    // 800dp tall. The width is resolved first because matchHeightConstraintsFirst is false.
    val screenWidthPx = LocalContext.current.resources.displayMetrics.widthPixels
    val screenHeightPx = LocalContext.current.resources.displayMetrics.heightPixels
    // Matches the screen's aspect ratio at full width
    LottieAnimation(
        composition = composition,
        progress = animatable.progress,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(
                ratio =
                screenWidthPx.toFloat() / screenHeightPx.toFloat(),
                matchHeightConstraintsFirst = false
            ),
        contentScale = ContentScale.FillWidth
    )
    // Keyed on composition, this runs again when the composition changes from null to loaded. The
    // first run, while it is still null, does nothing.
    LaunchedEffect(
        key1 = composition,
        block = {
            composition?.let {
                // animate suspends until the single iteration ends, so the confetti plays once and
                // does not loop.
                animatable.animate(it, iterations = 1)
            }
        }
    )
}

/**
 * The device vibrates only when neither silent mode nor Zen mode is on. The two arguments are
 * passed to the vibrate extension unchanged.
 */
private fun vibrate(context: Context) {
    if (!context.isSilentMode() && !context.isZenModeOn()) {
        context.vibrate(20L, -1)
    }
}
