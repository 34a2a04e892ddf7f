/*
 * Shows a circular progress spinner that fades in and out over 300 ms whenever a
 * LoadingSpinnerState's isVisible() changes. Two public entry points exist: one draws inside the
 * caller's layout with a modifier, the other inside a focusable popup that ignores back press and
 * outside clicks. Each keeps a remembered MutableTransitionState, pushes the new target on every
 * recomposition, and keeps the private composable composed until any fade has settled.
 */
package kr.co.valrazo.designsystem.component.loadingspinner

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

@Composable
private fun ContentLoadingSpinner(
    visibleState: MutableTransitionState<Boolean>,
    modifier: Modifier = Modifier,
) {
    val transition = rememberTransition(transitionState = visibleState, label = "LoadingSpinner")
    val alpha by transition.animateFloat(
        transitionSpec = {
            tween(durationMillis = 300)
        },
        label = "LoadingSpinner Fade InOut",
    ) {
        // true maps to full opacity and false to fully transparent.
        if (it) 1f else 0f
    }
    Surface(
        modifier = modifier.graphicsLayer {
            // Reading alpha inside the graphicsLayer block updates the layer each frame without
            // recomposing the Surface.
            this.alpha = alpha
        },
        color = Color.Transparent,
    ) {
        CircularProgressIndicator(
            backgroundColor = Color.Transparent,
            strokeWidth = 2.dp
        )
    }
}

@Composable
public fun ContentLoadingSpinner(
    state: LoadingSpinnerState,
    modifier: Modifier = Modifier,
) {
    // Starting at false makes the first appearance fade in from 0 rather than pop in.
    val visibleState: MutableTransitionState<Boolean> =
        remember { MutableTransitionState(false) }
    visibleState.targetState = state.isVisible()
    // Stay composed until the fade-out transition has finished.
    if (visibleState.currentState || visibleState.targetState || !visibleState.isIdle) {
        // Example: isVisible() turns false, so targetState becomes false while currentState stays
        // true until the 300 ms fade ends, keeping this call in composition.
        ContentLoadingSpinner(
            visibleState = visibleState,
            modifier = modifier,
        )
    }
}

@Composable
private fun LoadingSpinner(visibleState: MutableTransitionState<Boolean>) {
    // Being focusable with both dismiss options off means the popup cannot be closed by the user
    // while it is shown.
    Popup(
        properties = PopupProperties(
            focusable = true,
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        )
    ) {
        val transition = rememberTransition(transitionState = visibleState, label = "LoadingSpinner")
        val alpha by transition.animateFloat(
            transitionSpec = { tween(durationMillis = 300) },
            label = "LoadingSpinner Fade InOut",
        ) {
            if (it) {
                1f
            } else {
                0f
            }
        }

        // Filling the popup lets the transparent surface cover the area behind it.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    this.alpha = alpha
                },
            color = Color.Transparent,
        ) {
            CircularProgressIndicator(
                backgroundColor = Color.Transparent,
                strokeWidth = 2.dp
            )
        }
    }
}

@Composable
public fun LoadingSpinner(state: LoadingSpinnerState) {
    val visibleState: MutableTransitionState<Boolean> =
        remember { MutableTransitionState(false) }
    visibleState.targetState = state.isVisible()
    // Stay composed until the fade-out transition has finished.
    if (visibleState.currentState || visibleState.targetState || !visibleState.isIdle) {
        LoadingSpinner(
            visibleState = visibleState,
        )
    }
}
