/*
 * Opens the affiliate link by starting an ACTION_VIEW intent for the parsed URI from the product
 * detail activity. The system picks which app handles it.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlin.jvm.internal.Lambda

class AffiliateLinkOpener(
    private val activity: ProductDetailActivity
) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(affiliateLink: String) {
        val intent = Intent("android.intent.action.VIEW", Uri.parse(affiliateLink))
        val context: Context = activity
        // Only ActivityNotFoundException is caught here; any other exception thrown by
        // startActivity still propagates to the caller.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app can open the link; nothing to do.
        }
    }
}
