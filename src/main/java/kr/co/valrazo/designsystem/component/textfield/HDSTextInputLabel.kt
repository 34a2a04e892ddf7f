/*
 * Draws a text-input label as one top-aligned row: an icon only when the type is Icon, then the
 * title, then a red-free asterisk marker only when requirement is true. Title and asterisk colors
 * are both looked up by EnabledState from one TextInputLabelColors instance. The preview stacks
 * the tint, requirement, disabled and multiline combinations.
 */
package kr.co.valrazo.designsystem.component.textfield

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import color.Primary
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import inputstate.EnabledState
import textinput.TextInputLabelType
import app.typography.TypographyTokens
import app.typography.toTextStyle

@Composable
fun HDSTextInputLabel(
    text: String,
    modifier: Modifier = Modifier,
    type: TextInputLabelType = TextInputLabelType.Empty,
    state: EnabledState = EnabledState.Enabled,
    requirement: Boolean = false,
) {
    // Built on each call; title and asterisk colors are both taken from this one instance by
    // state.
    val colors = TextInputLabelColors()
    // Top alignment keeps the icon and asterisk level with the first line when the title wraps
    // over several lines.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top
    ) {
        // icon slot
        if (type is TextInputLabelType.Icon) {
            // Size is applied before padding, so the 4dp end gap comes out of the 20dp box and the
            // image itself gets 16dp of width; a null tint adds no color filter.
            Image(
                modifier = Modifier.size(20.dp).padding(end = 4.dp),
                painter = type.icon.painterResource(),
                contentDescription = "icon",
                colorFilter = type.tint?.let { ColorFilter.tint(it) }
            )
        }

        // title
        Text(
            text = text,
            style = TypographyTokens.body.toTextStyle(colors.getTitleColor(state))
        )

        // requirement
        if (requirement) {
            // Uses the smaller caption style with its own requirement color, set 4dp after the
            // title.
            Text(
                text = "*",
                modifier = Modifier.padding(start = 4.dp),
                style = TypographyTokens.caption.toTextStyle(colors.getRequirementColor(state))
            )
        }
    }
}


/**
 * Shows each label combination in one column, 8dp apart.
 */
@Composable
fun PreviewTextInputLabel() {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        HDSTextInputLabel(
            text = "타이틀",
            type = TextInputLabelType.Icon(icon = HdsIcon.GeneralIcon.SmileFill, tint = Primary),
            requirement = true
        )

        HDSTextInputLabel(
            text = "타이틀",
            type = TextInputLabelType.Icon(icon = HdsIcon.SelectionIcon.CheckboxSelected)
        )

        HDSTextInputLabel(
            text = "타이틀",
            requirement = true
        )

        HDSTextInputLabel(
            text = "타이틀"
        )

        HDSTextInputLabel(
            text = "타이틀",
            state = EnabledState.Disabled,
            requirement = true
        )

        HDSTextInputLabel(
            text = "타이틀",
            state = EnabledState.Disabled
        )

        // Embedded line breaks make the title wrap, showing the icon and asterisk held at the top.
        HDSTextInputLabel(
            text = "텍스트\n길어질경우 대비해서\n위쪽 정렬이 맞습니다",
            requirement = true,
            type = TextInputLabelType.Icon(
                icon = HdsIcon.HealthIcon.FunctionalWrinkle
            )
        )
    }
}
