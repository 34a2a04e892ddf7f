/*
 * Dialog button callback that calls proceed on the stored SslErrorHandler, so the WebView
 * continues loading despite the SSL error it reported.
 */
package kr.co.dralero.valrazo.presentation.view

import android.content.DialogInterface
import android.webkit.SslErrorHandler
import functions.LazyItemContent
import java.util.HashMap

class SslProceedListener(private val handler: SslErrorHandler) : LazyItemContent {

    override fun invoke(di: DialogInterface, i: Int, map: HashMap<*, *>) {
        onDialogProceed(di, i, map)
    }

    fun onDialogProceed(
        di: DialogInterface,
        i: Int,
        map: HashMap<*, *>
    ) {
        handler.proceed()
    }

}
