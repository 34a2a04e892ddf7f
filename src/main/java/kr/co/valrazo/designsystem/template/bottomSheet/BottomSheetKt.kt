/*
 * Shows a modal bottom sheet whose visibility follows the external BottomSheetState flag
 * isVisible. BottomSheet holds a Material3 sheet state that is only ever expanded or hidden. It
 * keeps the sheet composed while the flag or the sheet's own current or target value is not
 * Hidden, and a LaunchedEffect on the flag runs the expand or hide animation. BottomSheetImpl
 * draws a custom drag handle and a content column capped to the screen height minus 100dp, or
 * fixed when a height is given, that keeps drags and leftover scrolling from reaching the sheet.
 */
package kr.co.valrazo.designsystem.template.bottomSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import theme.ColorPalette
import app.ui.palette.OverlayColors

/**
 * BottomSheet 을 지원하는 유틸 테이트입니다.
 * @param state 상태
 * @param height 높이
 * @param content 콘텐츠
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheet(
    state: BottomSheetState,
    height: Dp? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Skipping partial expansion leaves only Expanded and Hidden, and confirmValueChange accepts
    // every transition, including a swipe to dismiss.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { true }
    )
    val isVisible = state.isVisible
    val isSheetShown = sheetState.currentValue != SheetValue.Hidden
    val isSheetTargetShown = sheetState.targetValue != SheetValue.Hidden
    // Checking currentValue and targetValue keeps the sheet composed while it animates out. When
    // isVisible turns false, currentValue stays Expanded until the hide finishes, so the animation
    // completes before the sheet leaves composition.
    if (isVisible || isSheetShown || isSheetTargetShown) {
        // User dismissal (scrim tap, back or swipe) is only forwarded to state.hide(), so the
        // external state stays the source of visibility.
        BottomSheetImpl(
            sheetState = sheetState,
            height = height,
            onDismissRequest = { state.hide() },
            content = content,
        )
    }

    // Runs again on every change of isVisible and cancels any animation still running from the
    // previous value; expand and hide suspend until their animation ends.
    LaunchedEffect(isVisible) {
        when {
            isVisible -> sheetState.expand()
            else -> sheetState.hide()
        }
    }
}

/**
 * BottomSheet UI 테이트입니다.
 * @param sheetState BottomSheet ui 상태
 * @param height 높이
 * @param onDismissRequest 닫기 요청
 * @param content 콘텐츠
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BottomSheetImpl(
    sheetState: SheetState,
    height: Dp?,
    onDismissRequest: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    // Used both to draw the handle and to work out how much height remains for content.
    val dragHandlePaddings = PaddingValues(start = 10.dp, top = 12.dp, end = 10.dp, bottom = 16.dp)
    val dragHandleBarSize = DpSize(40.dp, 4.dp)
    // 화면 높이에서 100dp 를 뺀 높이가 시트 전체의 최대 높이
    val maxSheetHeight = LocalConfiguration.current.screenHeightDp.dp - 100.dp
    // With these values the handle area is 4 + 12 + 16 = 32dp tall.
    val dragHandleHeight = dragHandleBarSize.height +
        dragHandlePaddings.calculateTopPadding() +
        dragHandlePaddings.calculateBottomPadding()
    // On an 800dp screen the sheet may reach 700dp, leaving 700 - 32 = 668dp for content.
    val maxContentsHeight = maxSheetHeight - dragHandleHeight
    // 높이가 지정되면 드래그 핸들 높이를 뺀 만큼 콘텐츠 높이를 고정
    val fixedHeightModifier = height
        ?.let { fixedBottomSheetHeight -> Modifier.height(fixedBottomSheetHeight - dragHandleHeight) }
        ?: Modifier.wrapContentHeight()
    // For example, height = 400dp fixes the content column at 400 - 32 = 368dp, and the inner
    // column then stretches to fill it.
    val fillContentsToHeight = height != null

    // Transparent container and content colors leave the handle box and content column backgrounds
    // as the only visible sheet surface.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        containerColor = Color.Transparent,
        contentColor = Color.Transparent,
        scrimColor = Color(OverlayColors.INSTANCE.overlay1.toULong()),
        dragHandle = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        ColorPalette.backgroundPrimary,
                        RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                    )
                    .padding(dragHandlePaddings),
                contentAlignment = Alignment.Center,
            ) {
                // RoundedCornerShape(50) is a percent value, so the bar gets fully rounded ends.
                Box(
                    modifier = Modifier
                        .size(dragHandleBarSize)
                        .background(ColorPalette.borderDefault, RoundedCornerShape(50))
                )
            }
        },
        content = {
            Column(
                modifier = Modifier
                    .background(ColorPalette.backgroundPrimary)
                    .heightIn(max = maxContentsHeight)
                    .then(fixedHeightModifier)
                    .pointerInput(Unit) {
                        // Consumes vertical drags that reach the column, so they don't drag the
                        // sheet.
                        detectVerticalDragGestures { change, _ -> change.consume() }
                    }
                    .nestedScroll(
                        object : NestedScrollConnection {
                            // Reports all scroll left over after the content as consumed, so
                            // enclosing nested scroll parents such as the sheet receive none and
                            // don't move.
                            override fun onPostScroll(
                                consumed: Offset,
                                available: Offset,
                                source: NestedScrollSource,
                            ): Offset = available

                            // Same as onPostScroll, but for the leftover fling velocity.
                            override suspend fun onPostFling(
                                consumed: Velocity,
                                available: Velocity,
                            ): Velocity = available
                        }
                    ),
            ) {
                // The content takes the space left after the inset spacer; it fills that space
                // only when a fixed height was given and otherwise stays at its own size.
                Column(
                    modifier = Modifier.weight(1f, fill = fillContentsToHeight),
                ) {
                    content()
                }
                // The navigation bar inset is inside the background column, so the sheet color
                // extends behind the bar and this space counts toward the height limits.
                Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
            }
        },
    )
}
