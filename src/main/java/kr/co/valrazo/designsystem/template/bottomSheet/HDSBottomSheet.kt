/*
 * Shows a modal bottom sheet whose visibility follows a caller-owned BottomSheetState, with an
 * optional title, a content slot and an optional bottom button group. All four public overloads
 * end in the first one. The String overloads wrap the title as AnnotatedString, and the Pair-based
 * overloads turn arrangement, scale and the two buttons into an orientation, a ButtonSize and a
 * ButtonConfig. The core overload keeps the sheet composed while either the caller's flag or the
 * Material SheetState shows it. Two effects sync the two states: the caller's flag drives
 * show/hide, and the sheet's settled value goes back through onStateChanged. HDSBottomSheetImpl
 * draws the sheet, a custom drag handle and the content column.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package kr.co.valrazo.designsystem.template.bottomSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import palette.BackgroundColor
import color.HandleBarColor
import app.ui.palette.OverlayColors

import component.ButtonConfig
import component.ButtonGroupOrientation
import component.ButtonSize

import kr.co.valrazo.designsystem.component.button.HDSButtonGroup
import kr.co.valrazo.designsystem.component.buttons.ButtonArrangement
import kr.co.valrazo.designsystem.component.buttons.ButtonScale
import kr.co.valrazo.designsystem.component.title.HDSTitle
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize

import app.model.size.GarmentSize

/**
 * This is the core overload. `onStateChanged` gets whether the sheet has settled on screen, not
 * the value the caller asked for. A null height lets the content wrap.
 */
@Composable
fun HDSBottomSheet(
    title: AnnotatedString,
    state: BottomSheetState,
    height: Dp? = null,
    bottomButtonGroupType: ButtonGroupOrientation = ButtonGroupOrientation.Horizontal,
    bottomButtonGroupSize: ButtonSize = ButtonSize.XL,
    bottomButtonGroupNumber: ButtonConfig? = null,
    onStateChanged: (Boolean) -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    // skipPartiallyExpanded makes show() go straight to Expanded. confirmValueChange accepts every
    // value, so no swipe or scrim dismissal is ever refused.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { true }
    )
    val stateVisible = state.isVisible
    val sheetCurrentVisible = sheetState.currentValue != SheetValue.Hidden
    val sheetTargetVisible = sheetState.targetValue != SheetValue.Hidden

    // If only the flag were checked, the sheet would leave the tree as soon as the flag turned
    // false and the hide animation would be cut off. currentValue stays non-Hidden until hide()
    // finishes, so the sheet stays composed. On show, the flag is already true, so the sheet is
    // composed before show() runs.
    if (stateVisible || sheetCurrentVisible || sheetTargetVisible) {

        HDSBottomSheetImpl(
            title = title,
            bottomSheetState = state,
            sheetState = sheetState,
            height = height,
            bottomButtonGroupType = bottomButtonGroupType,
            bottomButtonGroupSize = bottomButtonGroupSize,
            bottomButtonGroupNumber = bottomButtonGroupNumber,
            onDismissRequest = {
                state.hide()
            },
            content = content,
        )
    }


    // This fires on first composition with the starting value, then only when the settled value
    // crosses Hidden. Animation frames in between don't trigger it.
    LaunchedEffect(key1 = sheetCurrentVisible) {
        onStateChanged(sheetCurrentVisible)
    }

    // A new flag value restarts this effect, which cancels a show() or hide() still running and
    // starts the opposite call. With a false flag on first composition, hide() runs on a sheet
    // that is already hidden.
    LaunchedEffect(key1 = stateVisible) {
        if (stateVisible) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
}

/**
 * The default empty title is blank, so HDSTitle is skipped for it.
 */
@Composable
fun HDSBottomSheet(
    title: String = "",
    state: BottomSheetState,
    height: Dp? = null,
    bottomButtonGroupType: ButtonGroupOrientation = ButtonGroupOrientation.Horizontal,
    bottomButtonGroupSize: ButtonSize = ButtonSize.XL,
    bottomButtonGroupNumber: ButtonConfig? = null,
    onStateChanged: (Boolean) -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
  HDSBottomSheet(
        title = AnnotatedString(title),
        state = state,
        height = height,
        bottomButtonGroupType = bottomButtonGroupType,
        bottomButtonGroupSize = bottomButtonGroupSize,
        bottomButtonGroupNumber = bottomButtonGroupNumber,
        onStateChanged = onStateChanged,
        content = content,
    )
}

@Composable
fun HDSBottomSheet(
    title: AnnotatedString,
    state: BottomSheetState,
    height: Dp? = null,
    buttonGroupType: ButtonArrangement? = null,
    buttonGroupSize: ButtonScale? = null,
    primaryButton: Pair<String, () -> Unit>? = null,
    secondaryButton: Pair<String, () -> Unit>? = null,
    onStateChanged: (Boolean) -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
   // Any value other than VERTICAL, null included, gives Horizontal.
   val type = if (buttonGroupType == ButtonArrangement.VERTICAL) {
        ButtonGroupOrientation.Vertical
    } else {
        ButtonGroupOrientation.Horizontal
    }

    // A null scale reaches the else branch and becomes XL.
    val size = when (buttonGroupSize) {
        ButtonScale.M -> ButtonSize.M
        ButtonScale.L -> ButtonSize.L
        ButtonScale.XL -> ButtonSize.XL
        else -> ButtonSize.XL
    }
    // The secondary button is used only together with a primary one; a secondary alone gives a
    // null config and no button group. Vertical pairs the primary with a container-text button,
    // horizontal with a line button.
    val buttonConfig = if (primaryButton != null && secondaryButton != null) {
        if(type == ButtonGroupOrientation.Vertical) {
            ButtonConfig.Two(
                solidButtonText = primaryButton.first,
                containerTextButtonText = secondaryButton.first,
                onSolidButtonClick = primaryButton.second,
                onContainerTextButtonClick = secondaryButton.second,
            )
        } else {
            ButtonConfig.Two(
                solidButtonText = primaryButton.first,
                lineButtonText = secondaryButton.first,
                onSolidButtonClick = primaryButton.second,
                onLineButtonClick = secondaryButton.second,
            )
        }
    } else if (primaryButton != null) {
        ButtonConfig.One(
            solidButtonText = primaryButton.first,
            onSolidButtonClick = primaryButton.second,
        )
    } else {
        null
    }

    HDSBottomSheet(
        title = title,
        state = state,
        height = height,
        bottomButtonGroupType = type,
        bottomButtonGroupSize = size,
        bottomButtonGroupNumber = buttonConfig,
        onStateChanged = onStateChanged,
        content = content,
    )
}

