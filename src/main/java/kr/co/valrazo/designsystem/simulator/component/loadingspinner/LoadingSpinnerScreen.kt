/*
 * Demo screen that compares the Compose LoadingSpinner with the dialog-based LoadingSpinnerDialog.
 * Three buttons share one LoadingSpinnerState: a click calls show on it, then a coroutine waits
 * for that button's delay and calls hide. The legacy entry builds a dialog from the hosting
 * Activity, shows it on click and dismisses it one second later.
 */
package kr.co.valrazo.designsystem.simulator.component.loadingspinner

import android.app.Activity

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.typography.TypographyTokens
import app.typography.textStyle

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kr.co.valrazo.designsystem.component.divider.HDSDivider
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinner
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinnerState

import app.layout.LineWeight
import app.layout.Orientation

import theme.DesignTokens

/**
 * Compose의 LoadingSpinner와 기존 Dialog 방식(LoadingSpinnerDialog)의 동작을 비교하는 화면
 */

@Composable
@Preview
fun LoadingSpinnerScreen(
    modifier: Modifier = Modifier
) = Column(
    modifier = modifier
        .fillMaxWidth()
        .background(DesignTokens.backgroundColor())
        .padding(all = Dp(24f))
        .verticalScroll(rememberScrollState()),
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // remember keeps this single state across recompositions, and the three buttons and the
    // LoadingSpinner below all use the same object.
    val loadingState = remember { LoadingSpinnerState() }

    LoadingSpinnerButton(
        delaySeconds = 1,
        loadingState = loadingState
    )
    LoadingSpinnerButton(
        delaySeconds = 3,
        loadingState = loadingState,
        modifier = Modifier.padding(top = 16.dp)
    )
    LoadingSpinnerButton(
        delaySeconds = 5,
        loadingState = loadingState,
        modifier = Modifier.padding(top = 16.dp)
    )
    LoadingSpinner(state = loadingState)

    HDSDivider(
        LineWeight.THIN,
        direction = Orientation.HORIZONTAL,
        modifier = Modifier.padding(vertical = 16.dp)
    )

    val scope = rememberCoroutineScope()
    // The safe cast gives null when the context is not an Activity, as in a preview. In that case
    // no dialog is built and the legacy click does nothing.
    val activity = LocalContext.current as? Activity
    // This is a plain local, not remembered state, so a new dialog is created each time this body
    // recomposes.
    var loadingDialog: LoadingSpinnerDialog? = null
    activity?.let { loadingDialog = LoadingSpinnerDialog.create(it) }
    Text(
        text = "Legacy - 1초 후 사라짐",
        style = textStyle(TypographyTokens.footnote(), DesignTokens.textColor()),
        modifier = Modifier
            .clickable {
                loadingDialog?.show()
                scope.launch {
                    // The one-second dismiss runs well before the dialog's own 5,000 ms timer, and
                    // dismiss cancels that timer.
                    delay(1_000L)
                    loadingDialog?.dismiss()
                }
            }
            .border(DesignTokens.borderStroke(), RoundedCornerShape(Dp(4f)))
            .padding(all = Dp(8f))
    )
}

@Composable
fun LoadingSpinnerButton(
    delaySeconds: Int,
    loadingState: LoadingSpinnerState,
    modifier: Modifier = Modifier
) {
    // This scope is tied to this composable, so leaving composition cancels a pending hide.
    val scope = rememberCoroutineScope()
    Text(
        text = "${delaySeconds}초 후 사라짐",
        style = textStyle(TypographyTokens.footnote(), DesignTokens.textColor()),
        modifier = modifier
            .clickable {
                loadingState.show(scope)
                scope.launch {
                    // Int times Long gives a Long in milliseconds, so for example 3 seconds
                    // becomes 3,000 ms.
                    delay(delaySeconds * 1_000L)
                    loadingState.hide()
                }
            }
            .border(DesignTokens.borderStroke(), RoundedCornerShape(Dp(4f)))
            .padding(all = Dp(8f))
    )
}
