/*
 * Draws a full-width benefit-alarm banner with a looping animated icon, a description and a
 * receive button, and shows it only while a benefit alarm value exists. Tapping anywhere on the
 * banner or on its button runs the same click callback, and the banner reports an impression tied
 * to the alarm value. AlarmAreaImpression and AlarmClick build remembered callbacks that send
 * EventViewModel2.EventIntent values through a dispatch function, matching the shapes of Alarm's
 * impression and click parameters.
 */
package kr.co.dralero.valrazo.presentation.event.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import app.category.selection.BenefitAlarm
import app.bridge.UiIntent
import colors.BackgroundColors
import colors.BorderColors
import app.ui.palette.TextColors
import component.ButtonPriority
import component.ButtonState
import component.ComponentSize
import kr.co.valrazo.designsystem.component.button.HDSTextButton
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel2
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.impression
import app.res.DrawableIds
import app.res.StringRes
import app.typography.TypographyTokens
import app.typography.textStyle

/**
 * Inputs are lambdas so the values are read only when the composable body runs.
 */
@Composable
fun Alarm(
    benefitAlarm: () -> BenefitAlarm?,
    alarmClick: () -> Unit,
    alarmAreaImpression: () -> Unit,
) {
    // benefitAlarm() is called again below with !!, so it must return the same non-null value on
    // the second call.
    if (benefitAlarm() != null) {
        // Making the whole Column clickable lets a tap anywhere on the banner trigger alarmClick,
        // not only the button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = { alarmClick() })
                .impression(benefitAlarm()!!) { alarmAreaImpression() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The first 20dp padding sits outside the background and border, leaving a side margin
            // around the rounded box. The 16dp padding after the border insets the content inside
            // it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 20.dp)
                    .background(BackgroundColors.alarmArea, RoundedCornerShape(8.dp))
                    .border(1.dp, BorderColors.alarmArea, RoundedCornerShape(8.dp))
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AlarmLottie()
                Spacer(modifier = Modifier.size(4.dp))
                // weight(1f) gives the text all the width the icon and button leave, so the button
                // stays at the row's end.
                Text(
                    text = stringResource(StringRes.alarm_benefit_description),
                    modifier = Modifier.weight(1f),
                    style = textStyle(TypographyTokens.alarmDescription, TextColors.alarmDescription)
                )
                Spacer(modifier = Modifier.size(4.dp))
                // Shares alarmClick with the Column, so a button tap and a banner tap run the same
                // callback.
                HDSTextButton(
                    stringResource(StringRes.notification_receive),
                    ButtonPriority.Primary,
                    ComponentSize.S,
                    ButtonState.Enabled,
                    onClick = alarmClick
                )
            }
        }
    }
}

/**
 * remember with no keys keeps the lambda built on first composition, so recompositions return that
 * same instance holding the dispatchViewIntent passed at that time.
 */
@Composable
fun AlarmAreaImpression(dispatchViewIntent: (UiIntent) -> Unit) =
    remember {
        {
            dispatchViewIntent(
                EventViewModel2.EventIntent.AlarmAreaImpression
            )
        }
    }


/**
 * Remembered like AlarmAreaImpression. Each call dispatches AlarmClick and then Common, always in
 * that order.
 */
@Composable
fun AlarmClick(dispatchViewIntent: (UiIntent) -> Unit) =
    remember {
        {
            dispatchViewIntent(
                EventViewModel2.EventIntent.AlarmClick
            )
            dispatchViewIntent(
                EventViewModel2.EventIntent.Common
            )
        }
    }

/**
 * Loads a raw Lottie resource and plays it in a 24dp square with no end to the loop.
 */
@Composable
private fun AlarmLottie() {

    // composition stays null until loading finishes, and LottieAnimation is handed that value as
    // it is.
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(resId = DrawableIds.icon_alart_y))
    LottieAnimation(
        modifier = Modifier.width(24.dp).height(24.dp),
        composition = composition,
        iterations = LottieConstants.IterateForever
    )
}
