package kr.co.valrazo.designsystem.component.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * What one HDSDialog shows: a titled dialog with a description and two buttons, or a confirm
 * dialog with a message only, or a titled dialog with one button. The positive button confirms, the
 * negative one cancels.
 */
sealed class DialogContent {
    abstract val onDismiss: () -> Unit

    data class WithButtons(
        val title: String,
        val description: String,
        val positiveText: String,
        val positiveAction: () -> Unit,
        val negativeText: String,
        val negativeAction: () -> Unit,
        override val onDismiss: () -> Unit,
    ) : DialogContent()

    data class Confirm(
        val message: String,
        val positiveText: String,
        val positiveAction: () -> Unit,
        val negativeText: String,
        val negativeAction: () -> Unit,
        override val onDismiss: () -> Unit,
    ) : DialogContent()

    data class Single(
        val title: String,
        val description: String,
        val button: String,
        val onClick: () -> Unit,
        override val onDismiss: () -> Unit,
    ) : DialogContent()
}

/**
 * Shows [dialogContent] as an HDSDialog that is up for as long as the caller keeps drawing it.
 */
@Composable
fun HDSDialog(
    modifier: Modifier = Modifier,
    dialogContent: DialogContent,
) {
    when (dialogContent) {
        is DialogContent.WithButtons -> HDSDialog(
            modifier = modifier,
            show = true,
            title = dialogContent.title,
            content = dialogContent.description,
            confirmText = dialogContent.positiveText,
            onConfirmClick = dialogContent.positiveAction,
            cancelText = dialogContent.negativeText,
            onCancelClick = dialogContent.negativeAction,
            onDismiss = dialogContent.onDismiss,
        )

        is DialogContent.Confirm -> HDSDialog(
            modifier = modifier,
            show = true,
            content = dialogContent.message,
            confirmText = dialogContent.positiveText,
            onConfirmClick = dialogContent.positiveAction,
            cancelText = dialogContent.negativeText,
            onCancelClick = dialogContent.negativeAction,
            onDismiss = dialogContent.onDismiss,
        )

        is DialogContent.Single -> HDSDialog(
            modifier = modifier,
            show = true,
            title = dialogContent.title,
            content = dialogContent.description,
            confirmText = dialogContent.button,
            onConfirmClick = dialogContent.onClick,
            onDismiss = dialogContent.onDismiss,
        )
    }
}
