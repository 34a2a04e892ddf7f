/*
 * Builds a scrollable catalogue screen that shows HDSButtonGroup in each combination of
 * orientation, button count and size the screen covers. ButtonGroupScreen is the only entry point;
 * it stacks four private section composables in a single scrolling Column, and each section
 * renders a caption Text above every group it shows. The sections share no state, and every click
 * handler is an empty lambda, so tapping a button does nothing. Horizontal two-button groups are
 * always given line-button arguments, while vertical ones are given container-text-button
 * arguments.
 */
package kr.co.valrazo.designsystem.simulator.component.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kr.co.valrazo.designsystem.component.button.HDSButtonGroup
import component.ButtonConfig
import component.ButtonGroupOrientation
import component.ButtonSize
import app.ui.palette.ValrazoColors

/**
 * The caller must supply the modifier because it has no default; it is applied first, so the
 * caller's own sizing and layout settings come before the screen's own chain.
 */
@Composable
internal fun ButtonGroupScreen(
    modifier: Modifier,
) {
    // Remembered so the scroll position survives recomposition instead of resetting to the top
    // each time the screen redraws.
    val scrollState = rememberScrollState()

    // Modifier order matters here: background comes before verticalScroll, so the colour fills the
    // visible viewport, and padding comes after it, so the 8.dp vertical padding sits inside the
    // scrolled content and moves with it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ValrazoColors.screenBackground())
            .verticalScroll(scrollState)
            .padding(
                vertical = 8.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Sections render top to bottom in this order. Each has its own 8.dp internal spacing, and
        // the outer Column adds another 8.dp between sections.
        LongTextLayout()
        OneButtonGroupLayout()
        HorizontalTwoButtonGroupLayout()
        VerticalTwoButtonGroupLayout()
    }
}

/**
 * Stress case that puts the same long string in every text slot of all three group shapes at XL
 * size, so truncation behaviour can be compared across layouts.
 */
@Composable
private fun LongTextLayout() {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = "Horizontal One Button Group")
        // ButtonConfig.One takes one label and only a solid-button click handler.
        HDSButtonGroup(
            type = ButtonGroupOrientation.Horizontal,
            number = ButtonConfig.One(
                "Button\uc774 \ubb38\uad6c\ub294 \uae38\uc5b4\uc9c8 \uc218 \uc788\uc2b5\ub2c8\ub2e4. \ud558\uc9c0\ub9cc \ud56d\uc0c1 1\uc904\ub85c \ud45c\uae30\ub418\uace0 ...\uc73c\ub85c \ub9d0\uc904\uc784 \ucc98\ub9ac\ub429\ub2c8\ub2e4.",
                onSolidButtonClick = {}
            ),
            size = ButtonSize.XL
        )
        Text(text = "Horizontal Two Button Group")
        // In the horizontal two-button form, both labels are positional: the first goes to the
        // solid button and the second pairs with onLineButtonClick.
        HDSButtonGroup(
            type = ButtonGroupOrientation.Horizontal,
            number = ButtonConfig.Two(
                "Button\uc774 \ubb38\uad6c\ub294 \uae38\uc5b4\uc9c8 \uc218 \uc788\uc2b5\ub2c8\ub2e4. \ud558\uc9c0\ub9cc \ud56d\uc0c1 1\uc904\ub85c \ud45c\uae30\ub418\uace0 ...\uc73c\ub85c \ub9d0\uc904\uc784 \ucc98\ub9ac\ub429\ub2c8\ub2e4.",
                "Button\uc774 \ubb38\uad6c\ub294 \uae38\uc5b4\uc9c8 \uc218 \uc788\uc2b5\ub2c8\ub2e4. \ud558\uc9c0\ub9cc \ud56d\uc0c1 1\uc904\ub85c \ud45c\uae30\ub418\uace0 ...\uc73c\ub85c \ub9d0\uc904\uc784 \ucc98\ub9ac\ub429\ub2c8\ub2e4.",
                onSolidButtonClick = {},
                onLineButtonClick = {}
            ),
            size = ButtonSize.XL
        )
        Text(text = "Vertical Two Button Group")
        // The vertical form names its second label containerTextButtonText and pairs it with
        // onContainerTextButtonClick in place of the line-button arguments used by the horizontal
        // form.
        HDSButtonGroup(
            type = ButtonGroupOrientation.Vertical,
            number = ButtonConfig.Two(
                "Button\uc774 \ubb38\uad6c\ub294 \uae38\uc5b4\uc9c8 \uc218 \uc788\uc2b5\ub2c8\ub2e4. \ud558\uc9c0\ub9cc \ud56d\uc0c1 1\uc904\ub85c \ud45c\uae30\ub418\uace0 ...\uc73c\ub85c \ub9d0\uc904\uc784 \ucc98\ub9ac\ub429\ub2c8\ub2e4.",
                containerTextButtonText = "Button\uc774 \ubb38\uad6c\ub294 \uae38\uc5b4\uc9c8 \uc218 \uc788\uc2b5\ub2c8\ub2e4. \ud558\uc9c0\ub9cc \ud56d\uc0c1 1\uc904\ub85c \ud45c\uae30\ub418\uace0 ...\uc73c\ub85c \ub9d0\uc904\uc784 \ucc98\ub9ac\ub429\ub2c8\ub2e4.",
                onSolidButtonClick = {},
                onContainerTextButtonClick = {}
            ),
            size = ButtonSize.XL
        )
    }
}

