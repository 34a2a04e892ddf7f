/*
 * Renders one category tab for the ranking screen as a Material Tab that is 44dp tall and as wide
 * as its label. The label's color and weight follow the selected flag: a ranking color and bold
 * when selected, gray and medium otherwise. Click handling and the enabled flag go straight to the
 * Tab.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kr.co.dralero.valrazo.R
import kr.co.valrazo.designsystem.extentions.toTextUnit

@Composable
fun CategoryTabView(
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    enable: Boolean = true,
    title: String,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClick: () -> Unit = {},
) {
    // wrapContentWidth sizes the tab to its label, and the fixed 44dp height keeps every tab the
    // same height whatever the font weight.
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = modifier
            .wrapContentWidth()
            .height(44.dp),
        enabled = enable
    ) {
        // onTextLayout passes each measured layout of the label to the caller; the default lambda
        // ignores it.
        Text(
            text = title,
            color = colorResource(
                when (selected) {
                    true -> R.color.rank_category_tab_selected
                    false -> R.color.gray3
                }
            ),
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
            lineHeight = 22.toTextUnit(),
            fontSize = 15.toTextUnit(),
            fontStyle = FontStyle.Normal,
            onTextLayout = onTextLayout
        )
    }
}
