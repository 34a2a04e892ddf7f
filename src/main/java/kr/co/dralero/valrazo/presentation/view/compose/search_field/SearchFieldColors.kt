/*
 * Default colours for a search field: each slot falls back to a shared palette token, and copy()
 * can override single slots.
 */
package kr.co.dralero.valrazo.presentation.view.compose.search_field

import androidx.compose.ui.graphics.Color
import colors.BaseColors
import app.ui.palette.TextColors

data class SearchFieldColors(
    val backgroundColor: Color = BaseColors.background(),
    val placeholderTextColor: Color = TextColors.secondary(),
    val textColor: Color = TextColors.primary(),
    val cursorColor: Color = BaseColors.cursor(),
    val deleteIconColor: Color = TextColors.secondary(),
    val searchIconColor: Color = BaseColors.icon(),
)
