/*
 * Three composables that draw a two-button dialog with HDSDialog, each holding a local
 * DialogStatus that starts as Hidden and is set to Show from a LaunchedEffect. The report and
 * delete dialogs open each time their key changes and are hidden here only through the dismiss
 * callback. The write-confirm dialog follows its show flag in both directions. On dismissal, the
 * local state is hidden first and then the caller's onDismiss runs.
 */
package kr.co.dralero.valrazo.presentation.votes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource

import kr.co.dralero.valrazo.R

import kr.co.valrazo.designsystem.component.dialog.DialogContent
import kr.co.valrazo.designsystem.component.dialog.DialogStatus
import kr.co.valrazo.designsystem.component.dialog.HDSDialog

@Composable
fun VoteReportDialog(
    key: Long,
    onConfirmClick: () -> Unit,
    onCancelClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    var dialogState by remember {
        mutableStateOf<DialogStatus>(DialogStatus.Hidden)
    }

    // The remember has no keys, so this lambda is built once and keeps calling the onDismiss from
    // the first composition, even if later recompositions pass a different one.
    val internalDismiss = remember {
        {
            dialogState = DialogStatus.Hidden
            onDismiss()
        }
    }

    // The strings are read here during composition because stringResource is composable and cannot
    // be called inside the LaunchedEffect coroutine.
    val title = stringResource(R.string.detail_vote_dialog_report_title)
    val content = stringResource(R.string.detail_vote_dialog_report_description)
    val confirmText = stringResource(R.string.do_accuse)
    val cancelText = stringResource(R.string.vote_report_dialog_cancel)

    // Binding the state to a local val lets the smart cast to Show expose status.content. While
    // the state is Hidden, nothing is drawn.
    when (val status = dialogState) {
        is DialogStatus.Show -> {
            HDSDialog(dialogContent = status.content)
        }

        else -> Unit
    }

    // Runs on the first composition and again whenever key changes. Keys 1 then 2 reopen the
    // dialog even after a dismissal, but an unchanged key never reopens it. The button actions are
    // captured as they were at launch time.
    LaunchedEffect(key) {
        // Button actions are passed through unchanged. Within this code, dialogState goes back to
        // Hidden only in internalDismiss.
        dialogState = DialogStatus.Show(
            content = DialogContent.WithButtons(
                title = title,
                description = content,
                positiveText = confirmText,
                positiveAction = onConfirmClick,
                negativeText = cancelText,
                negativeAction = onCancelClick,
                onDismiss = internalDismiss,
            )
        )
    }
}

/**
 * Follows the same key-driven flow as the report dialog, with delete texts and a close label on
 * the negative button.
 */
@Composable
fun VoteDeleteDialog(
    key: Long,
    onConfirmClick: () -> Unit,
    onCancelClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    var dialogState by remember {
        mutableStateOf<DialogStatus>(DialogStatus.Hidden)
    }

    val internalDismiss = remember {
        {
            dialogState = DialogStatus.Hidden
            onDismiss()
        }
    }

    val title = stringResource(R.string.vote_delete_dialog_title)
    val content = stringResource(R.string.vote_delete_dialog_description)
    val confirmText = stringResource(R.string.do_delete)
    val cancelText = stringResource(R.string.close)

    when (val status = dialogState) {
        is DialogStatus.Show -> {
            HDSDialog(dialogContent = status.content)
        }

        else -> Unit
    }

    LaunchedEffect(key) {
        dialogState = DialogStatus.Show(
            content = DialogContent.WithButtons(
                title = title,
                description = content,
                positiveText = confirmText,
                positiveAction = onConfirmClick,
                negativeText = cancelText,
                negativeAction = onCancelClick,
                onDismiss = internalDismiss,
            )
        )
    }
}

@Composable
fun VoteWriteConfirmDialog(
    show: Boolean,
    onConfirmClick: () -> Unit,
    onCancelClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    var dialogState by remember {
        mutableStateOf<DialogStatus>(DialogStatus.Hidden)
    }

    val internalDismiss = remember {
        {
            dialogState = DialogStatus.Hidden
            onDismiss()
        }
    }

    val content = stringResource(R.string.vote_write_confirm_message)
    val confirmText = stringResource(R.string.vote_write_confirm_ok)
    val cancelText = stringResource(R.string.vote_write_confirm_cancel)

    when (val status = dialogState) {
        is DialogStatus.Show -> {
            HDSDialog(dialogContent = status.content)
        }

        else -> Unit
    }

    // Keyed on show: true builds Confirm content with a message only, and false sets Hidden, so
    // the caller can close the dialog without the dismiss callback. Starting with false leaves it
    // hidden.
    LaunchedEffect(show) {
        dialogState = if (show) {
            DialogStatus.Show(
                content = DialogContent.Confirm(
                    message = content,
                    positiveText = confirmText,
                    positiveAction = onConfirmClick,
                    negativeText = cancelText,
                    negativeAction = onCancelClick,
                    onDismiss = internalDismiss,
                )
            )
        } else {
            DialogStatus.Hidden
        }
    }
}
