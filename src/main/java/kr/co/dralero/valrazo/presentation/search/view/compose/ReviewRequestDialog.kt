package kr.co.dralero.valrazo.presentation.search.view.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kr.co.dralero.valrazo.R
import kr.co.valrazo.designsystem.component.dialog.HDSDialog

@Composable
fun ReviewRequestDialog(
    onClickOk: () -> Unit,
    onClickCancel: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Cancel and dismiss stay separate callbacks: onDismiss goes to HDSDialog as onDismiss,
    // apart from onCancelClick, so callers can react to each differently.
    HDSDialog(
        show = true,
        content = stringResource(R.string.review_request_dialog_content),
        confirmText = stringResource(R.string.write_review),
        onConfirmClick = onClickOk,
        cancelText = stringResource(R.string.review_request_dialog_cancel),
        onCancelClick = onClickCancel,
        onDismiss = onDismiss,
    )
}
