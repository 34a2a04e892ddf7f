/*
 * Renders a tappable on/off button whose arrangement depends on the ButtonContentLayout variant.
 * Bottom builds a fixed square Column and Right builds a Row whose width follows its content at a
 * fixed height. Both branches build the default colors, sizes and typographies and hand them to
 * the private Contents, which draws a tinted icon followed by a one-line label. Colors follow the
 * SelectionState, while dimensions and text style follow the layout variant.
 */
package kr.co.valrazo.designsystem.component.button

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import component.ButtonContentLayout
import component.SelectionState
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import app.typography.toTextStyle

@Composable
fun HDSOnOffButton(
    text: ButtonContentLayout,
    state: SelectionState,
    icon: HdsIcon,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The style holders are created with their defaults on every call, so callers cannot replace
    // them through this function's parameters.
    val colors = HDSOnOffButtonColors()
    val sizes = HDSOnOffButtonSizes()
    val typographies = HDSOnOffButtonTypographies()
    // Bottom stacks the icon above the label, Right places them side by side.
    when(text) {
        is ButtonContentLayout.Bottom -> {
            // The size modifier uses the height value for both dimensions, so by default the
            // Bottom button is a 52 by 52 dp square. The 5 dp inner padding leaves 42 dp for the
            // 24 dp icon and the label.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = modifier
                    .size(sizes.heightFor(text))
                    .background(colors.getBackgroundColor(state), RoundedCornerShape(sizes.radiusFor(text)))
                    .clickable(onClick = onClick)
                    .padding(5.dp)
            ) {
                // The shared helper emits the icon and then the label, and the Column stacks them
                // vertically.
                Contents(text, state, icon, colors, sizes, typographies)
            }
        }
        is ButtonContentLayout.Right -> {
            // Width wraps the icon, the 4 dp gap and the label, plus 10 dp of padding on each
            // side. The fixed 44 dp height minus 20 dp of padding leaves exactly 24 dp, which
            // matches the default icon size.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
                modifier = modifier
                    .wrapContentWidth()
                    .height(sizes.heightFor(text))
                    .background(colors.getBackgroundColor(state), RoundedCornerShape(sizes.radiusFor(text)))
                    .clickable(onClick = onClick)
                    .padding(10.dp)
            ) {
                Contents(text, state, icon, colors, sizes, typographies)
            }
        }
    }
}

/**
 * Emits its children without a layout of its own, so the calling Column or Row decides whether the
 * icon sits above the label or beside it.
 */
@Composable
private fun Contents(
    text: ButtonContentLayout,
    state: SelectionState,
    icon: HdsIcon,
    colors: HDSOnOffButtonColors,
    sizes: HDSOnOffButtonSizes,
    typographies: HDSOnOffButtonTypographies,
) {
    // The content description is null, so accessibility services do not announce the icon. Its
    // tint is chosen from the selection state.
    Image(
        painter = icon.painterResource(),
        modifier = Modifier.size(sizes.iconSizeFor(text)),
        colorFilter = ColorFilter.tint(colors.getIconTintColor(state)),
        contentDescription = null
    )
    // Long labels are cut to one line with an ellipsis rather than growing the fixed-height
    // button.
    Text(
        text = text.label(),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = typographies.typographyFor(text).toTextStyle(colors.getTextColor(state))
    )
}
