/*
 * Sets a very low stiffness spring for the snackbar's alpha, so both fading in and fading out run
 * slowly and gently.
 */
package kr.co.valrazo.designsystem.component.snackbar

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable

internal val FadeSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = {
    spring(stiffness = 50f)
}
