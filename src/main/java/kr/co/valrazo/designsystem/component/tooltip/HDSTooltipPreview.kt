/*
 * Builds five Compose previews of the tooltip component, each pairing one question-mark icon with
 * one HDSTooltip. In every preview, a single remembered TooltipState is handed to both the icon's
 * tooltipAnchor modifier and the HDSTooltip call, which ties the tooltip to that icon. The
 * previews differ in priority (Primary or Secondary), size (S or M), default direction, background
 * and icon tint, and text length in the last one.
 */
package kr.co.valrazo.designsystem.component.tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import palette.backgroundColor
import palette.iconTintColor
import app.model.layout.ButtonStyle
import app.model.layout.GridPosition
import app.model.layout.ProductSize

/**
 * Primary priority at size S. The direction defaults to Top, and a caller can pass another
 * GridPosition to see the same content placed differently.
 */
@Composable
@Preview
fun ContentTooltipPrimaryS(
    direction: GridPosition = GridPosition.Top
) {
    // fillMaxWidth with CenterHorizontally centers the icon across the preview width.
    // wrapContentHeight lets the column take only the height its children need, starting with the
    // icon's 40dp padding above and below its 24dp size.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // remember keeps one TooltipState across recompositions, so the anchor and the tooltip
        // keep referring to the same object. Creating it without remember would give each
        // recomposition a fresh state.
        val tooltipState = remember { TooltipState() }

        // tooltipAnchor comes after the 40dp vertical padding, so whatever bounds it reads
        // are the 24dp icon's, not the padded area.
        Icon(
            painter = painterResource(HdsIcon.GeneralIcon.QuestionMarkLine.iconRes),
            contentDescription = "",
            modifier = Modifier
                .padding(vertical = 40.dp)
                .tooltipAnchor(state = tooltipState)
                .size(24.dp)
        )

        // Receives the same tooltipState the icon's anchor was given, which links this tooltip to
        // that icon.
        HDSTooltip(
            text = "Tool Tip Text",
            state = tooltipState,
            direction = direction,
            priority = ButtonStyle.Primary,
            size = ProductSize.S
        )
    }
}

/**
 * Same layout as the Primary S preview, except the size is M and the direction defaults to Bottom.
 */
@Composable
@Preview
fun ContentTooltipPrimaryM(
    direction: GridPosition = GridPosition.Bottom
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val tooltipState = remember { TooltipState() }

        Icon(
            painter = painterResource(HdsIcon.GeneralIcon.QuestionMarkLine.iconRes),
            contentDescription = "",
            modifier = Modifier
                .padding(vertical = 40.dp)
                .tooltipAnchor(state = tooltipState)
                .size(24.dp)
        )

        HDSTooltip(
            text = "Tool Tip Text",
            state = tooltipState,
            direction = direction,
            priority = ButtonStyle.Primary,
            size = ProductSize.M,
        )
    }
}

/**
 * Secondary variant: the column uses the palette's backgroundColor instead of white, and the icon
 * is tinted with iconTintColor. The direction defaults to LeftTop.
 */
@Composable
@Preview
fun ContentTooltipSecondaryS(
    direction: GridPosition = GridPosition.LeftTop
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(backgroundColor),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val tooltipState = remember { TooltipState() }

        Icon(
            painter = painterResource(HdsIcon.GeneralIcon.QuestionMarkLine.iconRes),
            contentDescription = "",
            modifier = Modifier
                .padding(vertical = 40.dp)
                .tooltipAnchor(state = tooltipState)
                .size(24.dp),
            tint = iconTintColor
        )

        HDSTooltip(
            text = "Tool Tip Text",
            state = tooltipState,
            direction = direction,
            priority = ButtonStyle.Secondary,
            size = ProductSize.S,
        )
    }
}

/**
 * Secondary priority at size M, with the direction defaulting to RightBottom and the same palette
 * background and icon tint as the Secondary S preview.
 */
@Composable
@Preview
fun ContentTooltipSecondaryM(
    direction: GridPosition = GridPosition.RightBottom
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(backgroundColor),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val tooltipState = remember { TooltipState() }

        Icon(
            painter = painterResource(HdsIcon.GeneralIcon.QuestionMarkLine.iconRes),
            contentDescription = "",
            modifier = Modifier
                .padding(vertical = 40.dp)
                .tooltipAnchor(state = tooltipState)
                .size(24.dp),
            tint = iconTintColor
        )

        HDSTooltip(
            text = "Tool Tip Text",
            state = tooltipState,
            direction = direction,
            priority = ButtonStyle.Secondary,
            size = ProductSize.M,
        )
    }
}

/**
 * Secondary M with a multi-sentence text, showing how a long message lays out; the direction
 * defaults to TopLeft.
 */
@Composable
@Preview
fun ContentLongTooltipSecondaryM(
    direction: GridPosition = GridPosition.TopLeft
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(backgroundColor),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val tooltipState = remember { TooltipState() }

        Icon(
            painter = painterResource(HdsIcon.GeneralIcon.QuestionMarkLine.iconRes),
            contentDescription = "",
            modifier = Modifier
                .padding(vertical = 40.dp)
                .tooltipAnchor(state = tooltipState)
                .size(24.dp),
            tint = iconTintColor
        )

        // 20.dp is passed positionally after the named arguments, so it binds to HDSTooltip's
        // sixth parameter, the one declared after size. No other preview in this file supplies
        // that argument.
        HDSTooltip(
            text = "ToolTip 텍스트는 한줄~세줄까지 권장합니다. 간단한 알림이 필요할때 툴팁을 사용해주세요.",
            state = tooltipState,
            direction = direction,
            priority = ButtonStyle.Secondary,
            size = ProductSize.M,
            20.dp,
        )
    }
}
