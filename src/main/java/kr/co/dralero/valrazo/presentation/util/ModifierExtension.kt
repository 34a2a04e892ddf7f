/*
 * Draws skeleton placeholders as rounded rectangles and adds semantics properties for tests. The
 * three skeleton overloads differ in how much size they fix: width and height, height with full
 * width, or neither. Each paints behind the content through one shared round-rect helper. The
 * semantics helpers expose the selected state and custom tint and text color keys that tests can
 * read back.
 */
package kr.co.dralero.valrazo.presentation.util

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.platform.inspectable
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import colors.AppColors

/**
 * Sizes the node to width by height and paints a rectangle of exactly those dimensions.
 */
@Composable
fun Modifier.skeleton(
    width: Dp,
    height: Dp,
    radius: Dp,
    color: Color = AppColors.skeleton(),
): Modifier {
    return this
        .width(width = width)
        .height(height = height)
        .drawWithCache {

            // onDrawBehind paints before the node's own content, so anything drawn inside stays on
            // top of the placeholder.
            onDrawBehind {
                // 전달받은 파라미터 값을 기준으로 그려야 하므로 cacheDrawScope의 size를 무시함.
                drawWithoutCache(
                    width = width.toPx(),
                    height = height.toPx(),
                    radius = radius.toPx(),
                    color = color,
                )
            }
        }
}

/**
 * Fills the available width; the rectangle's width is read from the measured size at draw time,
 * while the height comes from the parameter, e.g. 12.dp at density 2 gives 24px.
 */
@Composable
fun Modifier.skeleton(
    height: Dp,
    radius: Dp,
    color: Color = AppColors.skeleton(),
): Modifier {
    return this
        .fillMaxWidth()
        .height(height = height)
        .drawWithCache {

            onDrawBehind {
                drawWithoutCache(
                    width = size.width,
                    height = height.toPx(),
                    radius = radius.toPx(),
                    color = color,
                )
            }
        }
}

/**
 * Sets no size, so the rectangle matches whatever size other modifiers or content give the node; a
 * zero-size node shows nothing.
 */
@Composable
fun Modifier.skeleton(
    radius: Dp,
    color: Color = AppColors.skeleton(),
): Modifier {
    return this
        .drawWithCache {

            onDrawBehind {
                drawWithoutCache(
                    width = size.width,
                    height = size.height,
                    radius = radius.toPx(),
                    color = color,
                )
            }
        }
}

/**
 * The rectangle is anchored at the top-left origin, and a single CornerRadius value gives equal x
 * and y radii.
 */
private fun DrawScope.drawWithoutCache(
    width: Float,
    height: Float,
    radius: Float,
    color: Color,
) {
    drawRoundRect(
        color = color,
        topLeft = Offset(0f, 0f),
        size = Size(width, height),
        cornerRadius = CornerRadius(radius),
    )
}

// 선택 상태를 시맨틱 속성으로 노출한다.
fun Modifier.selectedSemantics(selected: Boolean): Modifier {
    // Inspector info with the name and selected flag is attached for layout inspection alongside
    // the semantics.
    return this.inspectable(
        inspectorInfo = debugInspectorInfo {
            name = "selectedSemantics"
            properties["selected"] = selected
        },
    ) {
        semantics { this.selected = selected }
    }
}

/**
 * Custom keys let tests assert on colors that standard semantics do not expose.
 */
private val iconTintKey = SemanticsPropertyKey<Color>("iconTint")
private val textColorKey = SemanticsPropertyKey<Color>("textColor")

/**
 * Delegating to the key makes an assignment inside a semantics block store the value under that
 * key.
 */
var SemanticsPropertyReceiver.tint by iconTintKey

var SemanticsPropertyReceiver.textColor by textColorKey

/**
 * Only records the color in semantics; it does not change what is drawn.
 */
fun Modifier.testTint(color: Color): Modifier {
    return this.semantics { tint = color }
}

fun Modifier.testTextColor(color: Color): Modifier {
    return this.semantics { textColor = color }
}
