/*
 * Exposes two @JavascriptInterface callbacks to WebView script: one reports a failure, the other a
 * success carrying a non-null string.
 */
package auth.javascript;

import android.webkit.JavascriptInterface;

import kr.co.dralero.valrazo.presentation.javascriptInterface.AuthResultBridge;

import org.jetbrains.annotations.NotNull;

public interface AuthResultJsInterface extends AuthResultBridge {
    @JavascriptInterface
    void failAuth();

    @JavascriptInterface
    void successAuth(@NotNull String str);
}
