/*
 * Shows text tooltips in an Android FrameLayout layer drawn over Compose content. A provider puts
 * an HDSTooltipFrameLayout into LocalTooltipBox. One provider overload also stacks that layer over
 * the content at the content's size. Each HDSTooltip builds its own ComposeView, adds it to the
 * layer and registers a TooltipListener for as long as it stays in composition. The anchor and
 * trigger modifiers write window bounds into the shared TooltipState, which the tooltip reads at
 * placement time to compute its offset and maximum width against the layer's window rectangle; a
 * tap on the trigger calls show, and an anchor with no visible area calls dismiss.
 */
package kr.co.valrazo.designsystem.component.tooltip

import android.graphics.Rect
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect as GeometryRect
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.viewinterop.AndroidView
import app.model.layout.ButtonStyle
import app.model.layout.GridPosition
import app.model.layout.ProductSize
import app.typography.toTextStyle

/**
 * Defaults to null, so an HDSTooltip outside any HDSTooltipBoxProvider composes nothing instead of
 * failing.
 */
val LocalTooltipBox = compositionLocalOf<HDSTooltipFrameLayout?> { null }

/**
 * Public entry point that forwards every argument unchanged. By default the arrow direction is
 * TopLeft, colors are Primary, size is M, there is no horizontal margin and outside taps do not
 * dismiss.
 */
@Composable
fun HDSTooltip(
    text: String,
    state: TooltipState,
    direction: GridPosition = GridPosition.TopLeft,
    priority: ButtonStyle = ButtonStyle.Primary,
    size: ProductSize = ProductSize.M,
    horizontalMargin: Dp = 0.dp,
    dismissOnClickOutside: Boolean = false
) {
    HDSTooltipImpl(
        text = text,
        state = state,
        direction = direction,
        priority = priority,
        size = size,
        horizontalMargin = horizontalMargin,
        dismissOnClickOutside = dismissOnClickOutside
    )
}

