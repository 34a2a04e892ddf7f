package kr.co.dralero.valrazo.presentation.view

import android.content.Intent
import app.bridge.BridgeAction
import app.review.ProductExploreResult
import logging.Logger2
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import kr.co.dralero.valrazo.presentation.shopping.view.ShoppingActivity
import org.json.JSONException

/**
 * Each nested action reads one JSON payload from the page and either forwards a BridgeAction to
 * the bridge's callback or starts an activity on the bridge's context.
 */
class ValraZoWebView {

    class JsBridge {

        class SendEmptyEventAction(
            private val bridge: JsBridge
        ) {
            /**
             * If the bridge has no callback set, the event is dropped without error.
             */
            fun invoke() {
                bridge.callback?.invoke(BridgeAction.GoToStarterMissionList)
            }
        }

        class SendCallbackIdAction(
            private val json: String,
            private val bridge: JsBridge
        ) {
            fun invoke() {
                // asString throws UnsupportedOperationException when "callbackId" holds an object,
                // an array or JSON null, so a bad value is logged instead of crashing.
                try {
                    val jsonObject = Gson().fromJson(json, JsonObject::class.java)
                    // A payload without "callbackId" dispatches nothing.
                    if (jsonObject.has("callbackId")) {
                        bridge.callback?.invoke(BridgeAction.OpenDevicePushSettings(jsonObject["callbackId"].asString))
                    }
                } catch (e: UnsupportedOperationException) {
                    Logger2.e(e)
                } catch (e: JSONException) {
                    Logger2.e(e)
                }
            }
        }

        class ParseCallbackIdOnlyAction(
            private val json: String,
            private val bridge: JsBridge
        ) {
            fun invoke() {
                // Unlike the sibling parsers, this one has no try block, so a malformed payload or
                // a non-string "callbackId" throws out of invoke().
                val jsonObject = Gson().fromJson(json, JsonObject::class.java)
                if (jsonObject.has("callbackId")) {
                    bridge.callback?.invoke(BridgeAction.GetAppAlarmSetting(jsonObject["callbackId"].asString))
                }
            }
        }

        class ParseCallbackIdAction(
            private val json: String,
            private val bridge: JsBridge
        ) {
            fun invoke() {
                try {
                    val jsonObject = Gson().fromJson(json, JsonObject::class.java)
                    if (jsonObject.has("callbackId")) {
                        bridge.callback?.invoke(BridgeAction.Close(jsonObject["callbackId"].asString))
                    }
                } catch (e: UnsupportedOperationException) {
                    Logger2.e(e)
                } catch (e: JSONException) {
                    Logger2.e(e)
                }
            }
        }

        class SendPayloadAction(
            private val bridge: JsBridge,
            private val json: String
        ) {
            fun invoke() {
                bridge.callback?.invoke(BridgeAction.GoToStarterMission(json))
            }
        }

        class SendResultAction(
            private val bridge: JsBridge,
            private val json: String
        ) {
            fun invoke() {
                bridge.callback?.invoke(BridgeAction.GoToIngredientDetail(json))
            }
        }

        class ParseReferralCodeAction(
            private val json: String,
            private val bridge: JsBridge
        ) {
            fun invoke() {
                try {
                    val jsonObject = Gson().fromJson(json, JsonObject::class.java)
                    // A payload without "referralCode" copies nothing.
                    if (jsonObject.has("referralCode")) {
                        val referralCode = jsonObject["referralCode"].asString
                        bridge.callback?.invoke(BridgeAction.CopyInviteUrlToClipboard(referralCode!!))
                    }
                } catch (e: UnsupportedOperationException) {
                    Logger2.e(e)
                } catch (e: JSONException) {
                    Logger2.e(e)
                }
            }
        }

        class SendCallbackResultAction(
            private val json: String,
            private val bridge: JsBridge
        ) {
            fun invoke() {
                try {
                    val jsonObject = Gson().fromJson(json, JsonObject::class.java)
                    // Both actions fire only when "callbackId" is present.
                    if (jsonObject.has("callbackId")) {
                        // Order matters: the callback sees the background progress turned off
                        // before the location request is dispatched.
                        bridge.callback?.invoke(BridgeAction.ShowBackgroundProgress(false))
                        bridge.callback?.invoke(BridgeAction.GetLocation(jsonObject["callbackId"].asString))
                    }
                } catch (e: UnsupportedOperationException) {
                    Logger2.e(e)
                } catch (e: JSONException) {
                    Logger2.e(e)
                }
            }
        }

        class OpenProductDetailAction(
            private val json: String,
            private val view: ValraZoWebView,
            private val bridge: JsBridge
        ) {
            /**
             * No try block here, so a malformed payload or a non-numeric "productId" throws out of
             * invoke().
             */
            fun invoke() {
                val jsonObject = Gson().fromJson(
                    json, JsonObject::class.java
                )
                if (jsonObject.has("productId")) {
                    // asInt accepts a JSON number or a numeric string, for example 1234 or "1234".
                    val productId = jsonObject["productId"].asInt
                    val intent =
                        view.createProductDetailIntent.createIntent(bridge.context, productId)
                    bridge.context.startActivity(intent)
                }
            }
        }

        class OpenShoppingAction(
            private val bridge: JsBridge
        ) {
            fun invoke() {
                bridge.context.startActivity(Intent(bridge.context, ShoppingActivity::class.java))
            }
        }

        class OpenCouponBoxAction(
            private val json: String,
            private val bridge: JsBridge,
            private val view: ValraZoWebView
        ) {
            fun invoke() {
                val jsonObject = Gson().fromJson(json, JsonObject::class.java)
                // The safe call lets a null parse result fall through to a null mainTab.
                val mainTab: String? = if (jsonObject?.has("mainTab") == true) {
                    jsonObject["mainTab"].asString
                } else {
                    null
                }
                // The coupon box opens even when "mainTab" is absent, with a null tab.
                bridge.context.startActivity(
                    view.createCouponBoxIntent.createIntent(
                        bridge.context,
                        mainTab
                    )
                )
            }
        }

        class OpenCategoryExploreAction(
            private val json: String,
            private val view: ValraZoWebView,
            private val bridge: JsBridge
        ) {
            fun invoke() {
                try {
                    // Example: {"secondCategoryId":5,"thirdCategoryId":0} opens category 5, while
                    // a thirdCategoryId of 12 opens 12. Any third ID of zero or less falls back to
                    // the second.
                    val productExploreResult =
                        Gson().fromJson<ProductExploreResult>(
                            json, object : TypeToken<ProductExploreResult?>() {}.type
                        )
                    // Prefer the third-level category when it is set, else fall back to the second level
                    val openCategoryId =
                        productExploreResult.thirdCategoryId.takeIf { it > 0 }
                            ?: productExploreResult.secondCategoryId
                    // The last two arguments are always passed as null.
                    val intent =
                        view.createCategoryExploreIntent.openReviewWrite(
                            bridge.context,
                            openCategoryId,
                            null,
                            null,
                        )
                    bridge.context.startActivity(intent)
                } catch (e: UnsupportedOperationException) {
                    Logger2.e(e)
                } catch (e: JSONException) {
                    Logger2.e(e)
                }
            }
        }
    }
}
