/*
 * Shows a modal confirm dialog built on Compose's Dialog. The HDSDialogType overload unpacks its
 * fields into the parameter overload. That overload composes a Dialog only while show is true,
 * sets the window dim, and renders HDSDialogContent. HDSDialogContent lays out a fixed-width card
 * with an optional title, the body text and a button row. Every button calls onDismiss before its
 * own callback, so the caller's show flag is the single source of visibility.
 */
package kr.co.valrazo.designsystem.component.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import component.ButtonPriority
import component.ButtonSize
import component.LineButtonState
import component.ButtonState
import app.ui.palette.ValrazoColors
import app.ui.palette.TextColors
import kr.co.valrazo.designsystem.component.button.HDSLineButton
import kr.co.valrazo.designsystem.component.button.HDSSolidButton
import kr.co.valrazo.designsystem.component.title.HDSTitle
import app.model.size.GarmentSize
import app.typography.TypographyTokens
import app.typography.toTextStyle

@Composable
fun HDSDialog(
    modifier: Modifier = Modifier,
    type: HDSDialogType,
) {
    // with(type) lets show, title and the callbacks resolve to the properties of type; only
    // modifier is passed from the outer scope.
    with(type) {
        HDSDialog(
            modifier = modifier,
            show = show,
            title = title,
            content = content,
            confirmText = confirmText,
            onConfirmClick = onConfirmClick,
            cancelText = cancelText,
            onCancelClick = onCancelClick,
            onDismiss = onDismiss,
        )
    }
}

@Composable
fun HDSDialog(
    modifier: Modifier = Modifier,
    show: Boolean,
    title: String? = null,
    content: String,
    confirmText: String,
    onConfirmClick: () -> Unit = {},
    cancelText: String? = null,
    onCancelClick: () -> Unit = {},
    onDismiss: () -> Unit,
) {
    // While show is false nothing is composed. The dialog stays on screen until the caller sets
    // show to false, and onDismiss is the only signal this code sends back.
    if (show) {
        // Taps outside the card are ignored because dismissOnClickOutside is false. The back key
        // still reaches onDismissRequest under the library's default dismissOnBackPress.
        Dialog(
            onDismissRequest = { onDismiss() },
            properties = DialogProperties(
                dismissOnClickOutside = false,
            )
        ) {
            // This call has to stay inside the Dialog content lambda, because only there is
            // LocalView's parent the dialog's window provider.
            setDimColor() /* sets the dim for the dialog */
            HDSDialogContent(
                title = title,
                content = content,
                cancelText = cancelText,
                confirmText = confirmText,
                onDismiss = onDismiss,
                onCancelClick = onCancelClick,
                onConfirmClick = onConfirmClick
            )
        }
    }
}

@Composable
fun HDSDialogContent(
    title: String? = null,
    content: String,
    cancelText: String? = null,
    onDismiss: () -> Unit,
    onCancelClick: () -> Unit = {},
    confirmText: String,
    onConfirmClick: () -> Unit = {},
) {
    // Horizontal padding is zero so the title's background can span the full 300dp. The body and
    // buttons get their 20dp inset from the inner Column instead.
    Column(
        modifier = Modifier
            .width(300.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(
                start = 0.dp,
                top = 20.dp,
                end = 0.dp,
                bottom = 16.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With a null title, neither the title nor its 8dp spacer is drawn, and the body starts
        // right below the 20dp top padding.
        title?.let {
            HDSTitle(
                title = title,
                titleSize = GarmentSize.S,
                modifier = Modifier
                    .background(ValrazoColors.titleBackgroundColor())
            )

            Spacer(modifier = Modifier.height(8.dp))
        }

        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = content,
                style = TypographyTokens.body01Regular
                    .toTextStyle(TextColors.g01)
            )

            Spacer(modifier = Modifier.height(20.dp))

            // Both buttons have weight 1f, so with a cancel button each takes (300 - 40 - 8) / 2 =
            // 126dp. Without one, the confirm button fills the whole 260dp row.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                cancelText?.let {
                    HDSLineButton(
                        modifier = Modifier
                            .weight(weight = 1f)
                            .height(44.dp),
                        priority = ButtonPriority.Primary,
                        size = ButtonSize.M,
                        state = LineButtonState.Enabled,
                        text = cancelText,
                        onClick = {
                            onDismiss()
                            onCancelClick()
                        }
                    )

                    Spacer(modifier = Modifier.width(8.dp))
                }

                HDSSolidButton(
                    modifier = Modifier
                        .weight(weight = 1f)
                        .height(44.dp),
                    priority = ButtonPriority.Primary,
                    size = ButtonSize.M,
                    state = ButtonState.Enabled,
                    text = confirmText,
                    onClick = {
                        onDismiss()
                        onConfirmClick()
                    }
                )
            }
        }
    }
}

@Composable
private fun setDimColor() {
    val view = LocalView.current
    val dialogWindowProvider = view.parent as DialogWindowProvider

    dialogWindowProvider.window.setDimAmount(0.4f) // 40% 디밍효과 적용
}

@Composable
fun setHDSDialogDimColor() {
    setDimColor()
}
