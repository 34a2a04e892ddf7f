package kr.co.valrazo.designsystem.component.dialog

/**
 * Everything one HDSDialog shows, in one value: whether it is up, the optional title, the body
 * text, the confirm button and the optional cancel button, and what a dismissal does.
 */
data class HDSDialogType(
    val show: Boolean,
    val title: String? = null,
    val content: String,
    val confirmText: String,
    val onConfirmClick: () -> Unit = {},
    val cancelText: String? = null,
    val onCancelClick: () -> Unit = {},
    val onDismiss: () -> Unit,
)
