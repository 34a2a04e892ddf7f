/*
 * Dialog button callback that calls cancel on the stored SslErrorHandler, so the WebView does not
 * continue the load that hit the SSL error.
 */
package kr.co.dralero.valrazo.presentation.view

import android.content.DialogInterface
import android.webkit.SslErrorHandler
import functions.LazyItemContent
import java.util.HashMap

class SslCancelListener(private val handler: SslErrorHandler) : LazyItemContent {

    override fun invoke(di: DialogInterface, i: Int, map: HashMap<*, *>) {
        onDialogCancel(di, i, map)
    }

    fun onDialogCancel(
        di: DialogInterface,
        i: Int,
        map: HashMap<*, *>
    ) {
        handler.cancel()
    }

}
