/*
 * Stateless singleton dialog callback whose only effect is dismissing the dialog passed in, so one
 * instance can be shared.
 */
package kr.co.dralero.valrazo.presentation.review

import android.content.DialogInterface
import java.util.HashMap

object DismissDialogListener : (DialogInterface, Int, HashMap<*, *>) -> Unit {
	fun onDismissClick(dialog: DialogInterface, which: Int, map: HashMap<*, *>) {
		dialog.dismiss()
	}

	override fun invoke(dialog: DialogInterface, which: Int, map: HashMap<*, *>) {
		onDismissClick(dialog, which, map)
	}
}
