package kr.co.dralero.valrazo.presentation.authentication

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import com.google.gson.Gson
import com.google.gson.JsonObject
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityAuthenticationWebBinding
import java.net.URISyntaxException
import auth.javascript.AuthBridge
import auth.javascript.AuthResultJsInterface
import kr.co.dralero.valrazo.presentation.custom.CustomWebChromeClient
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.R
import timber.log.Timber

@AndroidEntryPoint
class AuthenticationWebActivity : Hilt_AuthenticationWebActivity() {

    /**
     * Supplies the toolbar for BaseActivity's action bar setup. Reading it forces the lazy binding
     * to inflate.
     */
    override val toolbar: Toolbar
        get() = binding.toolbar.getToolbar()

    /**
     * WebView calls JavaScript interface methods on a background thread, so success and failure
     * are posted to the UI thread before they set the result or finish. closeAuth uses
     * AuthBridge's default implementation.
     */
    inner class JsBridge : AuthBridge, AuthResultJsInterface {
        override val activity: Activity
            get() = this@AuthenticationWebActivity

        @android.webkit.JavascriptInterface
        override fun successAuth(result: String) {
            activity.runOnUiThread { handleAuthResult(result) }
        }

        @android.webkit.JavascriptInterface
        override fun failAuth() {
            activity.runOnUiThread { closeWithFailure() }
        }

        @android.webkit.JavascriptInterface
        override fun closeAuth() {
            super<AuthBridge>.closeAuth()
        }

        // Code 100 needs both keys. For example,
        // {"phone_number":"p","user_identity_verification_request":1} puts "p" and 1 in the
        // extras. A payload missing either key, or one that parsing or conversion rejects with a
        // RuntimeException (including a null parse result), gives 101 with only the request code
        // extra. The activity finishes in every case.
        private fun handleAuthResult(result: String) {
            try {
                val resultJsonObject = Gson().fromJson(result, JsonObject::class.java)
                if (resultJsonObject.has("phone_number") &&
                    resultJsonObject.has("user_identity_verification_request")
                ) {
                    activity.setResult(
                        100,
                        createResultIntent(
                            resultJsonObject["phone_number"].asString,
                            resultJsonObject["user_identity_verification_request"].asInt
                        )
                    )
                } else {
                    activity.setResult(101, createResultIntent())
                }
            } catch (e: RuntimeException) {
                activity.setResult(101, createResultIntent())
            }
            activity.finish()
        }

        private fun closeWithFailure() {
            activity.setResult(101, createResultIntent())
            activity.finish()
        }
    }

    private val binding: ActivityAuthenticationWebBinding by lazy {
        ActivityAuthenticationWebBinding.inflate(layoutInflater)
    }
    private val viewModel: AuthenticationViewModel by viewModels()

