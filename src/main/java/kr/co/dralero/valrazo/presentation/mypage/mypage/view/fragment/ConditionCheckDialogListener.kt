/*
 * Handles the point popup's button press by branching on a flag captured at construction; the
 * dialog, the button index and the params map are ignored.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import java.util.HashMap

private class ConditionCheckDialogListener(
    private val isConditionCheckCompleted: Boolean,
    private val fragment: BottomMyPageFragment
) : (android.content.DialogInterface, Int, HashMap<*, *>) -> Unit {
    override fun invoke(dialog: android.content.DialogInterface, which: Int, params: HashMap<*, *>) {
        // When the condition check is complete, it logs the benefit button and opens the benefit
        // view; otherwise it logs the condition check button with its screen name and refreshes
        // the wish list.
        if (isConditionCheckCompleted) {
            fragment.logPointPopupClick("point_receive_popup_benefit_view_btn")
            fragment.openBenefitView()
        } else {
            fragment.logPointPopupClickWithScreen(
                "point_receive_popup_condition_check_view_btn",
                "condition_check_view"
            )
            fragment.onWishListRefresh()
        }
    }
}