@Composable
private fun HDSTooltipImpl(
    text: String,
    state: TooltipState,
    direction: GridPosition,
    priority: ButtonStyle,
    size: ProductSize,
    horizontalMargin: Dp,
    dismissOnClickOutside: Boolean
) {
    // Without a provided layer there is nowhere to attach the view, so the function returns before
    // remembering anything or starting any effect.
    val tooltipBox = LocalTooltipBox.current ?: return

    val context = LocalView.current.context
    // Keyed on text and the other parameters, so a change builds a new ComposeView, and both
    // DisposableEffects below remove the old view and listener and attach new ones.
    val tooltipLayout = remember(text, state, direction, priority, size, horizontalMargin, dismissOnClickOutside) {
        ComposeView(context).apply {
            setContent {
                Box(modifier = Modifier.fillMaxSize()) {
                    // Distance from the bubble edge to the centre of the arrow tip. The positioner
                    // and the max-width calculation both use it to line the tip up with the
                    // anchor.
                    val tipOffsetCorrectorDp = TooltipArrowShape.getArrowOffset() + TooltipArrowShape.getArrowWidth() / 2
                    val tipOffsetCorrector = with(LocalDensity.current) { tipOffsetCorrectorDp.roundToPx() }

                    // Visibility is driven through a transition that follows state.visible. With
                    // no enter or exit transitions, the bubble appears and vanishes at once.
                    val transition = updateTransition(state.visible, label = "Tooltip transition")
                    // Both start at zero and are fed back by onSizeChanged and the offset block,
                    // so the first placement uses a zero size until the bubble has been measured.
                    var contentSize by remember { mutableStateOf(IntSize(0, 0)) }
                    var contentOffset by remember { mutableStateOf(IntOffset.Zero) }

                    AnimatedVisibility(
                        visible = transition.targetState,
                        modifier = Modifier
                            .wrapContentSize()
                            .offset {
                                // The layer's window rectangle is read from the View on every
                                // placement, so offsets follow the layer if it moves. It is the
                                // container that the positioner computes against.
                                val rect = Rect()
                                IntArray(2).let {
                                    tooltipBox.getLocationInWindow(it)
                                    rect.set(it[0], it[1], it[0] + tooltipBox.measuredWidth, it[1] + tooltipBox.measuredHeight)
                                }

                                val containerBounds = rect.toComposeRect()

                                val newOffsetX = TooltipPositioner.calculateXOffset(
                                    direction,
                                    state.position,
                                    state.anchorBounds,
                                    containerBounds,
                                    contentSize,
                                    tipOffsetCorrector
                                )
                                val newOffsetY = TooltipPositioner.calculateYOffset(
                                    direction,
                                    state.position,
                                    state.anchorBounds,
                                    containerBounds,
                                    contentSize,
                                    tipOffsetCorrector
                                )

                                // An anchor without visible area dismisses the tooltip and keeps the last offset
                                if (state.anchorVisibleBounds.width > 0f && state.anchorVisibleBounds.height > 0f) {
                                    val newOffset = IntOffset(x = newOffsetX, y = newOffsetY)
                                    // Stored so that a later placement with a hidden anchor can
                                    // keep the bubble where it last was instead of snapping to the
                                    // origin.
                                    contentOffset = newOffset
                                    newOffset
                                } else {
                                    state.dismiss()
                                    contentOffset
                                }
                            }
                            .onSizeChanged { contentSize = it },
                        enter = EnterTransition.None,
                        exit = ExitTransition.None
                    ) {
                        // The width only grows: coerceAtLeast keeps the widest value seen while
                        // visible, so the bubble does not narrow as the anchor moves. While the
                        // tooltip is hidden, the last width is kept.
                        var maxWidth by remember { mutableStateOf(0.dp) }
                        if (state.visible) {
                            maxWidth = getTooltipMaxWidth(
                                state = state,
                                direction = direction,
                                tipOffsetCorrector = tipOffsetCorrectorDp,
                                horizontalMargin = horizontalMargin,
                                tooltipBox = tooltipBox
                            ).coerceAtLeast(maxWidth)
                        }

                        // Colors, typography and sizes are rebuilt on every recomposition of the
                        // bubble and chosen by priority, size and direction.
                        val tooltipColors = HDSTooltipColors()
                        val tooltipTypographies = HDSTooltipTypographies()
                        val tooltipSizes = HDSTooltipSizes()
                        val contentColor = tooltipColors.textColor(priority = priority)
                        val textStyle = tooltipTypographies.getTypography(size = size).toTextStyle()

                        // Modifier order matters here. The first gap padding is transparent space
                        // outside the arrow-shaped background, while the theme gap and content
                        // padding sit inside it and keep the text off the shape's edges. The empty
                        // clickable takes taps on the bubble, including its outer gap, and does
                        // nothing with them.
                        Text(
                            text = text,
                            modifier = Modifier
                                .widthIn(max = maxWidth)
                                .wrapContentSize()
                                .clickable(onClick = {})
                                .padding(tooltipSizes.getTooltipGapPadding(direction))
                                .background(
                                    tooltipColors.backgroundColor(priority = priority),
                                    TooltipArrowShape(direction)
                                )
                                .padding(tooltipSizes.getThemeGapPadding(direction))
                                .padding(tooltipSizes.getContentPadding()),
                            color = contentColor,
                            style = textStyle
                        )
                    }
                }
            }
        }
    }

    // Adds the ComposeView to the layer so it fills it (-1 is MATCH_PARENT). The view is removed
    // when the tooltip leaves composition or a keyed change builds a new view.
    DisposableEffect(tooltipLayout) {
        tooltipBox.addView(tooltipLayout, FrameLayout.LayoutParams(-1, -1))

        onDispose {
            tooltipBox.removeView(tooltipLayout)
        }
    }

    // The listener gets the state, the layer and the outside-dismiss flag. It is added and removed
    // in step with the view, under the same key.
    DisposableEffect(tooltipLayout) {
        val listener = TooltipListener(state, tooltipBox, dismissOnClickOutside)
        tooltipBox.addListener(listener)

        onDispose {
            tooltipBox.removeListener(listener)
        }
    }
}

