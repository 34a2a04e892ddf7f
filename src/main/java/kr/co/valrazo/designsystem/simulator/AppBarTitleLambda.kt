/*
 * Stores the simulator's app bar title as a composable lambda that shows the activity title string
 * resource.
 */
package kr.co.valrazo.designsystem.simulator

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kr.co.dralero.valrazo.R

internal val AppBarTitleLambda: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.title_activity_design_system_simulator))
}
