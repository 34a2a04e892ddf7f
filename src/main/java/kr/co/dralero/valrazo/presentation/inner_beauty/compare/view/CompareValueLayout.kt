/*
 * Lays out three caller-supplied composable slots in one white, full-width row with 20dp
 * horizontal padding and fixed 10dp gaps between slots. Each slot runs in RowScope, so callers can
 * give their content weights. Vertical alignment defaults to top and can be changed per call.
 */
package kr.co.dralero.valrazo.presentation.inner_beauty.compare.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.res.ColorRes

@Composable
fun CompareValueLayout(
    firstContent: @Composable RowScope.() -> Unit,
    secondContent: @Composable RowScope.() -> Unit,
    thirdContent: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
    verticalAlignment: Alignment.Vertical = Alignment.Top
) {
    // IntrinsicSize.Max sets the row height to the tallest slot's maximum intrinsic height, so
    // slots that fill their height line up with each other.
    Row(
        modifier = modifier
            .background(colorResource(ColorRes.white))
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .padding(horizontal = 20.dp),
        verticalAlignment = verticalAlignment,
        content = {
            firstContent()
            Spacer(Modifier.size(10.dp))
            secondContent()
            Spacer(Modifier.size(10.dp))
            thirdContent()
        }
    )
}
