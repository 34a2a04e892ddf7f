package home

import androidx.annotation.DrawableRes
import kr.co.dralero.valrazo.presentation.main.model.MainTab

/**
 * One tab of the main bottom bar: its title and icons, an optional server icon that replaces
 * them (iconUrl), and whether it is selected or shows a badge.
 */
data class BottomNavigator(
    val tab: MainTab,
    val title: String,
    @DrawableRes val activeIconRes: Int,
    @DrawableRes val inactiveIconRes: Int,
    val selected: Boolean,
    val hasBadge: Boolean,
    val iconUrl: String? = null,
)
