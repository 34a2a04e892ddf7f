package kr.co.dralero.valrazo.presentation.review.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.res.StringRes
import kr.co.valrazo.designsystem.component.dialog.HDSDialog
import kr.co.valrazo.designsystem.component.dialog.HDSDialogConfig

/**
 * Tapping outside the buttons calls onDismiss, kept apart from onClickCancel so the caller can
 * tell a dismissal from an explicit cancel.
 */
@Composable
fun ReviewRequestDialog(
    onClickOk: () -> Unit,
    onClickCancel: () -> Unit,
    onDismiss: () -> Unit,
) {

    HDSDialog(data = HDSDialogConfig.ButtonsConfig(
        titleText = stringResource(StringRes.review_request_dialog_content),
        positiveText = stringResource(StringRes.write_review),
        onClickPositive = onClickOk,
        negativeText = stringResource(StringRes.review_request_dialog_cancel),
        onClickNegative = onClickCancel,
        onClickAnyArea = onDismiss
    )
    )
}
