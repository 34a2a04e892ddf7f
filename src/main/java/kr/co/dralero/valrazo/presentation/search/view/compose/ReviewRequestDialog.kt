package kr.co.dralero.valrazo.presentation.search.view.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kr.co.dralero.valrazo.R
import kr.co.valrazo.designsystem.component.dialog.DesignDialog
import kr.co.valrazo.designsystem.component.dialog.DialogData

@Composable
fun ReviewRequestDialog(
    onClickOk: () -> Unit,
    onClickCancel: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Cancel and dismiss stay separate callbacks: onDismiss goes to DesignDialog as dismissDialog,
    // apart from clickNo, so callers can react to each differently.
    DesignDialog(
        data = DialogData.TwoButton(
            contentText = stringResource(R.string.review_request_dialog_content),
            yesText = stringResource(R.string.write_review),
            clickYes = onClickOk,
            noText = stringResource(R.string.review_request_dialog_cancel),
            clickNo = onClickCancel,
            dismissDialog = onDismiss,
        )
    )
}
