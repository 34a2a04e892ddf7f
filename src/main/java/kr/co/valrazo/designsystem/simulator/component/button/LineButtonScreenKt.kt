/*
 * Builds a scrollable simulator screen that lays out HDSLineButton across ButtonPriority Primary
 * and Secondary, sizes XS through XL, the Enabled, Disabled and Loading states, and left, right or
 * no icon. LineButtonScreen stacks its sections in a fixed order: long-label samples, three passes
 * of LineButtonLayout with a different IconChangeSetting each, then the loading rows.
 * LineButtonLayout spreads one icon setting over the five sizes through LineLayout, which draws a
 * two-by-two grid of priority and enabled state. The only state held here is the scroll position
 * owned by LineButtonScreen.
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
import component.ButtonSize
import component.IconChangeSetting
import component.LineButtonState
import kr.co.valrazo.designsystem.component.button.HDSLineButton
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

@Composable
fun LineButtonScreen(modifier: Modifier) {
    // rememberScrollState keeps the scroll offset across recompositions, so redrawing the screen
    // does not jump back to the top.
    val scrollState = rememberScrollState()
    // The caller's modifier is applied first, so its constraints cover the whole column. Padding
    // comes after verticalScroll, so the 8.dp inset sits inside the scrolled content and moves
    // with it rather than framing the viewport.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(
                state = scrollState,
                enabled = true
            )
            .padding(8.dp)
    ) {
        // 긴 텍스트 레이아웃
        LongTextLayout()

        // 왼쪽 아이콘 포함 라인 레이아웃
        LineButtonLayout(
            icon = IconChangeSetting.Left(
                HdsIcon.GeneralIcon.Search
            )
        )

        // 오른쪽 아이콘 포함 라인 레이아웃
        LineButtonLayout(
            icon = IconChangeSetting.Right(
                iconChange = HdsIcon.GeneralIcon.Search
            )
        )

        // 아이콘 없는 라인 레이아웃
        LineButtonLayout(icon = IconChangeSetting.None)

        // 로딩 라인 레이아웃
        LineLoadingLayout()
    }
}

/**
 * Shows six buttons that all carry the same long label, varying priority, size, state and icon so
 * that each size from XS to XL appears at least once. Arrangement.spacedBy puts 4.dp between every
 * child, including the caption Text lines.
 */
@Composable
private fun LongTextLayout() {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The first three buttons get no width modifier, so their width is bounded only by the
        // maximum width the enclosing columns pass down.
        Text(text = "주어진 영역 내에서 최대로 나온다")
        HDSLineButton(
            priority = ButtonPriority.Primary,
            size = ButtonSize.XS,
            state = LineButtonState.Enabled,
            text = "Button이 문구는 길어질 수 있습니다. 하지만 항상 1줄로 표기되고 ...으로 말줄임 처리됩니다.",
        )

        HDSLineButton(
            priority = ButtonPriority.Secondary,
            size = ButtonSize.S,
            state = LineButtonState.Enabled,
            text = "Button이 문구는 길어질 수 있습니다. 하지만 항상 1줄로 표기되고 ...으로 말줄임 처리됩니다.",
            icon = IconChangeSetting.Left(HdsIcon.GeneralIcon.Search)
        )

        HDSLineButton(
            priority = ButtonPriority.Primary,
            size = ButtonSize.M,
            state = LineButtonState.Disabled,
            text = "Button이 문구는 길어질 수 있습니다. 하지만 항상 1줄로 표기되고 ...으로 말줄임 처리됩니다.",
            icon = IconChangeSetting.Right(HdsIcon.GeneralIcon.Search)
        )

        // The last three buttons are pinned to 200.dp with Modifier.width, so the long label must
        // fit that fixed width whatever the screen size. Two of them also carry an icon, which
        // leaves less room for text.
        Text(text = "고정 너비 안에서 최대로 나온다")
        HDSLineButton(
            priority = ButtonPriority.Secondary,
            size = ButtonSize.L,
            state = LineButtonState.Enabled,
            modifier = Modifier.width(200.dp),
            text = "Button이 문구는 길어질 수 있습니다. 하지만 항상 1줄로 표기되고 ...으로 말줄임 처리됩니다.",
        )

        HDSLineButton(
            priority = ButtonPriority.Primary,
            size = ButtonSize.XL,
            state = LineButtonState.Enabled,
            modifier = Modifier.width(200.dp),
            text = "Button이 문구는 길어질 수 있습니다. 하지만 항상 1줄로 표기되고 ...으로 말줄임 처리됩니다.",
            icon = IconChangeSetting.Left(HdsIcon.GeneralIcon.Search)
        )

        HDSLineButton(
            priority = ButtonPriority.Secondary,
            size = ButtonSize.XL,
            state = LineButtonState.Disabled,
            modifier = Modifier.width(200.dp),
            text = "Button이 문구는 길어질 수 있습니다. 하지만 항상 1줄로 표기되고 ...으로 말줄임 처리됩니다.",
            icon = IconChangeSetting.Right(HdsIcon.GeneralIcon.Search)
        )
    }
}

/**
 * Draws ten loading buttons, one row per size from XS to XL with Primary before Secondary. Each
 * call passes only priority, size and state, so text and icon fall back to the defaults
 * HDSLineButton declares. Unlike the other helpers, this one is not private and can be called from
 * outside the file.
 */
