/*
 * Shows design-system dialogs for review writing: a duplicated-review alert, a prompt to load a
 * saved draft, and a prompt to save a draft. Each composable remembers the last key it handled and
 * a DialogStatus. When the incoming key differs from the stored one, it builds fresh content and
 * switches the status to Show. HDSDialog is drawn only while the status is Show, and dismissing
 * sets it back to Hidden. A repeated key therefore never reopens a closed dialog.
 */
package kr.co.dralero.valrazo.presentation.review.view.write

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import kr.co.valrazo.designsystem.component.dialog.HDSDialog
import kr.co.valrazo.designsystem.component.dialog.DialogContent
import kr.co.valrazo.designsystem.component.dialog.DialogStatus
import app.res.StringRes

@Composable
fun ShowAlertDuplicatedReview(
    key: Long,
    message: String,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Starts at 0, so a key of 0 never shows the dialog; for keys 0, 5, 5, 6 it appears on 5 and
    // again on 6 only.
    var lastReviewId by remember { mutableLongStateOf(0) }
    var dialogState by remember { mutableStateOf<DialogStatus>(DialogStatus.Hidden) }
    // Remembered without keys, so the same lambda instance is handed to the dialog on every
    // recomposition; it notifies the caller before hiding.
    val dismissDialog = remember {
        {
            onDismiss()
            dialogState = DialogStatus.Hidden
        }
    }

    // The dialog is shown again only when a new key arrives
    if (key != lastReviewId) {
        lastReviewId = key
        // The strings and callbacks are captured here only when a new key arrives, and this stored
        // content is reused until the next key.
        dialogState = DialogStatus.Show(
            DialogContent.Single(
                title = stringResource(id = StringRes.review_write_duplicated_review_title),
                description = message,
                button = stringResource(id = StringRes.dialog_positive),
                onClick = onClick,
                onDismiss = dismissDialog
            )
        )
    }

    // An explicit cast is needed because a delegated var cannot be smart-cast after the is check.
    if (dialogState is DialogStatus.Show) {
        HDSDialog(
            dialogContent = (dialogState as DialogStatus.Show).content
        )
    }
}

@Composable
fun ShowAlertLoadReviewDraftConfirm(
    key: Long,
    productName: String,
    onConfirmClick: () -> Unit,
    onCancelClick: () -> Unit,
    onDismiss: () -> Unit
) {
    var lastDraftId by remember { mutableLongStateOf(0) }
    var dialogState by remember { mutableStateOf<DialogStatus>(DialogStatus.Hidden) }
    val dismissDialog = remember {
        {
            // Here the dialog hides before onDismiss runs, the reverse of the order in the
            // duplicated-review alert.
            dialogState = DialogStatus.Hidden
            onDismiss()
        }
    }

    // Resolved on each composition with productName as the format argument, but it is copied into
    // the dialog only when the key changes.
    val title = stringResource(
        id = StringRes.review_write_confirm_review_draft_title,
        productName
    )
    if (key != lastDraftId) {
        lastDraftId = key
        dialogState = DialogStatus.Show(
            DialogContent.WithButtons(
                title = title,
                description = stringResource(id = StringRes.review_write_confirm_review_draft_description),
                positiveText = stringResource(id = StringRes.review_write_confirm_review_draft_confirm),
                positiveAction = onConfirmClick,
                negativeText = stringResource(id = StringRes.dialog_negative),
                negativeAction = onCancelClick,
                onDismiss = dismissDialog,
            )
        )
    }

    if (dialogState is DialogStatus.Show) {
        HDSDialog(
            dialogContent = (dialogState as DialogStatus.Show).content
        )
    }
}

@Composable
fun ShowAlertSaveDraft(
    key: Long,
    onConfirmClick: () -> Unit = {}
) {
    var lastDraftId by remember { mutableLongStateOf(0) }
    var dialogState by remember { mutableStateOf<DialogStatus>(DialogStatus.Hidden) }

    // Dismissal only hides the dialog; this composable exposes no dismiss callback to its caller.
    val dismissDialog = remember {
        {

            dialogState = DialogStatus.Hidden
        }
    }
    // The negative button gets a remembered no-op, so no caller code reacts to choosing it.
    val cancelClick = remember { {} }

    if (key != lastDraftId) {
        lastDraftId = key
        dialogState = DialogStatus.Show(
            DialogContent.WithButtons(
                title = stringResource(StringRes.review_save_draft_title),
                description = stringResource(StringRes.review_save_draft_content),
                positiveText = stringResource(StringRes.review_write_draft_save_yes),
                positiveAction = onConfirmClick,
                negativeText = stringResource(StringRes.review_write_draft_save_no),
                negativeAction = cancelClick,
                onDismiss = dismissDialog
            )
        )
    }

    if (dialogState is DialogStatus.Show) {
        HDSDialog(
            dialogContent = (dialogState as DialogStatus.Show).content
        )
    }
}
