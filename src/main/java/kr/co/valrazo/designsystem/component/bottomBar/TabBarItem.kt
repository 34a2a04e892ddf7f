package kr.co.valrazo.designsystem.component.bottomBar

import androidx.annotation.DrawableRes

/**
 * One item of the bottom bar: its title, the test tag of its view, an optional remote icon (drawn
 * untinted in place of the local ones), the local icons for the selected and unselected state,
 * and whether a red dot badge shows.
 */
data class TabBarItem(
    val title: String,
    val testTag: String,
    val iconUrl: String?,
    @DrawableRes val selectedIcon: Int,
    @DrawableRes val unselectedIcon: Int,
    val showBadge: Boolean,
)
