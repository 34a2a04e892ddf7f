/*
 * Renders a scrollable gallery of icon buttons for comparing how they look. IconButtonScreen calls
 * IconButtonLayout once for each of three button types, all with the same search icon.
 * IconButtonLayout writes a heading for the type, then for each size from XS to XL a size label
 * and one IconLayout row. Each row shows four HDSIconButton variants: primary and secondary
 * priority, each in its default and disabled state. Values flow one way from fixed arguments
 * downward, and the only state kept is the scroll position.
 */
package kr.co.valrazo.designsystem.simulator.component.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import component.ButtonSize
import component.ButtonState
import app.model.layout.ButtonStyle
import component.ButtonType
import component.IconChange
import kr.co.valrazo.designsystem.component.button.HDSIconButton
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import app.typography.TypographyTokens
import app.typography.toTextStyle

@Composable
fun IconButtonScreen(
    modifier: Modifier,
) {
    // verticalScroll comes before padding, so the 8dp padding sits inside the scrolled content and
    // moves with it rather than staying fixed at the edges.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(8.dp),
    ) {
        // These three calls differ only in ButtonType, so rows with the same size can be compared
        // directly across types.
        IconButtonLayout(
            type = ButtonType.SolidButton,
            iconChange = IconChange(HdsIcon.GeneralIcon.Search),
        )

        IconButtonLayout(
            type = ButtonType.LineButton,
            iconChange = IconChange(HdsIcon.GeneralIcon.Search),
        )

        IconButtonLayout(
            type = ButtonType.ContainerIconButton,
            iconChange = IconChange(HdsIcon.GeneralIcon.Search),
        )
    }
}

/**
 * Adds its children with no wrapping layout, so they are placed straight into the caller's Column.
 * Called from a Row or Box, the headings and rows would be laid out differently.
 */
@Composable
private fun IconButtonLayout(
    type: ButtonType,
    iconChange: IconChange,
) {
    Spacer(Modifier.size(24.dp))
    // The heading is the enum constant's name, for example SolidButton, in the p11 typography
    // style. The size labels below use the default text style.
    Text(
        text = type.name,
        style = TypographyTokens.p11.toTextStyle(),
    )
    Spacer(Modifier.size(8.dp))
    Text(
        text = "XS",
    )
    IconLayout(
        type = type,
        size = ButtonSize.XS,
        iconChange = iconChange,
    )
    Spacer(Modifier.size(8.dp))
    Text(text = "S")
    IconLayout(
        type = type,
        size = ButtonSize.S,
        iconChange = iconChange,
    )
    Spacer(Modifier.size(8.dp))
    Text(text = "M")
    IconLayout(
        type = type,
        size = ButtonSize.M,
        iconChange = iconChange,
    )
    Spacer(Modifier.size(8.dp))
    Text(text = "L")
    IconLayout(
        type = type,
        size = ButtonSize.L,
        iconChange = iconChange,
    )
    Spacer(Modifier.size(8.dp))
    Text(text = "XL")
    IconLayout(
        type = type,
        size = ButtonSize.XL,
        iconChange = iconChange,
    )
    // This trailing 8dp spacer plus the next type's 24dp leading spacer gives 32dp between type
    // sections.
    Spacer(Modifier.size(8.dp))
}

/**
 * All four buttons share type, size and icon, so only priority and state vary across the row.
 */
@Composable
private fun IconLayout(
    type: ButtonType,
    size: ButtonSize,
    iconChange: IconChange,
) = Row(
    horizontalArrangement = Arrangement.spacedBy(space = 4.dp),
) {
    // No state is passed here or to the third button, so they show HDSIconButton's default state
    // beside the explicit Disabled ones.
    HDSIconButton(
        type = type,
        priority = ButtonStyle.Primary,
        size = size,
        iconChange = iconChange,
        onClick = {},
    )

    HDSIconButton(
        type = type,
        priority = ButtonStyle.Primary,
        size = size,
        iconChange = iconChange,
        state = ButtonState.Disabled,
        onClick = {},
    )

    // The 12dp start padding adds to the 4dp arrangement gap, making a 16dp gap between the
    // primary pair and the secondary pair.
    HDSIconButton(
        type = type,
        priority = ButtonStyle.Secondary,
        size = size,
        iconChange = iconChange,
        modifier = Modifier.padding(start = 12.dp),
        onClick = {},
    )

    HDSIconButton(
        type = type,
        priority = ButtonStyle.Secondary,
        size = size,
        iconChange = iconChange,
        state = ButtonState.Disabled,
        onClick = {},
    )
}
