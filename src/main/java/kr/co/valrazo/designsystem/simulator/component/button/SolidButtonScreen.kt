/*
 * Builds a vertically scrolling showcase screen that renders HDSSolidButton in many combinations
 * of priority, size, state, icon placement and label length. SolidButtonScreen is the only public
 * entry point. It stacks the long-label section, then three size grids that differ only in the
 * IconChangeMode passed down (left icon, right icon, none), then the loading section. The private
 * helpers hold no state: every button is built from constants, apart from the size and icon values
 * that SolidButtonLayout passes into SolidLayout.
 */
package kr.co.valrazo.designsystem.simulator.component.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import component.ButtonPriority
import component.ButtonSize
import component.ButtonState
import component.IconChangeMode
import component.IconChangeMode.Left
import component.IconChangeMode.None
import component.IconChangeMode.Right
import kr.co.valrazo.designsystem.component.button.HDSSolidButton
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

@Composable
private fun LongTextLayout() {
    // Adds a fixed 4dp gap between every child, captions included, so the sample buttons need no
    // Spacer calls between them.
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(text = "주어진 영역 내에서 최대로 나온다")

        // These first three buttons have no width modifier, so each one's width is decided by
        // HDSSolidButton within the Column's bounds. Together they cover XS, S and M with both
        // priorities, both states and every icon mode.
        HDSSolidButton(
            priority = ButtonPriority.Primary,
            size = ButtonSize.XS,
            state = ButtonState.Enabled,
            text = "Button이 문구는 길어질 수 있습니다. 하지만 항상 1줄로 표기되고 ...으로 말줄임 처리됩니다."
        )
        HDSSolidButton(
            priority = ButtonPriority.Secondary,
            size = ButtonSize.S,
            state = ButtonState.Enabled,
            text = "Button이 문구는 길어질 수 있습니다. 하지만 항상 1줄로 표기되고 ...으로 말줄임 처리됩니다.",
            icon = Left(HdsIcon.GeneralIcon.Search)
        )
        HDSSolidButton(
            priority = ButtonPriority.Primary,
            size = ButtonSize.M,
            state = ButtonState.Disabled,
            text = "Button이 문구는 길어질 수 있습니다. 하지만 항상 1줄로 표기되고 ...으로 말줄임 처리됩니다.",
            icon = Right(HdsIcon.GeneralIcon.Search)
        )

        // The second caption starts the fixed-width group. Its three buttons pass
        // Modifier.width(200.dp), so the same long label is laid out against an exact 200dp
        // instead of the available width.
        Text(text = "고정 너비 안에서 최대로 나온다")
        HDSSolidButton(
            priority = ButtonPriority.Secondary,
            size = ButtonSize.L,
            state = ButtonState.Enabled,
            modifier = Modifier.width(200.dp),
            text = "Button이 문구는 길어질 수 있습니다. 하지만 항상 1줄로 표기되고 ...으로 말줄임 처리됩니다.",
        )
        HDSSolidButton(
            priority = ButtonPriority.Primary,
            size = ButtonSize.XL,
            state = ButtonState.Enabled,
            modifier = Modifier.width(200.dp),
            text = "Button이 문구는 길어질 수 있습니다. 하지만 항상 1줄로 표기되고 ...으로 말줄임 처리됩니다.",
            icon = Left(HdsIcon.GeneralIcon.Search)
        )
        // The XL size appears twice in this group: enabled Primary with a left icon, and disabled
        // Secondary with a right icon.
        HDSSolidButton(
            priority = ButtonPriority.Secondary,
            size = ButtonSize.XL,
            state = ButtonState.Disabled,
            modifier = Modifier.width(200.dp),
            text = "Button이 문구는 길어질 수 있습니다. 하지만 항상 1줄로 표기되고 ...으로 말줄임 처리됩니다.",
            icon = Right(HdsIcon.GeneralIcon.Search)
        )
    }
}

// Enabled buttons in the first row, disabled ones in the second, each as primary and secondary
@Composable
private fun SolidLayout(
    text: String,
    size: ButtonSize,
    icon: IconChangeMode
) {
    // A bare Modifier adds nothing; the two rows and the Spacer between them are stacked with no
    // arrangement spacing.
    Column(modifier = Modifier) {
        Row {
            HDSSolidButton(
                priority = ButtonPriority.Primary,
                size = size,
                state = ButtonState.Enabled,
                text = text,
                icon = icon,
            )
            // Modifier.size sets both width and height, so this Spacer gives an 8dp horizontal gap
            // between the Primary and Secondary buttons and also makes the row at least 8dp tall.
            Spacer(modifier = Modifier.size(8.dp))
            HDSSolidButton(
                priority = ButtonPriority.Secondary,
                size = size,
                state = ButtonState.Enabled,
                text = text,
                icon = icon,
            )
        }
        // A 4dp vertical gap, tighter than the 8dp horizontal one, separates the enabled row from
        // the disabled row.
        Spacer(modifier = Modifier.size(4.dp))
        Row {
            HDSSolidButton(
                priority = ButtonPriority.Primary,
                size = size,
                state = ButtonState.Disabled,
                text = text,
                icon = icon,
            )
            Spacer(modifier = Modifier.size(8.dp))
            HDSSolidButton(
                priority = ButtonPriority.Secondary,
                size = size,
                state = ButtonState.Disabled,
                text = text,
                icon = icon,
            )
        }
    }
}

