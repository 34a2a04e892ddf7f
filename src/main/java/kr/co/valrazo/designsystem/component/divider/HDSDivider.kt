/*
 * Draws a Material divider whose color, thickness and sizing depend on a line weight and an
 * orientation, with one branch for each supported pair.
 */
package kr.co.valrazo.designsystem.component.divider

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import color.Palette
import app.layout.LineWeight
import app.layout.Orientation

/**
 * [type] 와 [direction] 에 따른 구분선을 보여주는 컴포저블
 *
 * @param type 구분선의 종류 ([LineWeight.THIN] 혹은 [LineWeight.THICK])
 * @param direction 구분선의 방향 ([Orientation.HORIZONTAL] 혹은 [Orientation.VERTICAL])
 */
@Composable
fun HDSDivider(
  type: LineWeight,
  direction: Orientation,
  modifier: Modifier = Modifier,
) {
  // The when has no else, so a pair not listed here, such as THICK with VERTICAL, matches no
  // branch and nothing is drawn.
  when {
    type == LineWeight.THIN && direction == Orientation.HORIZONTAL -> Divider(
      modifier = modifier,
      color = Palette.thinDivider(),
      thickness = 1.dp,
    )

    // Thick horizontal lines are 8.dp tall, eight times the 1.dp thin line, and use the thick
    // divider color.
    type == LineWeight.THICK && direction == Orientation.HORIZONTAL -> Divider(
      modifier = modifier,
      color = Palette.thickDivider(),
      thickness = 8.dp,
    )

    // Thickness is left at its default here; the full height and the 1.dp width come from the
    // modifier chain, which is appended after the caller's modifier.
    type == LineWeight.THIN && direction == Orientation.VERTICAL -> Divider(
      modifier = modifier
        .fillMaxHeight()
        .width(1.dp),
      color = Palette.thinDivider(),
    )
  }
}
