/*
 * Acts as a function object: when called with a typography token, it writes the token and its font
 * size, numeric weight, line height and letter spacing into the activity's separate state values.
 */
package kr.co.valrazo.designsystem.simulator

import app.typography.HDSTypographyToken

internal class SimulatorStateBinder(
    private val activity: DesignSystemSimulatorActivity,
) : (HDSTypographyToken) -> Unit {
    override fun invoke(it: HDSTypographyToken) {
        activity.typographyState.value = it
        activity.fontSizeState.value = it.fontSize
        activity.fontWeightState.value = it.fontWeight.fontWeight.weight
        activity.lineHeightState.value = it.lineHeight
        activity.letterSpacingState.value = it.letterSpacing
    }
}
