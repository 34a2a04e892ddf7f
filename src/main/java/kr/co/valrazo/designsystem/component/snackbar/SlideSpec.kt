/*
 * Slides the snackbar with a critically damped spring (damping ratio 1), so it settles into place
 * without overshoot or bounce.
 */
package kr.co.valrazo.designsystem.component.snackbar

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.IntOffset

internal val SlideSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<IntOffset> = {
    spring(dampingRatio = 1f, stiffness = 200f)
}