    private var exitDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initWebView()
        initToolbar()
        initData()
    }

    /**
     * Back first walks the WebView's history, and the exit dialog appears only when there is no
     * page left to go back to.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            showExitDialog()
        }
    }

    override fun onDestroy() {
        // The bridge is removed and the dialog dismissed before super.onDestroy, so the dialog
        // does not outlive the activity's window.
        binding.webView.removeJavascriptInterface("valrazoInterface")
        exitDialog?.dismiss()
        exitDialog = null
        super.onDestroy()
    }

    private fun initWebView() {
        with(binding.webView) {
            webViewClient = WebClient()
            webChromeClient = object : CustomWebChromeClient(this@AuthenticationWebActivity) {
            }
        }

        binding.webView.let {
            it.settings.run {
                // JavaScript must be enabled for the valrazoInterface bridge to be callable.
                // LOAD_NO_CACHE makes every load go to the network.
                javaScriptEnabled = true
                domStorageEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                cacheMode = WebSettings.LOAD_NO_CACHE
                setLoadsImagesAutomatically(true)
                setSupportMultipleWindows(true)
                loadWithOverviewMode = true
                useWideViewPort = true
            }
            it.addJavascriptInterface(JsBridge(), "valrazoInterface")
        }
    }

    private fun initToolbar() {
        with(binding.toolbar) {
            addBackButton {
                onBackPressed()
            }
            setTitle("본인인증")
        }
    }

    private fun initData() {
        // The URL is rebuilt on each onCreate, so a recreated activity starts the page over.
        binding.webView.loadUrl(viewModel.buildAuthenticationUrl())
    }

    private fun showExitDialog() {
        val msg = getString(R.string.authentication_exit_message)

        val builder = AlertDialogBuilder(this).setMessage(msg).setNegativeButton(
            "취소"
        ) { dialog, _, _ ->
            dialog.dismiss()
        }.setPositiveButton(
            "그만하기"
        ) { dialog, _, _ ->
            dialog.dismiss()
            // Calls the superclass onBackPressed and so bypasses this class's override, which
            // prevents the dialog from showing again. BaseActivity logs the press, and default
            // back handling then leaves with code 102.
            setResult(102, createResultIntent())
            super.onBackPressed()
        }.setOnKeyListener { dialog: DialogInterface, keyCode: Int, event: KeyEvent ->
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                if (KeyEvent.ACTION_UP == event.action) {
                    dialog.dismiss()
                }
                return@setOnKeyListener false
            } else {
                return@setOnKeyListener true
            }
        }
        exitDialog = builder.create()
        // Touching outside only closes the dialog. No result is set unless the positive button is
        // pressed.
        exitDialog?.setCanceledOnTouchOutside(true)
        exitDialog?.show()
    }

    private inner class WebClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Only the part before '?' is logged, which keeps the appended user, session and
            // device ids out of the log.
            Timber.d("onPageStarted:${url?.substringBefore('?')}")

            // 웹뷰 종료 인터페이스 처리
            if (url?.contains("https://nice.checkplus.co.kr/Common/close.cb") == true &&
                !isFinishing
            ) {
                // The isFinishing check stops a repeated start of the close page from setting the
                // result and finishing a second time.
                setResult(101, createResultIntent())
                finish()
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Timber.d("onPageFinished:${url?.substringBefore('?')}")
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            response: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, response)
            Timber.d("onReceivedHttpError:$response")
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            Timber.d("onReceivedError:$error")
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.getUrl().toString()
            Timber.d("shouldOverrideUrlLoading, url = ${url.substringBefore('?')}")

            val scheme = "intent://"
            val marketAppScheme = "market://details?id="
            val marketWebScheme = "https://play.google.com/store/apps/details?id="
            if (url.startsWith(scheme)) {
                var intent: Intent? = null
                try {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    if (intent != null) {
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.setComponent(null)
                        intent.setSelector(null)
                        startActivity(intent)
                    }
                } catch (e: URISyntaxException) {
                } catch (e: ActivityNotFoundException) {
                    val packageName = intent?.getPackage()
                    if (packageName != null && packageName.length > 0) {
                        try {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(marketAppScheme + packageName)
                                )
                            )
                        } catch (e: ActivityNotFoundException) {
                        }
                    }
                }
                return true
            } else if (url.startsWith(marketWebScheme) || url.startsWith(marketAppScheme)) {
                val uri = Uri.parse(url)

                val id = uri.getQueryParameter("id")
                if (id != null && id.length > 0) {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(marketAppScheme + id)))
                    } catch (e: ActivityNotFoundException) {
                    }
                }
                return true
            }
            // Any other URL loads inside the WebView.
            return false
        }
    }

    class IntentFactory {
        fun createIntent(context: Context): Intent {
            // The launch intent carries no extras.
            return Intent(context, AuthenticationWebActivity::class.java)
        }
    }

    companion object {
        /**
         * Every result intent carries the request code extra 1000. The phone and verification
         * request extras are added only when those arguments are non-null.
         */
        fun createResultIntent(
            phone: String? = null,
            request: Int? = null
        ): Intent {
            return Intent().apply {
                putExtra("VALRAZO_REQUEST_AUTHENTICATION_CODE", 1000)
                phone?.let { putExtra("EXTRA_USER_PHONE_NUMBER", it) }
                request?.let { putExtra("EXTRA_USER_IDENTITY_VERIFICATION_REQUEST", it) }
            }
        }
    }
}
