/*
 * Hosts the order settlement web page and bridges it to external payment apps. onCreate sets up
 * the toolbar, loads "/order/settle" with the intent's query and installs a URL listener. That
 * listener swaps the toolbar between back and close modes for the zip-code popup, and opens
 * CompleteActivity when the order completes. It also hands payment app schemes to other apps, or
 * to install prompts when no app can open them. The "kftc-bankpay" path stores userKey and
 * callbackUrl through parseCallbackUrl; onActivityResult later posts the returned code to
 * callbackUrl through postBankpayResult, so the parse must happen first.
 */
package kr.co.dralero.valrazo.presentation.shopping.web

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.navigation.TagNavigator
import app.res.StringRes
import javax.inject.Inject
import logging.Logger
import java.io.UnsupportedEncodingException
import java.net.URISyntaxException
import java.net.URLDecoder
import java.net.URLEncoder
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.util.ToastUtil
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView

class SettleActivity : Hilt_SettleActivity() {

    override var pageTitle: String? = "order"

    companion object

    /**
     * Set only by handleBankpayScheme when the "kftc-bankpay" install prompt is shown.
     * onActivityResult reads it to take the result branch even without RESULT_OK, then clears it.
     */
    private var bankpayPending = false

    /**
     * Null when the toolbar has no close button; callers use ?. so a missing button is skipped.
     */
    private val CustomToolbarWrapper.closeImageButton: View?
        get() = getButtonView(CustomToolbarWrapper.ToolbarButton.CLOSE)

