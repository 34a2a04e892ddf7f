/*
 * A single shared dialog button callback that only dismisses the dialog, ignoring the button index
 * and parameter map.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList

import android.content.DialogInterface
import java.util.HashMap

internal object DismissListener : (DialogInterface, Int, HashMap<out Any?, out Any?>) -> Unit {

    override fun invoke(dialog: DialogInterface, which: Int, params: HashMap<out Any?, out Any?>) {
        dialog.dismiss()
    }
}
