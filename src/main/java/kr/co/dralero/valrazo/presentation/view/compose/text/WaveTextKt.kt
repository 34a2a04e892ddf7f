/*
 * Draws text whose letters bob up and down one at a time. A WaveTextState supplies the text, a
 * per-letter up/down flag, the amplitude and the duration. One full-length Text is stacked per
 * letter, each showing only its letter and shifted by its own Animatable.
 */
package kr.co.dralero.valrazo.presentation.view.compose.text

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.IntOffset
import kotlin.time.DurationUnit
import kr.co.valrazo.designsystem.extentions.toPx

/**
 * 글자 개별로 파도타기하는 텍스트를 구현합니다.
 * 파도의 진폭 및 시간을 조종하고 싶다면 state를 조작하세요.
 */
@Composable
fun WaveText(
    text: String,
    modifier: Modifier = Modifier,
    state: WaveTextState = rememberWaveTextState(),
    style: TextStyle = LocalTextStyle.current
) {
    // Keyed on text, so updateText runs on first composition and again only when text changes.
    LaunchedEffect(key1 = text) {
        state.updateText(text)
    }

    // Negated below because Compose y grows downward, so a negative offset lifts the letter.
    val waveAmplitude = state.amplitude().toPx()

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        val textToAnimate = state.text().value
        val waveUp = state.waveUp()

        // All copies share the Box centre, so the visible letters line up as the whole string.
        textToAnimate.indices.forEach { index ->
            val animateOffsetY = remember { Animatable(0f) }
            // Each flip of this letter's flag restarts the effect, and animateTo continues from
            // the current offset.
            LaunchedEffect(key1 = waveUp[index].value) {
                val targetValue = if (waveUp[index].value) -waveAmplitude else 0f
                // Each move takes half the duration, e.g. 600 ms gives 300 ms per move.
                animateOffsetY.animateTo(
                    targetValue = targetValue,
                    animationSpec = tween(
                        durationMillis = state.duration().toInt(DurationUnit.MILLISECONDS) / 2,
                        delayMillis = 0,
                        easing = LinearEasing
                    )
                )
            }
            // Only the letter at index is visible; the rest are transparent so each letter can move on its own.
            Text(
                text = buildAnnotatedString {
                  addStyle(style.toSpanStyle().copy(color = Color.Transparent), 0, index)
                  // For index 2 of "wave", ranges 0..2 and 3..4 are transparent, leaving only "v"
                  // drawn.
                  addStyle(style.toSpanStyle().copy(color = Color.Transparent), index + 1, textToAnimate.length)
                  append(textToAnimate)
                },
                modifier = Modifier
                    .offset {
                        // The animated pixel value is truncated to an Int; x stays 0, so letters
                        // never shift sideways.
                        IntOffset(x = 0, y = animateOffsetY.value.toInt())
                    },
                style = style
            )
        }
    }
}