    /**
     * Built lazily on first use and then reused. Install opens the market page; cancel only shows
     * a toast and does not touch the web page.
     */
    val ispDialog: AlertDialog by lazy {
        AlertDialog.Builder(
            this@SettleActivity
        ).setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle("알림")
            .setMessage("모바일 ISP어플리케이션이 설치되어있지 않습니다.\n설치를 눌러 진행해주십시오.\n취소를 누르면 결제가 취소됩니다.")
            .setPositiveButton("설치") { dialog, which ->
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=kvp.jjy.MispAndroid320")
                    )
                )
            }
            .setNegativeButton("취소") { dialog, which ->
                ToastUtil.show(
                    this@SettleActivity,
                    "결제가 취소되었습니다."
                )
            }
            .create()
    }

    /**
     * Same pattern as ispDialog, for the "kftc-bankpay" scheme.
     */
    val bankpayDialog: AlertDialog by lazy {
        AlertDialog.Builder(
            this@SettleActivity
        ).setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle("알림")
            .setMessage("계좌이체 결제를 하기 위해서는 BANKPAY 앱이 필요합니다.\n설치 페이지로  진행하시겠습니까?")
            .setPositiveButton("설치") { dialog, which ->
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.kftc.bankpay.android")
                    )
                )
            }
            .setNegativeButton("취소") { dialog, which ->
                ToastUtil.show(
                    this@SettleActivity,
                    "결제가 취소되었습니다."
                )
            }
            .create()
    }


    /**
     * Replaced by parseCallbackUrl with the "user_key" query parameter, which may be null. It is
     * sent as callbackparam2 in postBankpayResult.
     */
    private var userKey: String? = ""

    /**
     * Overwritten by parseCallbackUrl with "callbackparam1". If that parameter is absent it
     * becomes null, and postBankpayResult then posts nothing.
     */
    private var callbackUrl: String? = "https://web.nicepay.co.kr/smart/bank/payTrans.jsp"

    /**
     * Passed to startActivityForResult for the payment app launch; onActivityResult does not
     * compare against it.
     */
    private val requestCode = 1

    /**
     * A null intent loads nothing. A missing "query" extra passes null to loadShoppingUrl.
     */
    private fun loadSettleUrl(intent: Intent?) {
        intent?.let {
            val query = it.getStringExtra("query")
            loadShoppingUrl("/order/settle", query)
        }
    }


    /**
     * Back mode is the normal state. The close button is removed (GONE) and the back button is
     * shown.
     */
    private fun applyBackMode(toolbarWrapper: CustomToolbarWrapper) {
        toolbarWrapper.setBackButtonVisibility(View.VISIBLE)
        toolbarWrapper.closeImageButton?.visibility = View.GONE
    }

    /**
     * Close mode is used while the zip-code popup is open. The back button becomes INVISIBLE,
     * keeping its space, and the close button is shown; onBackPressed checks the close button to
     * detect this mode.
     */
    private fun applyCloseMode(toolbarWrapper: CustomToolbarWrapper) {
        toolbarWrapper.setBackButtonVisibility(View.INVISIBLE)
        toolbarWrapper.closeImageButton?.visibility = View.VISIBLE
    }

    fun postBankpayResult(bankpayCode: String, bankpayValue: String?) {
        try {
            // Example: userKey "abc", code "000", value "a b" gives
            // "callbackparam2=abc&bankpay_code=000&bankpay_value=a+b". Only the two codes are
            // EUC-KR form-encoded; userKey goes in as is.
            val body = "callbackparam2=" + userKey +
                "&bankpay_code=" + URLEncoder.encode(bankpayCode, "euc-kr") +
                "&bankpay_value=" + URLEncoder.encode(bankpayValue, "euc-kr")
            callbackUrl?.let {
                // POSTs the form body to the callback page inside the WebView, so the page sees
                // the payment result.
                this.webView?.innerWebView?.postUrl(it, body.toByteArray())
            }
        } catch (e: UnsupportedEncodingException) {
            Logger.error(e)
        }
    }

    /**
     * @return boolean 값이 true일 경우 bank pay scheme으로 시작하는 url을 만났을 경우이다.
     */
    fun handleBankpayScheme(scheme: String?): Boolean {
        // Scheme matching ignores case, so "ISPMOBILE" also shows ispDialog. A null scheme matches
        // neither and returns false.
        if ("ispmobile".equals(scheme, ignoreCase = true)) {
            ispDialog.show()
        } else if ("kftc-bankpay".equals(scheme, ignoreCase = true)) {
            bankpayPending = true
            bankpayDialog.show()
        } else {
            return false
        }
        return true
    }

    fun isAuthResult(requestCode: Int, resultCode: Int): Boolean {
        // Example: (1000, 101) is true and (1000, 103) is false. Any requestCode other than 1000
        // is false.
        return requestCode == 1000 && listOf(100, 101, 102).contains(resultCode)
    }

    @Throws(UnsupportedEncodingException::class)
    fun parseCallbackUrl(url: String): String {
        val uri = Uri.parse(url)
        userKey = uri.getQueryParameter("user_key")
        callbackUrl = uri.getQueryParameter("callbackparam1")
        // Keeps everything from index 22 on, so a URL of 22 characters or fewer throws
        // StringIndexOutOfBoundsException. The rest is URL-decoded as UTF-8 and sent to the
        // payment app as "requestInfo".
        val message = url.substring(22)
        try {
            return URLDecoder.decode(message, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            throw e
        }

    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The code checked comes from the result's "VALRAZO_REQUEST_AUTHENTICATION_CODE" extra,
        // not the requestCode argument. With no data it falls back to -1, which never counts as an
        // auth result.
        if (isAuthResult(
                data?.getIntExtra("VALRAZO_REQUEST_AUTHENTICATION_CODE", -1) ?: -1,
                resultCode
            )
        ) {
            return
        }

        // Handles the result if the install prompt was shown, or if the app returned RESULT_OK
        // with extras. Otherwise it is logged and a failure dialog is shown.
        if (bankpayPending || (resultCode == RESULT_OK && data?.extras != null)) {
            bankpayPending = false
            if (data != null) {
                val bankpay_code = data.getStringExtra("bankpay_code")
                bankpay_code?.let { bankpayCode ->
                    if ("000" == bankpayCode) {
                        postBankpayResult(bankpayCode, data.getStringExtra("bankpay_value"))
                    } else {
                        val errMessage = when (bankpayCode) {
                            "030" -> "인증모듈 초기화 오류"
                            "040" -> "OTP/보안카드 처리 실패"
                            "050" -> "전자서명 실패"
                            "060" -> "타임아웃"
                            "091" -> "계좌이체 결제를 취소하였습니다."
                            else -> null
                        }
                        errMessage?.let {
                            Logger.tagOverride("iamport").info(it)
                        }
                    }
                }
            }
        } else {
            Logger.debug("resultCode : " + resultCode)
            Logger.error(Exception("bankpay fail"))
            MessageDialog(this).setMessage(getString(StringRes.bankpay_fail)).show()
        }
    }

    override fun onBackPressed() {
        webView?.let {
            // A visible close button means the zip-code popup is open. Back then closes the popup
            // and returns to back mode instead of leaving the page.
            if (toolbarWrapper.closeImageButton?.visibility == View.VISIBLE) {
                it.innerWebView.evaluateJavascript("javascript:closeDaumPostcode()", null)
                applyBackMode(toolbarWrapper)
                EventTracker.logEnumEvent(
                    this,
                    AnalyticsLogger.EventName.SCREEN_BACK,
                    bundleOf(
                        "ui_name" to "back_btn"
                    )
                )
            } else if (it.innerWebView.canGoBack() && !(it.innerWebView.url ?: "")
                    .contains("order/settle")
            ) {
                EventTracker.logEnumEvent(
                    this,
                    AnalyticsLogger.EventName.SCREEN_BACK,
                    bundleOf(
                        "ui_name" to "back_btn"
                    )
                )
                it.innerWebView.goBack()
            } else {
                // On the settle page, or with no history, the user must confirm before the
                // activity's default back handling runs.
                AlertDialogBuilder(this)
                    .setMessage("주문을 중단하시겠어요?")
                    .setPositiveButton("확인") { _, _, _ ->
                        super@SettleActivity.onBackPressed()
                    }
                    .setNegativeButton("취소") { dialog, _, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }

        } ?: run {
            super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbarWrapper.run {
            addBackButton()
            // The close button runs the same popup-closing script and back-mode switch as
            // onBackPressed, but only when the WebView exists.
            addButton(CustomToolbarWrapper.ToolbarButton.CLOSE) {
                webView?.innerWebView?.let { webView ->
                    webView.evaluateJavascript("javascript:closeDaumPostcode()", null)
                    applyBackMode(this)
                    EventTracker.logEnumEvent(
                        this@SettleActivity,
                        AnalyticsLogger.EventName.UI_CLICK,
                        bundleOf(
                            "ui_name" to "close_btn"
                        )
                    )
                }
            }
            // The close button starts hidden, so the activity opens in back mode.
            closeImageButton?.visibility = View.GONE
        }
        loadSettleUrl(intent)

        setOverrideUrlLoadingListener(object : ValraZoWebView.OverrideUrlLoadingListener {
            override fun onUrlLoaded(url: String) {
                // The page reports popup state through loaded URLs that contain these markers; any
                // other URL leaves the toolbar unchanged.
                if (url.contains("displayZipCodePopup")) {
                    applyCloseMode(toolbarWrapper)
                } else if (url.contains("dismissZipCodePopup")) {
                    applyBackMode(toolbarWrapper)
                }
            }

            override fun shouldOverrideUrl(url: String): Boolean {
                var returnValue = false
                var intent: Intent? = null
                try {
                    // Launches the payment app's main activity directly with the decoded request,
                    // and waits for its result in onActivityResult. A malformed URI or a decoding
                    // error returns false so the WebView loads the URL itself.
                    if (url.startsWith("kftc-bankpay")) {
                        try {
                            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                            val newIntent = Intent(Intent.ACTION_MAIN)
                            newIntent.component = ComponentName(
                                "com.kftc.bankpay.android",
                                "com.kftc.bankpay.android.activity.MainActivity"
                            )
                            newIntent.putExtra("requestInfo", parseCallbackUrl(url))
                            startActivityForResult(
                                newIntent,
                                this@SettleActivity.requestCode
                            )
                            return true
                        } catch (e: URISyntaxException) {
                            Logger.error(e)
                        } catch (e: UnsupportedEncodingException) {
                            Logger.error(e)
                        }
                        return false
                    }
                    // Any other URL is parsed as an intent URI and its data is opened with
                    // ACTION_VIEW. An unparsable URI returns false.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(intent.dataString)))
                    return true
                } catch (e: URISyntaxException) {
                    Logger.error(e)
                    return false
                } catch (e: ActivityNotFoundException) {
                    Logger.error(e)
                }
                // 실행할 앱이 없으면 결제 앱 안내 또는 마켓 이동으로 처리한다.
                intent?.let { outIntent ->
                    returnValue = true
                    if (!handleBankpayScheme(outIntent.scheme)) {
                        val packageName = outIntent.`package`
                        packageName?.let {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=$packageName")
                                )
                            )
                        } ?: run {
                            returnValue = false
                        }
                    }
                }
                return returnValue
            }

            /** 딥링크 url 처리 */
            override fun shouldOverrideDeepLink(url: String): Boolean {
                // A completion URL opens CompleteActivity with the URL's query and closes this
                // activity, so back cannot return to the settle page.
                if (url.contains("order/complete")) {
                    val nextIntent = Intent(this@SettleActivity, CompleteActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    nextIntent.putExtra("query", Uri.parse(url).query)
                    startActivity(nextIntent)
                    finish()
                    return true
                }
                return false
            }
        })
    }

    /**
     * 기존 activity를 재이용할 때 새로 전달된 intent의 query로 페이지를 다시 불러온다.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loadSettleUrl(intent)
    }

    /**
     * query string을 "query" extra로 담아 [SettleActivity]를 여는 [Intent]를 만든다.
     */
    class SettleIntentFactory @Inject constructor() : TagNavigator {
        /**
         * REORDER_TO_FRONT brings an existing SettleActivity forward; onNewIntent then reloads
         * with the new query.
         */
        override fun openTag(context: Context, queryString: String?): Intent {
            return Intent(context, SettleActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                putExtra("query", queryString)
            }
        }
    }
}
