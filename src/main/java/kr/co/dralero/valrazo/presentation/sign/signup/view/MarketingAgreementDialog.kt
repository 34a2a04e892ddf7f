/*
 * Shows a marketing-agreement confirmation dialog through the design-system HDSDialog, driven by a
 * local DialogStatus that starts Hidden. A LaunchedEffect keyed on key builds the title,
 * description and button content, switches the status to Show and calls onShowing; dismissal calls
 * onDismiss and hides it.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import app.res.StringRes
import kr.co.valrazo.designsystem.component.dialog.DialogStatus
import kr.co.valrazo.designsystem.component.dialog.HDSDialog
import kr.co.valrazo.designsystem.component.dialog.DialogContent

/**
 * Without an explicit key, the time of the first composition is remembered, so the effect below
 * shows the dialog and calls onShowing once while the dialog stays in the composition.
 */
@Composable
fun MarketingAgreementDialog(
    key: Long = remember { System.currentTimeMillis() },
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onShowing: () -> Unit
) {
    var dialogStatus by remember { mutableStateOf<DialogStatus>(DialogStatus.Hidden) }

    // Remembered without keys, so this lambda keeps the onDismiss passed on the first composition.
    val innerOnDismiss = remember {
        {
            onDismiss.invoke()
            // Resetting to Hidden removes HDSDialog from the composition on the next
            // recomposition.
            dialogStatus = DialogStatus.Hidden
        }
    }

    if (dialogStatus is DialogStatus.Show) {
        HDSDialog(
            dialogContent = (dialogStatus as DialogStatus.Show).content
        )
    }

    // stringResource is composable, so the texts are read here and captured by the effect's
    // coroutine.
    val title = stringResource(StringRes.target_service_info_agreed_title)
    val content = stringResource(StringRes.target_service_info_agreed_description)
    val confirm = stringResource(StringRes.dialog_positive)
    val cancel = stringResource(StringRes.cancel)

    // A new key value relaunches the effect, showing the dialog again even after a dismissal.
    LaunchedEffect(key1 = key) {
        dialogStatus = DialogStatus.Show(
            content = DialogContent.WithButtons(
                title = title,
                description = content,
                positiveText = confirm,
                positiveAction = onConfirm,
                negativeText = cancel,
                negativeAction = onCancel,
                onDismiss = innerOnDismiss
            )
        )
        // This runs right after the status is set, before the recomposition that draws the dialog.
        onShowing.invoke()
    }
}
