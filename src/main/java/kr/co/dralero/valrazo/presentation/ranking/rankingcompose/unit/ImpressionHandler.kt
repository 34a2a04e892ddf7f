package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned

/**
 * Reports an impression of the element once per [key]: the first time any part of it lies inside
 * the window, onImpression gets the key. A new key (another item in the same slot) reports again.
 */
fun Modifier.adImpressionHandler(key: Int, onImpression: (Int) -> Unit): Modifier = composed {
    val currentOnImpression by rememberUpdatedState(onImpression)
    var reportedKey by remember { mutableStateOf<Int?>(null) }
    onGloballyPositioned { coordinates ->
        if (reportedKey != key && coordinates.isAttached) {
            val bounds = coordinates.boundsInWindow()
            if (bounds.width > 0f && bounds.height > 0f) {
                reportedKey = key
                currentOnImpression(key)
            }
        }
    }
}

/**
 * Reports an impression of the element once per [key], like [adImpressionHandler], for keys of any
 * type: the first time any part of it lies inside the window, onImpression runs.
 */
fun Modifier.trackImpression(key: Any, onImpression: () -> Unit): Modifier = composed {
    val currentOnImpression by rememberUpdatedState(onImpression)
    var reportedKey by remember { mutableStateOf<Any?>(null) }
    onGloballyPositioned { coordinates ->
        if (reportedKey != key && coordinates.isAttached) {
            val bounds = coordinates.boundsInWindow()
            if (bounds.width > 0f && bounds.height > 0f) {
                reportedKey = key
                currentOnImpression()
            }
        }
    }
}
