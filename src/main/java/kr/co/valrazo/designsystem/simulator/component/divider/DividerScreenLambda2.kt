/*
 * Renders one lazy-grid item: a 100dp-tall, full-width box holding nine dividers, one THICK and
 * the rest THIN. Each divider is placed at the box's top-left corner and then shifted by an
 * offset. Offsets move only where a divider is drawn, not its measured size, so dividers can
 * overlap, and later ones draw over earlier ones.
 */
package kr.co.valrazo.designsystem.simulator.component.divider

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.layout.Orientation
import app.layout.LineWeight

import palette.backgroundColor

import kr.co.valrazo.designsystem.component.divider.HDSDivider

// Dividers of both orientations with different sizes and offsets, stacked in one box.
internal val DividerScreenLambda2: @Composable LazyGridItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .padding(top = 20.dp)
            .fillMaxWidth()
            .height(100.dp)
            .background(color = backgroundColor()),
        contentAlignment = Alignment.TopStart,
    ) {
        // Without width or height modifiers, this divider and the next keep HDSDivider's own
        // default size. Each is moved 10dp only across the axis it runs along: this one down and
        // the next one right.
        HDSDivider(
            type = LineWeight.THIN,
            direction = Orientation.HORIZONTAL,
            modifier = Modifier.offset(y = 10.dp),
        )
        HDSDivider(
            type = LineWeight.THIN,
            direction = Orientation.VERTICAL,
            modifier = Modifier.offset(x = 10.dp),
        )
        // This divider and the next share the offset (30dp, 30dp), so a horizontal and a vertical
        // line start at the same point and form a corner.
        HDSDivider(
            type = LineWeight.THIN,
            direction = Orientation.HORIZONTAL,
            modifier = Modifier.offset(
                x = 30.dp,
                y = 30.dp,
            ),
        )
        HDSDivider(
            type = LineWeight.THIN,
            direction = Orientation.VERTICAL,
            modifier = Modifier.offset(
                x = 30.dp,
                y = 30.dp,
            ),
        )
        // This divider and the next three outline a rectangle. The two horizontals are 150dp wide,
        // running from x 50 to 200 at y 50 and y 80, and the two verticals start at y 50 at x 50
        // and x 200.
        HDSDivider(
            type = LineWeight.THIN,
            direction = Orientation.HORIZONTAL,
            modifier = Modifier
                .width(150.dp)
                .offset(
                    x = 50.dp,
                    y = 50.dp,
                ),
        )
        // This is the bottom edge, identical to the previous divider except 30dp lower.
        HDSDivider(
            type = LineWeight.THIN,
            direction = Orientation.HORIZONTAL,
            modifier = Modifier
                .width(150.dp)
                .offset(
                    x = 50.dp,
                    y = 80.dp,
                ),
        )
        // Runs from y 50 to 80, meeting both horizontal edges at the left side.
        HDSDivider(
            type = LineWeight.THIN,
            direction = Orientation.VERTICAL,
            modifier = Modifier
                .height(30.dp)
                .offset(
                    x = 50.dp,
                    y = 50.dp,
                ),
        )
        // Is 31dp tall, so it runs from y 50 to 81, one dp past the bottom edge at y 80. It still
        // stays inside the 100dp box height.
        HDSDivider(
            type = LineWeight.THIN,
            direction = Orientation.VERTICAL,
            modifier = Modifier
                .height(31.dp)
                .offset(
                    x = 200.dp,
                    y = 50.dp,
                ),
        )
        // Is 100dp wide, running from x 75 to 175 at y 61. It therefore lies inside the rectangle,
        // 25dp in from each vertical edge, and is drawn last.
        HDSDivider(
            type = LineWeight.THICK,
            direction = Orientation.HORIZONTAL,
            modifier = Modifier
                .width(100.dp)
                .offset(
                    x = 75.dp,
                    y = 61.dp,
                ),
        )
    }
}
