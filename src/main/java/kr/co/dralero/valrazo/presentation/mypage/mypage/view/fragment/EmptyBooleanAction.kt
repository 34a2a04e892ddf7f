/*
 * Callback for an indexed checked-state change that does nothing with either argument.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

private object EmptyBooleanAction : (Int, Boolean) -> Unit {
    override fun invoke(index: Int, isChecked: Boolean) = Unit
}