/**
 * Shows a single solid button at the three sizes XL, L and M, with identical text, so that only
 * the size changes between rows.
 */
@Composable
private fun OneButtonGroupLayout() {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = "XL")
        HDSButtonGroup(
            type = ButtonGroupOrientation.Horizontal,
            number = ButtonConfig.One("Button", onSolidButtonClick = {}),
            size = ButtonSize.XL
        )
        Text(text = "L")
        HDSButtonGroup(
            type = ButtonGroupOrientation.Horizontal,
            number =  ButtonConfig.One("Button", onSolidButtonClick = {}),
            size = ButtonSize.L
        )
        Text(text = "M")
        HDSButtonGroup(
            type = ButtonGroupOrientation.Horizontal,
            number =  ButtonConfig.One("Button", onSolidButtonClick = {}),
            size = ButtonSize.M
        )
    }
}

/**
 * Same XL, L, M size sweep as above, using horizontal two-button groups labelled "Solid" and
 * "Line".
 */
@Composable
private fun HorizontalTwoButtonGroupLayout() {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = "XL")
        HDSButtonGroup(
            type = ButtonGroupOrientation.Horizontal,
            number = ButtonConfig.Two(
                "Solid",
                "Line",
                onSolidButtonClick = {},
                onLineButtonClick = {}
            ),
            size = ButtonSize.XL
        )
        Text(text = "L")
        HDSButtonGroup(
            type = ButtonGroupOrientation.Horizontal,
            number = ButtonConfig.Two(
                "Solid",
                "Line",
                onSolidButtonClick = {},
                onLineButtonClick = {}
            ),
            size = ButtonSize.L
        )
        Text(text = "M")
        HDSButtonGroup(
            type = ButtonGroupOrientation.Horizontal,
            number = ButtonConfig.Two(
                "Solid",
                "Line",
                onSolidButtonClick = {},
                onLineButtonClick = {}
            ),
            size = ButtonSize.M
        )
    }
}

/**
 * Same XL, L, M size sweep using vertical two-button groups, where the second button is the
 * container text button labelled "Text".
 */
@Composable
private fun VerticalTwoButtonGroupLayout() {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = "XL")
        HDSButtonGroup(
            type = ButtonGroupOrientation.Vertical,
            number = ButtonConfig.Two(
                "Solid",
                containerTextButtonText = "Text",
                onSolidButtonClick = {},
                onContainerTextButtonClick = {}
            ),
            size = ButtonSize.XL
        )
        Text(text = "L")
        HDSButtonGroup(
            type = ButtonGroupOrientation.Vertical,
            number = ButtonConfig.Two(
                "Solid",
                containerTextButtonText = "Text",
                onSolidButtonClick = {},
                onContainerTextButtonClick = {}
            ),
            size = ButtonSize.L
        )
        Text(text = "M")
        HDSButtonGroup(
            type = ButtonGroupOrientation.Vertical,
            number = ButtonConfig.Two(
                "Solid",
                containerTextButtonText = "Text",
                onSolidButtonClick = {},
                onContainerTextButtonClick = {}
            ),
            size = ButtonSize.M
        )
    }
}
