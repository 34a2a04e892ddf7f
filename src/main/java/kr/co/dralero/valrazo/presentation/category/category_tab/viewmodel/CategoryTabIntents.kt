package kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel

import app.bridge.UiAction
import app.bridge.UiIntent
import app.menu.CategoryEntry
import app.menu.CategoryMenu

/**
 * A menu that became selected because its sub menus scrolled into place (no click).
 */
data class MenuSelectedIntent(val menu: CategoryMenu) : UiIntent

/**
 * A menu the user clicked.
 */
data class SubMenuSelectedIntent(val subMenu: CategoryMenu) : UiIntent

/**
 * A sub menu entry the user clicked: its link is opened by the screen.
 */
data class ErrorIntent(val error: CategoryEntry) : UiIntent

/**
 * Logged as an automatic menu selection.
 */
data class SelectMenuAction(val menu: CategoryMenu) : UiAction

/**
 * Logged as a menu click.
 */
data class SelectSubMenuAction(val menu: CategoryMenu) : UiAction

/**
 * The screen logs the sub menu click and opens the entry's link.
 */
data class ShowSnackBarAction(val subMenu: CategoryEntry) : UiAction
