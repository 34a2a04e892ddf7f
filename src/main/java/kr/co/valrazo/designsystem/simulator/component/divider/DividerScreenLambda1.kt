/*
 * Renders one lazy-grid item that shows a thin vertical divider between two labels in a row. The
 * row's height is pinned to its children's minimum intrinsic height, and both labels share the
 * width left beside the divider.
 */
package kr.co.valrazo.designsystem.simulator.component.divider

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.layout.Orientation
import app.layout.LineWeight

import palette.backgroundColor

import kr.co.valrazo.designsystem.component.divider.HDSDivider

// A vertical divider between two texts in a row sized to its intrinsic minimum height.
internal val DividerScreenLambda1: @Composable LazyGridItemScope.() -> Unit = {
    Row(
        modifier = Modifier
            .padding(top = 20.dp)
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(color = backgroundColor()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Weight 1 on both labels splits the width left after the divider and its 4dp side padding
        // equally between them. wrapContentWidth then measures the text at its own width and
        // centers it within that half.
        Text(
            text = "left",
            modifier = Modifier
                .wrapContentWidth()
                .weight(1.0f),
        )
        // With the row height set to the largest minimum intrinsic height among its children, a
        // divider that fills the available height spans the text line rather than an unbounded
        // height.
        HDSDivider(
            type = LineWeight.THIN,
            direction = Orientation.VERTICAL,
            modifier = Modifier.padding(horizontal = 4.dp),
        )
        // Uses the same modifiers as the left label, so the two halves stay equal in width.
        // Dropping the weight from one side would give that side only its text width.
        Text(
            text = "right",
            modifier = Modifier
                .wrapContentWidth()
                .weight(1.0f),
        )
    }
}
