/*
 * Adds an openAuth(String) method, callable from WebView JavaScript, to an
 * ActivityContextProvider.
 */
package auth.javascript;

import android.webkit.JavascriptInterface;

import kr.co.dralero.valrazo.presentation.javascriptInterface.ActivityContextProvider;

public interface OpenAuthJsInterface extends ActivityContextProvider {
    @JavascriptInterface
    void openAuth(String str);
}
