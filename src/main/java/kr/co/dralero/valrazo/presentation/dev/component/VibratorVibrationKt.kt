/*
 * Shows a Compose row for trying out the device vibrator: the user types a duration in
 * milliseconds and, on API 26 and later, an amplitude, then taps an icon to play a single
 * vibration. Both inputs are held as text state and parsed only at tap time, so bad input is
 * swallowed instead of crashing.
 */
package kr.co.dralero.valrazo.presentation.dev.component

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat

import kr.co.dralero.valrazo.R

@Composable
fun VibratorVibration(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.padding(horizontal = 24.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Waveforms with amplitudes need VibrationEffect, available from API 26
        val isAmplitudeControlable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        // Kept as raw strings so the fields can hold partial or empty text while typing; remember
        // keeps them across recompositions.
        var timings by remember { mutableStateOf("100") }
        var amplitude by remember { mutableStateOf("128") }
        TextField(
            value = timings,
            onValueChange = { timings = it },
            modifier = Modifier.weight(1f),
            label = { Text("timings (millis)") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
        )
        // Below API 26 this field is hidden and the amplitude state is never read.
        if (isAmplitudeControlable) {
            TextField(
                value = amplitude,
                onValueChange = { amplitude = it },
                modifier = Modifier.weight(1f),
                label = { Text("amplitudes (0 - 255)") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
        }
        val context = LocalContext.current
        // Looked up once per composition entry; it can be null, in which case the safe calls below
        // skip vibrating.
        val vibrator = remember { ContextCompat.getSystemService(context, Vibrator::class.java) }
        val vibrateAction = { ->
            try {
            if (isAmplitudeControlable) {
                // One segment: for example "100" and "128" play 100 ms at amplitude 128; -1 means
                // no repeat.
                vibrator?.vibrate(
                    VibrationEffect.createWaveform(
                        longArrayOf(timings.toLong()),
                        intArrayOf(amplitude.toInt()),
                        -1
                    )
                )
            } else {
                // The legacy pattern starts with an off duration, so 0 then the timing vibrates at
                // once for that many milliseconds.
                vibrator?.vibrate(
                    longArrayOf(0L, timings.toLong()),
                    -1
                )
            }
            } catch (e: IllegalArgumentException) {
                // Invalid input: nothing to play.
            }
        }

        // Tapping the icon is the only trigger; it has no content description.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.vibration),
            contentDescription = null,
            modifier = Modifier.clickable(onClick = { vibrateAction() })
                .size(24.dp)
        )
    }
}
