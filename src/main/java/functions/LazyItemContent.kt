package functions

import android.content.DialogInterface
import java.util.HashMap

/**
 * Click handler of the app's dialog buttons: the dialog, the button id (DialogInterface.BUTTON_*)
 * and the parameters put on the dialog with putParam.
 */
fun interface LazyItemContent {
    fun invoke(dialog: DialogInterface, which: Int, params: HashMap<*, *>)
}
