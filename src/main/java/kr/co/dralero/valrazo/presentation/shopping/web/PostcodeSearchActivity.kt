/*
 * Shows the address search web page at "/delivery" and returns the picked address to the caller.
 * The close button logs a click and finishes without setting a result. When a loaded URL has the
 * host "setAddress", its "address" parameter is read as JSON. The zone code and the street or lot
 * address are then returned with RESULT_OK. The nested factory gives other modules, through the
 * CartNavigator interface, a single-top intent for this screen.
 */
package kr.co.dralero.valrazo.presentation.shopping.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import app.navigation.CartNavigator
import com.google.gson.JsonParser
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView

class PostcodeSearchActivity : Hilt_PostcodeSearchActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarWrapper
            .addButton(CustomToolbarWrapper.ToolbarButton.CLOSE) {
                EventTracker.logEnumEvent(
                    this@PostcodeSearchActivity,
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf("ui_name" to "close_btn")
                )
                // No setResult call comes first, so the caller gets the default cancelled result.
                finish()
            }

        loadShoppingUrl(SCREEN_NAME, null)

        setOverrideUrlLoadingListener(object : ValraZoWebView.OverrideUrlLoadingListener {
            override fun shouldOverrideUrl(url: String) = false

            override fun onUrlLoaded(url: String) {
                val parsedUri = Uri.parse(url)
                if (parsedUri.host == "setAddress") {
                    with(parsedUri.getQueryParameter("address")) {
                        JsonParser()
                            .parse(this).asJsonObject
                            .get("contents").asJsonObject
                            .run {
                                val zoneCode =
                                    get("zonecode").asString
                                val addressType =
                                    get("address_type").asString

                                // Type "R" returns "address_street" and "J" returns "address". Any
                                // other type returns an empty address with the zone code still
                                // set.
                                val address: String =
                                    when (addressType) {
                                        "R" -> get("address_street").asString
                                        "J" -> get("address").asString
                                        else -> ""
                                    }
                                // The launching intent is reused as the result data, so its
                                // existing extras are returned along with the two new ones.
                                intent.putExtra("recipientZipcode", zoneCode)
                                intent.putExtra("recipientAddress", address)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }
                    }
                }
            }

            override fun shouldOverrideDeepLink(url: String) = false
        })

    }

    /**
     * Implements CartNavigator, yet openCart opens this postcode screen. SINGLE_TOP reuses the
     * instance when it is already on top.
     */
    class PostcodeSearchIntentFactory @Inject constructor() : CartNavigator {
        override fun openCart(context: Context): Intent =
            Intent(context, PostcodeSearchActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
    }

    companion object {
        /**
         * Loaded with a null query.
         */
        private const val SCREEN_NAME = "/delivery"
    }
}