@Composable
fun LineLoadingLayout() {
    Column {
        Row {
            HDSLineButton(
                priority = ButtonPriority.Primary,
                size = ButtonSize.XS,
                state = LineButtonState.Loading
            )

            // This 8.dp width spacer is what separates the two buttons horizontally within a row.
            Spacer(modifier = Modifier.width(8.dp))

            HDSLineButton(
                priority = ButtonPriority.Secondary,
                size = ButtonSize.XS,
                state = LineButtonState.Loading
            )

            Spacer(modifier = Modifier.height(8.dp))
        }

        // Rows are separated by 8.dp height spacers placed in the outer Column. The last one,
        // after the XL row, leaves the same gap at the end of the section.
        Spacer(modifier = Modifier.height(8.dp))

        Row {
            HDSLineButton(
                priority = ButtonPriority.Primary,
                size = ButtonSize.S,
                state = LineButtonState.Loading
            )

            Spacer(modifier = Modifier.width(8.dp))

            HDSLineButton(
                priority = ButtonPriority.Secondary,
                size = ButtonSize.S,
                state = LineButtonState.Loading
            )

            Spacer(modifier = Modifier.height(8.dp))
        }

        Spacer(modifier = Modifier.height(8.dp))

        Row {
            HDSLineButton(
                priority = ButtonPriority.Primary,
                size = ButtonSize.M,
                state = LineButtonState.Loading
            )

            Spacer(modifier = Modifier.width(8.dp))

            HDSLineButton(
                priority = ButtonPriority.Secondary,
                size = ButtonSize.M,
                state = LineButtonState.Loading
            )

            Spacer(modifier = Modifier.height(8.dp))
        }

        Spacer(modifier = Modifier.height(8.dp))

        Row {
            HDSLineButton(
                priority = ButtonPriority.Primary,
                size = ButtonSize.L,
                state = LineButtonState.Loading
            )

            Spacer(modifier = Modifier.width(8.dp))

            HDSLineButton(
                priority = ButtonPriority.Secondary,
                size = ButtonSize.L,
                state = LineButtonState.Loading
            )

            Spacer(modifier = Modifier.height(8.dp))
        }

        Spacer(modifier = Modifier.height(8.dp))

        Row {
            HDSLineButton(
                priority = ButtonPriority.Primary,
                size = ButtonSize.XL,
                state = LineButtonState.Loading
            )

            Spacer(modifier = Modifier.width(8.dp))

            HDSLineButton(
                priority = ButtonPriority.Secondary,
                size = ButtonSize.XL,
                state = LineButtonState.Loading
            )

            Spacer(modifier = Modifier.height(8.dp))
        }

        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Renders one icon setting across all five sizes, each under a Text caption naming the size, with
 * 8.dp above the first caption, between sizes and after the last. The same icon value goes
 * unchanged to every LineLayout, so one call yields 20 buttons and the three calls in
 * LineButtonScreen yield 60.
 */
@Composable
private fun LineButtonLayout(
    icon: IconChangeSetting
) {
    Column {
        Spacer(modifier = Modifier.height(8.dp))

        Text(text = "XS")
        LineLayout(text = "Button", size = ButtonSize.XS, icon = icon)

        Spacer(modifier = Modifier.height(8.dp))

        Text(text = "S")
        LineLayout(text = "Button", size = ButtonSize.S, icon = icon)

        Spacer(modifier = Modifier.height(8.dp))

        Text(text = "M")
        LineLayout(text = "Button", size = ButtonSize.M, icon = icon)

        Spacer(modifier = Modifier.height(8.dp))

        Text(text = "L")
        LineLayout(text = "Button", size = ButtonSize.L, icon = icon)

        Spacer(modifier = Modifier.height(8.dp))

        Text(text = "XL")
        LineLayout(text = "Button", size = ButtonSize.XL, icon = icon)

        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Lays out four buttons for a single size and icon as a two-by-two grid. The top row is Enabled
 * and the bottom row Disabled, and in each row Primary comes before Secondary. Only priority and
 * state change between the four calls; text, size and icon come straight from the parameters.
 */
@Composable
private fun LineLayout(
    text: String,
    size: ButtonSize,
    icon: IconChangeSetting
) {
    Column {
        Row {
            HDSLineButton(
                priority = ButtonPriority.Primary,
                size = size,
                state = LineButtonState.Enabled,
                text = text,
                icon = icon
            )

            Spacer(modifier = Modifier.width(8.dp))

            HDSLineButton(
                priority = ButtonPriority.Secondary,
                size = size,
                state = LineButtonState.Enabled,
                text = text,
                icon = icon
            )
        }

        // The 4.dp gap between the enabled and disabled rows is tighter than the 8.dp
        // LineButtonLayout puts between sizes, so each size's grid reads as one group.
        Spacer(modifier = Modifier.height(4.dp))

        Row {
            HDSLineButton(
                priority = ButtonPriority.Primary,
                size = size,
                state = LineButtonState.Disabled,
                text = text,
                icon = icon
            )

            Spacer(modifier = Modifier.width(8.dp))

            HDSLineButton(
                priority = ButtonPriority.Secondary,
                size = size,
                state = LineButtonState.Disabled,
                text = text,
                icon = icon
            )
        }
    }
}
