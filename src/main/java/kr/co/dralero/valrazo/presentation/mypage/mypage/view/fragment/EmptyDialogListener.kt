/*
 * Dialog listener that accepts the dialog, the button index and the parameter map and does nothing
 * with any of them.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import android.content.DialogInterface
import java.util.HashMap

private object EmptyDialogListener : (DialogInterface, Int, HashMap<*, *>) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int, params: HashMap<*, *>) {
    }
}
