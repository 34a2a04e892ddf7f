package kr.co.dralero.valrazo.presentation.util

import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Measures how long a screen takes to show its content: the time from this call entering
 * composition until [isRendered] (read from Compose state) first returns true, logged once under
 * [traceName].
 */
@Composable
fun RenderTrace(traceName: String, isRendered: () -> Boolean) {
    val startTime = remember { SystemClock.elapsedRealtime() }
    LaunchedEffect(traceName) {
        snapshotFlow { isRendered() }.first { it }
        Timber.tag("RenderTrace").d("%s: %d ms", traceName, SystemClock.elapsedRealtime() - startTime)
    }
}