@Composable
private fun SolidLoadingLayout() {
    // Shows one row per size, from XS to XL, each with a Primary and then a Secondary button in
    // the Loading state. No text or icon is passed, so those come from HDSSolidButton's parameter
    // defaults.
    Column {
        Row {
            HDSSolidButton(
                priority = ButtonPriority.Primary,
                size = ButtonSize.XS,
                state = ButtonState.Loading,
            )
            Spacer(modifier = Modifier.size(8.dp))
            HDSSolidButton(
                priority = ButtonPriority.Secondary,
                size = ButtonSize.XS,
                state = ButtonState.Loading,
            )
            // This trailing Spacer only adds 8dp of empty width after the second button. The Row
            // uses the default start alignment, so the buttons do not move.
            Spacer(modifier = Modifier.size(8.dp))
        }
        Spacer(modifier = Modifier.size(8.dp))
        Row {
            HDSSolidButton(
                priority = ButtonPriority.Primary,
                size = ButtonSize.S,
                state = ButtonState.Loading,
            )
            Spacer(modifier = Modifier.size(8.dp))
            HDSSolidButton(
                priority = ButtonPriority.Secondary,
                size = ButtonSize.S,
                state = ButtonState.Loading,
            )
            Spacer(modifier = Modifier.size(8.dp))
        }
        Spacer(modifier = Modifier.size(8.dp))
        Row {
            HDSSolidButton(
                priority = ButtonPriority.Primary,
                size = ButtonSize.M,
                state = ButtonState.Loading,
            )
            Spacer(modifier = Modifier.size(8.dp))
            HDSSolidButton(
                priority = ButtonPriority.Secondary,
                size = ButtonSize.M,
                state = ButtonState.Loading,
            )
            Spacer(modifier = Modifier.size(8.dp))
        }
        Spacer(modifier = Modifier.size(8.dp))
        Row {
            HDSSolidButton(
                priority = ButtonPriority.Primary,
                size = ButtonSize.L,
                state = ButtonState.Loading,
            )
            Spacer(modifier = Modifier.size(8.dp))
            HDSSolidButton(
                priority = ButtonPriority.Secondary,
                size = ButtonSize.L,
                state = ButtonState.Loading,
            )
            Spacer(modifier = Modifier.size(8.dp))
        }
        Spacer(modifier = Modifier.size(8.dp))
        Row {
            HDSSolidButton(
                priority = ButtonPriority.Primary,
                size = ButtonSize.XL,
                state = ButtonState.Loading,
            )
            Spacer(modifier = Modifier.size(8.dp))
            HDSSolidButton(
                priority = ButtonPriority.Secondary,
                size = ButtonSize.XL,
                state = ButtonState.Loading,
            )
            Spacer(modifier = Modifier.size(8.dp))
        }
        // The last Spacer leaves 8dp of space at the bottom, and that space sits at the very end
        // of the scrolling content.
        Spacer(modifier = Modifier.size(8.dp))
    }
}

@Composable
private fun SolidButtonLayout(
    icon: IconChangeMode
) {
    Column(
        modifier = Modifier
    ) {
        // The parent Column has no arrangement spacing, so this leading 8dp Spacer is what
        // separates each grid from the section rendered before it.
        Spacer(modifier = Modifier.size(8.dp))

        Text(text = "XS")
        // The label stays "Button" in every grid, so only the size and the icon mode passed in
        // change between rows.
        SolidLayout(text = "Button", size = ButtonSize.XS, icon = icon)
        Spacer(modifier = Modifier.size(8.dp))

        Text(text = "S")
        SolidLayout(text = "Button", size = ButtonSize.S, icon = icon)
        Spacer(modifier = Modifier.size(8.dp))

        Text(text = "M")
        SolidLayout(text = "Button", size = ButtonSize.M, icon = icon)
        Spacer(modifier = Modifier.size(8.dp))

        Text(text = "L")
        SolidLayout(text = "Button", size = ButtonSize.L, icon = icon)
        Spacer(modifier = Modifier.size(8.dp))

        Text(text = "XL")
        SolidLayout(text = "Button", size = ButtonSize.XL, icon = icon)
        Spacer(modifier = Modifier.size(8.dp))
    }
}

@Composable
fun SolidButtonScreen(modifier: Modifier) {
    // Modifier order matters here: the caller's modifier comes first, then fillMaxSize bounds the
    // viewport, then verticalScroll lets the content exceed that height. Padding comes after the
    // scroll, so it insets the scrolled content rather than the viewport.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(8.dp)
    ) {
        LongTextLayout()
        // The same Search icon is reused; Left and Right only change which side of the label it is
        // placed on.
        SolidButtonLayout(icon = Left(HdsIcon.GeneralIcon.Search))
        SolidButtonLayout(icon = Right(HdsIcon.GeneralIcon.Search))
        // None produces the text-only variant of the full size grid.
        SolidButtonLayout(icon = None)
        SolidLoadingLayout()
    }
}