/**
 * Computes the widest bubble that fits between the anchor and the layer's edge on the side the
 * tooltip extends toward. Pixel distances are truncated to whole pixels before conversion to dp.
 * Every branch except the Relative ones floors the result at 48dp; the Relative branches apply no
 * floor.
 */
@Composable
private fun getTooltipMaxWidth(
    state: TooltipState,
    direction: GridPosition,
    tipOffsetCorrector: Dp,
    horizontalMargin: Dp,
    tooltipBox: HDSTooltipFrameLayout
): Dp {
    val rect = Rect()
    IntArray(2).let {
        tooltipBox.getLocationInWindow(it)
        rect.set(it[0], it[1], it[0] + tooltipBox.measuredWidth, it[1] + tooltipBox.measuredHeight)
    }

    val containerBounds = rect.toComposeRect()

    val anchorBounds = state.anchorBounds

    val availableLeft = with(LocalDensity.current) {
        (anchorBounds.left - containerBounds.left).toInt().toDp()
    }
    val availableRight = with(LocalDensity.current) {
        (containerBounds.right - anchorBounds.right).toInt().toDp()
    }
    val anchorSize = with(LocalDensity.current) { anchorBounds.width.toInt().toDp() }
    val minWidth = 48.dp

    // Worked example, with density 1, the layer spanning x 0 to 1080, the anchor spanning 100 to
    // 300 and no margin: availableLeft is 100dp, availableRight is 780dp and anchorSize is 200dp.
    return when (direction) {
        // A side tooltip may use all the space on its own side of the anchor, less the margin. In
        // the example, Left gives 100dp and Right gives 780dp.
        GridPosition.LeftTop,
        GridPosition.Left,
        GridPosition.LeftBottom -> max(availableLeft - horizontalMargin, minWidth)

        GridPosition.RightTop,
        GridPosition.Right,
        GridPosition.RightBottom -> max(availableRight - horizontalMargin, minWidth)

        // A centred bubble can only spread as far as the nearer edge, on both sides. In the
        // example, min(100, 780) * 2 + 200 = 400dp.
        GridPosition.Top,
        GridPosition.Bottom -> {
            val minAvailable = min(availableLeft, availableRight)
            max((minAvailable * 2) + anchorSize - (horizontalMargin * 2), minWidth)
        }

        GridPosition.TopLeft,
        GridPosition.BottomLeft -> {
            // Relative uses the span from the anchor's left edge to the layer's right edge, which
            // is 980dp in the example. Otherwise the width is the space right of the anchor centre
            // plus the tip offset, less any amount by which the tip offset exceeds arrowCenter,
            // the distance from the layer's left edge to the anchor centre. With a 20dp tip
            // offset, the example gives 780 + 100 + 20 = 900dp.
            if (state.position == TooltipState.Position.Relative) {
                availableRight + anchorSize - horizontalMargin
            } else {
                val arrowCenter = availableLeft + (anchorSize / 2)
                max(
                    (
                        availableRight + (anchorSize / 2) + tipOffsetCorrector - (
                            if (tipOffsetCorrector > arrowCenter) tipOffsetCorrector - arrowCenter else 0.dp
                            )
                        ) - horizontalMargin,
                    minWidth
                )
            }
        }

        GridPosition.TopRight,
        GridPosition.BottomRight -> {
            // This mirrors the left-aligned case with the sides swapped, so arrowCenter is
            // measured from the layer's right edge.
            if (state.position == TooltipState.Position.Relative) {
                availableLeft + anchorSize - horizontalMargin
            } else {
                val arrowCenter = availableRight + (anchorSize / 2)
                max(
                    (
                        availableLeft + (anchorSize / 2) + tipOffsetCorrector - (
                            if (tipOffsetCorrector > arrowCenter) tipOffsetCorrector - arrowCenter else 0.dp
                            )
                        ) - horizontalMargin,
                    minWidth
                )
            }
        }
    }
}

