package kr.co.dralero.valrazo.presentation.sign.signin.view.component

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Closes the option sheet when it is dragged away: a hidden sheet counts as a cancel, so the
 * dropdown is told (as with the cancel button) before the sheet is dismissed.
 */
class OptionBottomSheetCallback(private val sheet: OptionBottomSheet) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            sheet.listener?.onCancel()
            sheet.dismiss()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
