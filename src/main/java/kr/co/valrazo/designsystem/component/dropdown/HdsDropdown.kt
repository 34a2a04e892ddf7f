package kr.co.valrazo.designsystem.component.dropdown

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.typography.toTextStyle
import dropdown.DropdownHelpText
import dropdown.DropdownTitle
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState
import kr.co.valrazo.designsystem.template.bottomSheet.HDSBottomSheet
import state.DropdownState

private val FieldShape = RoundedCornerShape(4.dp)

/**
 * A dropdown field: optional title, a bordered box with the value (or the placeholder while the
 * value is empty) and a fold arrow, and an optional help text. Colours follow the state; the help
 * text takes the state's help colour only when displayError is set. A DISABLED field ignores taps.
 */
@Composable
fun HdsDropdownField(
    value: String,
    state: DropdownState,
    modifier: Modifier = Modifier,
    title: DropdownTitle = DropdownTitle.None,
    showDropIcon: Boolean = true,
    placeholder: String = "",
    displayError: Boolean = false,
    helpText: DropdownHelpText = DropdownHelpText.None,
    colors: HDSDropdownColors = HDSDropdownColors(),
    typographies: HDSDropdownTypographies = HDSDropdownTypographies(),
    onClick: () -> Unit = {},
) {
    Column(modifier = modifier) {
        if (title is DropdownTitle.Text) {
            Text(
                text = title.text,
                modifier = Modifier.padding(bottom = 8.dp),
                style = typographies.textTypographyToken.toTextStyle(),
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, colors.borderColor(state), FieldShape)
                .background(colors.backgroundColor(state), FieldShape)
                .clickable(enabled = state != DropdownState.DISABLED, onClick = onClick)
                .padding(horizontal = 12.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = value.ifEmpty { placeholder },
                modifier = Modifier.weight(1f),
                style = typographies.textTypographyToken.toTextStyle(colors.textColor(state, value)),
                maxLines = 1,
            )
            if (showDropIcon) {
                Icon(
                    painter = painterResource(HdsIcon.GeneralIcon.ArrowDownFill.iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = colors.foldColor(state),
                )
            }
        }

        if (helpText is DropdownHelpText.Text) {
            Text(
                text = helpText.text,
                modifier = Modifier.padding(top = 4.dp),
                style = typographies.helpTextTypography.toTextStyle(
                    if (displayError) colors.helpTextColor(state) else colors.defaultHelpTextColor
                ),
            )
        }
    }
}

/**
 * A dropdown field that opens a bottom sheet with the options; the sheet carries the field's
 * title. The caller picks a value in bottomSheetContent and hides the sheet through
 * bottomSheetState. The help text shows as an error in the ERROR state.
 */
@Composable
fun HdsDropdownWithBottomSheetTitle(
    value: String,
    state: DropdownState,
    bottomSheetState: BottomSheetState,
    modifier: Modifier = Modifier,
    title: DropdownTitle = DropdownTitle.None,
    showDropIcon: Boolean = true,
    placeholder: String = "",
    helpText: DropdownHelpText = DropdownHelpText.None,
    bottomSheetContent: @Composable ColumnScope.() -> Unit,
) {
    HdsDropdownField(
        value = value,
        state = state,
        modifier = modifier,
        title = title,
        showDropIcon = showDropIcon,
        placeholder = placeholder,
        displayError = state == DropdownState.ERROR,
        helpText = helpText,
        onClick = { bottomSheetState.show() },
    )

    HDSBottomSheet(
        title = (title as? DropdownTitle.Text)?.text.orEmpty(),
        state = bottomSheetState,
        content = bottomSheetContent,
    )
}
