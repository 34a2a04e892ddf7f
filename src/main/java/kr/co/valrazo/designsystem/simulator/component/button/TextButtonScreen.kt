/*
 * Renders a scrolling simulator page of HDSTextButton variants. TextButtonScreen first shows
 * LongTextLayout, which pairs long labels with unconstrained and fixed widths. It then calls
 * TextButtonLayout once each for a left Search icon, a right Search icon and no icon. Each
 * TextButtonLayout draws an S grid and an M grid through TextLayout, and each grid crosses
 * Primary/Secondary priority with Enabled/Disabled state. Nothing holds state, and every button's
 * click handler is either a no-op or left out.
 */
package kr.co.valrazo.designsystem.simulator.component.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import component.ButtonPriority
import component.ButtonState
import component.ComponentSize
import component.IconChangeTarget
import component.IconChangeTarget.Left
import component.IconChangeTarget.None
import component.IconChangeTarget.Right
import kr.co.valrazo.designsystem.component.button.HDSTextButton
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

@Composable
fun TextButtonScreen(modifier: Modifier) {
    // The caller's modifier comes first. Padding is applied after verticalScroll, so the 8dp inset
    // sits inside the scrolled content and scrolls with it rather than framing the viewport.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(8.dp),
    ) {
        LongTextLayout()
        // Each call makes one full S-plus-M block, so the same icon value appears on eight
        // buttons: 2 sizes × 2 priorities × 2 states.
        TextButtonLayout(Left(HdsIcon.GeneralIcon.Search))
        TextButtonLayout(Right(HdsIcon.GeneralIcon.Search))
        TextButtonLayout(None)
    }
}

@Composable
private fun LongTextLayout() {
    // spacedBy puts 4dp between every child, including the two caption Texts, so the captions need
    // no spacers of their own.
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text("주어진 영역 내에서 최대로 나온다")
        // These first three buttons have no width modifier, so their width is bounded only by the
        // constraints passed down from the screen column.
        HDSTextButton(
            text = "Button이 문구는 길어질 수 있습니다. 하지만 항상 1줄로 표기되고 ...으로 말줄임 처리됩니다.",
            priority = ButtonPriority.Primary,
            size = ComponentSize.S,
            state = ButtonState.Enabled,
        )

        // Across each group of three, priority, state and icon side vary, so every combination
        // shown here also gets a long-label case.
        HDSTextButton(
            text = "Button이 문구는 길어질 수 있습니다. 하지만 항상 1줄로 표기되고 ...으로 말줄임 처리됩니다.",
            priority = ButtonPriority.Secondary,
            size = ComponentSize.S,
            state = ButtonState.Enabled,
            icon = Left(HdsIcon.GeneralIcon.Search),
        )

        HDSTextButton(
            text = "Button이 문구는 길어질 수 있습니다. 하지만 항상 1줄로 표기되고 ...으로 말줄임 처리됩니다.",
            priority = ButtonPriority.Primary,
            size = ComponentSize.S,
            state = ButtonState.Disabled,
            icon = Right(HdsIcon.GeneralIcon.Search),
        )

        Text("고정 너비 안에서 최대로 나온다")
        // This second group is pinned to 200dp and uses size M, in contrast with the size S group
        // above.
        HDSTextButton(
            text = "Button이 문구는 길어질 수 있습니다. 하지만 항상 1줄로 표기되고 ...으로 말줄임 처리됩니다.",
            priority = ButtonPriority.Secondary,
            size = ComponentSize.M,
            state = ButtonState.Enabled,
            modifier = Modifier.width(200.dp),
        )

        HDSTextButton(
            text = "Button이 문구는 길어질 수 있습니다. 하지만 항상 1줄로 표기되고 ...으로 말줄임 처리됩니다.",
            priority = ButtonPriority.Primary,
            size = ComponentSize.M,
            state = ButtonState.Enabled,
            modifier = Modifier.width(200.dp),
            icon = Left(HdsIcon.GeneralIcon.Search),
        )

        HDSTextButton(
            text = "Button이 문구는 길어질 수 있습니다. 하지만 항상 1줄로 표기되고 ...으로 말줄임 처리됩니다.",
            priority = ButtonPriority.Secondary,
            size = ComponentSize.M,
            state = ButtonState.Disabled,
            modifier = Modifier.width(200.dp),
            icon = Right(HdsIcon.GeneralIcon.Search),
        )
    }
}

@Composable
private fun TextButtonLayout(icon: IconChangeTarget) {
    Column {
        // Spacers of 8dp come before, between and after the S and M sections, so adjacent
        // TextButtonLayout blocks end up 16dp apart.
        Spacer(modifier = Modifier.height(8.dp))

        Text("S")
        TextLayout("Button", ComponentSize.S, icon)

        Spacer(modifier = Modifier.height(8.dp))

        Text("M")
        TextLayout("Button", ComponentSize.M, icon)

        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
private fun TextLayout(text: String, size: ComponentSize, icon: IconChangeTarget) {
    // Two rows make a 2×2 grid: enabled on top, disabled below, with Primary to the left of
    // Secondary in each row.
    Column {

        // Enabled buttons
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {

            // onClick is passed as an empty lambda here, while the LongTextLayout buttons leave it
            // out entirely.
            HDSTextButton(
                text = text,
                priority = ButtonPriority.Primary,
                size = size,
                state = ButtonState.Enabled,
                icon = icon,
                onClick = {},
            )

            HDSTextButton(
                text = text,
                priority = ButtonPriority.Secondary,
                size = size,
                state = ButtonState.Enabled,
                icon = icon,
                onClick = {},
            )
        }

        // The rows are 4dp apart vertically, tighter than the 8dp horizontal gap between buttons
        // within a row.
        Spacer(modifier = Modifier.height(4.dp))

        // Disabled buttons
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {

            HDSTextButton(
                text = text,
                priority = ButtonPriority.Primary,
                size = size,
                state = ButtonState.Disabled,
                icon = icon,
                onClick = {},
            )

            HDSTextButton(
                text = text,
                priority = ButtonPriority.Secondary,
                size = size,
                state = ButtonState.Disabled,
                icon = icon,
                onClick = {},
            )
        }
    }
}
