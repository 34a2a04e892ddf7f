/*
 * Renders label text using typography chosen by the size and weight pair and a color chosen by the
 * label state. Both lookups use token holders built with their default values on every call.
 */
package kr.co.valrazo.designsystem.component.selectionlabel

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import label.LabelSize
import label.LabelState
import label.LabelWeight
import app.typography.toTextStyle

@Composable
fun HDSSelectionLabel(
    text: String,
    modifier: Modifier = Modifier,
    state: LabelState = LabelState.ENABLED,
    style: LabelSize = LabelSize.S,
    priority: LabelWeight = LabelWeight.NORMAL
) {
    val typographies = HDSSelectionLabelTypographies()
    val selectionLabelColors = HDSSelectionLabelColors()
    // This throws IllegalArgumentException for any size or weight outside M or S and BOLD or
    // NORMAL.
    val hdsTypographyToken = typographies.typographyFor(style, priority)
    Text(
        text = text,
        modifier = modifier,
        style = hdsTypographyToken.toTextStyle(
            color = selectionLabelColors.textColorFor(state),
        ),
    )
}
