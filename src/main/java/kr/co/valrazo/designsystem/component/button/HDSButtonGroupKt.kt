/*
 * Lays out a fixed set of design-system buttons either side by side or stacked. The orientation
 * picks the layout, and the ButtonConfig variant picks the buttons. The public entry builds one
 * HDSButtonGroupSizes and passes it, with size and modifier, to a private layout function, so both
 * layouts share the same padding and spacing. Every button is Primary priority and Enabled; the
 * config supplies only texts and click handlers.
 */
package kr.co.valrazo.designsystem.component.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import color.ColorTokens
import component.ButtonConfig
import component.ButtonGroupOrientation
import component.ButtonPriority
import component.ButtonSize
import component.ButtonState
import component.LineButtonState

/**
 * Primary button, text button, line button을 결합한 버튼 그룹입니다.
 * type에 따라 가로 또는 세로 방향으로 버튼을 배치합니다.
 */
@Composable
fun HDSButtonGroup(
    type: ButtonGroupOrientation,
    number: ButtonConfig,
    size: ButtonSize,
    modifier: Modifier = Modifier,
) {
    // Default sizes are rebuilt on each call; its containerPadding and buttonSpacing drive both
    // layouts.
    val sizes = HDSButtonGroupSizes()
    // Any orientation other than Horizontal or Vertical reaches the empty branch and renders
    // nothing at all.
    when (type) {
        ButtonGroupOrientation.Horizontal -> HDSHorizontalButtonGroup(
            number = number,
            size = size,
            sizes = sizes,
            modifier = modifier,
        )

        ButtonGroupOrientation.Vertical -> HDSVerticalButtonGroup(
            number = number,
            size = size,
            sizes = sizes,
            modifier = modifier,
        )

        else -> {}
    }
}

/**
 * Primary button 1개 또는 Line button + Primary button 조합 2개를 나란히 보여줄 때 사용합니다
 */
@Composable
private fun HDSHorizontalButtonGroup(
    number: ButtonConfig,
    size: ButtonSize,
    sizes: HDSButtonGroupSizes,
    modifier: Modifier = Modifier,
) {
    // Background comes before padding, so the background colour also fills the padded margin
    // around the buttons.
    Row(
        modifier = modifier
            .background(color = ColorTokens.background())
            .padding(sizes.containerPadding),
        horizontalArrangement = Arrangement.spacedBy(sizes.buttonSpacing),
    ) {
        // Each button gets weight(1f), so the width left after padding and spacing is split
        // equally: a single button takes all of it, and two take half each; any other config
        // leaves the row empty.
        when (number) {
            is ButtonConfig.One -> {
                HDSSolidButton(
                    priority = ButtonPriority.Primary,
                    modifier = Modifier.weight(1f),
                    size = size,
                    state = ButtonState.Enabled,
                    text = number.solidButtonText,
                    onClick = number.onSolidButtonClick,
                )
            }

            is ButtonConfig.Two -> {
                // The line button is emitted first, so it sits at the start of the row, before the
                // solid button.
                HDSLineButton(
                    priority = ButtonPriority.Primary,
                    size = size,
                    state = LineButtonState.Enabled,
                    modifier = Modifier.weight(1f),
                    text = number.lineButtonText,
                    onClick = number.onLineButtonClick,
                )
                HDSSolidButton(
                    priority = ButtonPriority.Primary,
                    size = size,
                    state = ButtonState.Enabled,
                    modifier = Modifier.weight(1f),
                    text = number.solidButtonText,
                    onClick = number.onSolidButtonClick,
                )
            }

            else -> {}
        }
    }
}

/**
 * Primary button + Text button 조합을 누르는 버튼 2개를 세로로 보여줄 때 사용합니다
 */
@Composable
private fun HDSVerticalButtonGroup(
    number: ButtonConfig,
    size: ButtonSize,
    sizes: HDSButtonGroupSizes,
    modifier: Modifier = Modifier,
) {
    // Same background-then-padding order as the row, with buttonSpacing now placed between the
    // stacked buttons.
    Column(
        modifier = modifier
            .background(color = ColorTokens.background())
            .padding(sizes.containerPadding),
        verticalArrangement = Arrangement.spacedBy(sizes.buttonSpacing),
    ) {
        // Only a Two config draws anything here, and a One config leaves just the padded, coloured
        // column; the solid button goes on top and the text button below, each full width and as
        // tall as its own content.
        if (number is ButtonConfig.Two) {
            HDSSolidButton(
                priority = ButtonPriority.Primary,
                size = size,
                state = ButtonState.Enabled,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                text = number.solidButtonText,
                onClick = number.onSolidButtonClick,
            )
            HDSContainerTextButton(
                priority = ButtonPriority.Primary,
                size = size,
                state = ButtonState.Enabled,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                text = number.containerTextButtonText,
                onClick = number.onContainerTextButtonClick,
            )
        }
    }
}
