/*
 * Draws a full-width 6 dp strip filled with a vertical gradient that fades from the rank shadow
 * color at its top edge to fully transparent at its bottom edge.
 */
package kr.co.dralero.valrazo.presentation.inner_beauty.compare.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.res.ColorRes

@Composable
public fun TopFadingEdge() {
    // The color resource is read during composition, so it follows the current configuration.
    Spacer(modifier = Modifier.fillMaxWidth().height(6.dp).background(Brush.verticalGradient(listOf(colorResource(ColorRes.rank_shadow_color), Color.Transparent))))
}