/**
 * Reports the content's size as its own and places the tooltip layer second at the same origin, so
 * the layer draws above the content. Each slot must emit at least one layout, and only the first
 * is measured and placed.
 */
@Composable
private fun HDSTooltipBoxLayout(
    content: @Composable () -> Unit,
    tooltipBox: @Composable () -> Unit
) {
    SubcomposeLayout { constraints ->
        val contentPlaceable = subcompose(Slot.CONTENT, content)
            .map { it.measure(constraints) }
            .first()

        val size = IntSize(contentPlaceable.width, contentPlaceable.height)

        // The tooltip layer is measured to exactly the content's size
        val tooltipBoxPlaceable = subcompose(Slot.TOOLTIP, tooltipBox)
            .map {
                it.measure(
                    constraints.copy(
                        minWidth = size.width,
                        maxWidth = size.width,
                        minHeight = size.height,
                        maxHeight = size.height
                    )
                )
            }
            .first()

        layout(size.width, size.height) {
            contentPlaceable.placeRelative(0, 0)
            tooltipBoxPlaceable.placeRelative(0, 0)
        }
    }
}

/**
 * Creates one layer, keeps it across recompositions, provides it to descendants and hosts it over
 * the content through AndroidView. contentPadding insets the layer, which shrinks the rectangle
 * that tooltips position and size themselves against.
 */
@Composable
fun HDSTooltipBoxProvider(
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content: @Composable () -> Unit
) {
    val context = LocalView.current.context
    val frameLayout = remember { HDSTooltipFrameLayout(context) }

    CompositionLocalProvider(
        LocalTooltipBox provides frameLayout
    ) {
        HDSTooltipBoxLayout(
            content = content,
            tooltipBox = {
                AndroidView(
                    factory = { frameLayout },
                    modifier = Modifier.padding(contentPadding)
                )
            }
        )
    }
}

/**
 * Provides a layer supplied by the caller without adding it to any layout. Tooltips only appear
 * once the caller places that layer in the view hierarchy, because they position against its
 * window location and measured size.
 */
@Composable
fun HDSTooltipBoxProvider(
    hdsTooltipFrameLayout: HDSTooltipFrameLayout,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalTooltipBox provides hdsTooltipFrameLayout
    ) {
        content()
    }
}

/**
 * For an element that is both the anchor and the tap target. The anchor bounds are recorded before
 * the trigger's bounds and tap handling.
 */
fun Modifier.tooltipAnchorTrigger(state: TooltipState): Modifier =
    tooltipAnchor(state).tooltipTrigger(state)

/**
 * Records the element's unclipped window bounds as triggerBounds and shows the tooltip on a tap.
 * Keying pointerInput on state restarts the tap detector when a different state is passed.
 */
fun Modifier.tooltipTrigger(state: TooltipState): Modifier =
    onGloballyPositioned { coordinates ->
        state.triggerBounds = GeometryRect(coordinates.positionInWindow(), coordinates.size.toSize())
    }.pointerInput(state) {
        detectTapGestures(onTap = { state.show() })
    }

/**
 * Records two rectangles. boundsInWindow is clipped to the visible part, and an empty one makes
 * the tooltip dismiss itself on its next placement. anchorBounds is the full position and size,
 * used for the offset and the width.
 */
fun Modifier.tooltipAnchor(state: TooltipState): Modifier =
    onGloballyPositioned { coordinates ->
        state.anchorVisibleBounds = coordinates.boundsInWindow()
        state.anchorBounds = GeometryRect(coordinates.positionInWindow(), coordinates.size.toSize())
    }
