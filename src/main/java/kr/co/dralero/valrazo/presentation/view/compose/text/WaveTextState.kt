package kr.co.dralero.valrazo.presentation.view.compose.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * State of a [WaveText]: the text, one up/down flag per letter, the wave height and the time of one
 * letter's up-and-down cycle. [restart] plays one wave from the first letter to the last.
 */
class WaveTextState(
    private val amplitude: Dp = 4.dp,
    private val duration: Duration = 600.milliseconds,
    private val letterInterval: Duration = 60.milliseconds,
) {
    private val text = mutableStateOf("")
    private val waveUp = mutableStateOf<List<MutableState<Boolean>>>(emptyList())

    fun amplitude(): Dp = amplitude

    fun duration(): Duration = duration

    fun text(): State<String> = text

    fun waveUp(): List<MutableState<Boolean>> = waveUp.value

    /** A new text starts with every letter down. */
    fun updateText(newText: String) {
        if (text.value == newText) return
        waveUp.value = List(newText.length) { mutableStateOf(false) }
        text.value = newText
    }

    /**
     * Lifts the letters one after another, [letterInterval] apart; each goes down again after half
     * of [duration]. Returns when the last letter is down.
     */
    suspend fun restart() = coroutineScope {
        val flags = waveUp.value
        flags.forEach { flag ->
            launch {
                flag.value = true
                delay(duration / 2)
                flag.value = false
            }
            delay(letterInterval)
        }
    }
}

@Composable
fun rememberWaveTextState(
    amplitude: Dp = 4.dp,
    duration: Duration = 600.milliseconds,
): WaveTextState = remember(amplitude, duration) { WaveTextState(amplitude, duration) }