/**
 * This only wraps the String title and forwards every other argument to the AnnotatedString Pair
 * overload.
 */
@Composable
fun HDSBottomSheet(
    title: String = "",
    state: BottomSheetState,
    height: Dp? = null,
    buttonGroupType: ButtonArrangement? = null,
    buttonGroupSize: ButtonScale? = null,
    primaryButton: Pair<String, () -> Unit>? = null,
    secondaryButton: Pair<String, () -> Unit>? = null,
    onStateChanged: (Boolean) -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    HDSBottomSheet(
        title = AnnotatedString(title),
        state = state,
        height = height,
        buttonGroupType = buttonGroupType,
        buttonGroupSize = buttonGroupSize,
        primaryButton = primaryButton,
        secondaryButton = secondaryButton,
        onStateChanged = onStateChanged,
        content = content,
    )
}

@Composable
private fun HDSBottomSheetImpl(
    title: AnnotatedString,
    bottomSheetState: BottomSheetState,
    sheetState: SheetState,
    height: Dp?,
    bottomButtonGroupType: ButtonGroupOrientation,
    bottomButtonGroupSize: ButtonSize,
    bottomButtonGroupNumber: ButtonConfig?,
    onDismissRequest: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {

    // The same paddings and bar size both draw the handle and give dragHandleHeight, so the two
    // can't drift apart.
    val dragHandlePaddings = PaddingValues(
        start = 10.dp, top = 12.dp, end = 10.dp, bottom = 16.dp
    )
    val dragHandleBarSize = DpSize(40.dp, 4.dp)

    // At the sheet this is added to the status-bar insets, keeping the sheet's top at least 100dp
    // below the status bar.
    val topMarginInsets = WindowInsets(0.dp, 100.dp, 0.dp, 0.dp)

    // the drag handle takes part of the requested height, so the content gets the rest
    val dragHandleHeight = dragHandleBarSize.height + dragHandlePaddings.calculateTopPadding() +
        dragHandlePaddings.calculateBottomPadding()

    // dragHandleHeight is 4 + 12 + 16 = 32dp. With height = 400.dp the column gets 368dp, so
    // handle plus column is exactly 400dp.
    val fixedHeightModifier = height?.let { Modifier.height(it - dragHandleHeight) }
        ?: Modifier.wrapContentHeight()
    // With a fixed height, the inner content column takes all space left after the title, spacer
    // and buttons, which keeps the buttons at the bottom. Without one it takes only its measured
    // height.
    val fillContentsToHeight = height != null

    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.clickable { bottomSheetState.hide() },
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = Color.Transparent,
        contentColor = Color.Transparent,
        scrimColor = Color(OverlayColors.INSTANCE.overlay1.toULong()),
        dragHandle = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(BackgroundColor, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .padding(dragHandlePaddings),
                contentAlignment = Alignment.Center,
            ) {
                // RoundedCornerShape(50) is a percent, so the 4dp-high bar gets fully rounded
                // ends.
                Box(
                    modifier = Modifier
                        .size(dragHandleBarSize)
                        .background(HandleBarColor, RoundedCornerShape(50))
                )
            }
        },
        contentWindowInsets = { WindowInsets.statusBars.add(topMarginInsets) },
    ) {
        // The order matters: the background is drawn before the height is applied, so it covers
        // the whole fixed-height area.
        Column(
            modifier = Modifier
                .background(BackgroundColor)
                .then(fixedHeightModifier)
                .pointerInput(Unit) {
                    // taps on the content are consumed so they don't reach the sheet's click handler
                    detectTapGestures { }
                }
                .nestedScroll(object : NestedScrollConnection {
                    // leftover content scroll doesn't drag the sheet
                    override fun onPostScroll(
                        consumed: Offset,
                        available: Offset,
                        source: NestedScrollSource,
                    ): Offset = available
                })
        ) {
            // With a blank title the header is skipped, but the spacer below still runs, so
            // content always starts after SPACING_16.
            if (title.isNotBlank()) {
                HDSTitle(title = title, titleSize = GarmentSize.M)
            }
            Spacer(size = SpacingSize.SPACING_16)
            // The second argument is `fill`. When false, the column takes only the height it needs
            // even though it is weighted.
            Column(modifier = Modifier.weight(1f, fillContentsToHeight)) {
                content()
            }

            // A null config, from no primary button, leaves out the whole button group.
            if (bottomButtonGroupNumber != null) {
                HDSButtonGroup(
                    type = bottomButtonGroupType, size = bottomButtonGroupSize, number = bottomButtonGroupNumber,
                    modifier = Modifier
                        .fillMaxWidth()
                )
            }
        }
        // This spacer sits outside the content column and has no background, so the area under the
        // buttons takes the transparent container color.
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }

}
