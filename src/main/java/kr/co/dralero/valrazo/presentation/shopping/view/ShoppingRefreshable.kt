package kr.co.dralero.valrazo.presentation.shopping.view

/**
 * A main-screen tab (shopping, benefit) that MainActivity re-routes when a deep link or a push names
 * one of its sub-tabs: MainActivity sets the tab's arguments, then calls [onSubTabChanged] with the
 * sub-tab position (null: the one the arguments name).
 */
interface ShoppingRefreshable {
    fun onSubTabChanged(subTabPosition: Int?)
}
