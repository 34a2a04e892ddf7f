/*
 * Shows a confirm dialog asking the user to write a review, with message and button texts from
 * string resources. The positive button calls onClickOk, the negative button calls onClickCancel,
 * and dismissing the dialog calls onDismiss.
 */
package kr.co.dralero.valrazo.presentation.review.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.res.StringRes
import kr.co.valrazo.designsystem.component.dialog.HDSDialog
import kr.co.valrazo.designsystem.component.dialog.DialogContent

@Composable
fun ReviewRequestDialog(
    onClickOk: () -> Unit,
    onClickCancel: () -> Unit,
    onDismiss: () -> Unit,
) {

    HDSDialog(dialogContent = DialogContent.Confirm(
        message = stringResource(StringRes.review_request_dialog_content),
        positiveText = stringResource(StringRes.write_review),
        positiveAction = onClickOk,
        negativeText = stringResource(StringRes.review_request_dialog_cancel),
        negativeAction = onClickCancel,
        onDismiss = onDismiss
    )
    )
}
