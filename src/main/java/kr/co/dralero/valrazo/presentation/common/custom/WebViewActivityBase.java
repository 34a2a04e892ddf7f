/*
 * Base activity that pauses and resumes the WebView returned by getWebView in step with the
 * activity. It calls WebView's onPause and onResume by name through reflection.
 */
package kr.co.dralero.valrazo.presentation.common.custom;

public abstract class WebViewActivityBase extends kr.co.dralero.valrazo.presentation.activity.BaseActivity {

    // Calls a no-argument WebView method by name through reflection; failures are only logged.
    public final void invokeWebViewMethod(android.webkit.WebView webView, java.lang.String methodName) {
        try {
            // getMethod finds only public methods that take no arguments. A wrong name throws
            // NoSuchMethodException, which the catch below logs.
            java.lang.reflect.Method method = android.webkit.WebView.class.getMethod(methodName);
            method.invoke(webView);
        } catch (java.lang.Exception e) {
            timber.log.Timber.e(e);
        }
    }

    public abstract android.webkit.WebView getWebView();

    @java.lang.Override
    public void onPause() {
        // The WebView is paused before super.onPause runs; on resume it is handled only after
        // super.onResume.
        this.invokeWebViewMethod(getWebView(), "onPause");
        super.onPause();
    }

    @java.lang.Override
    public void onResume() {
        super.onResume();
        getWebView().onResume();
        this.invokeWebViewMethod(getWebView(), "onResume");
    }
}
