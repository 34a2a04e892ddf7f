/*
 * Wraps the Facebook SDK login flow. logIn registers a new CallbackManager and SDK callback, then
 * requests the "email" read permission. The host activity must forward onActivityResult so that
 * manager can deliver the result. On success, a Graph "me" request reads id and email and passes
 * them to the SocialLoginListener. The app's permissions are then deleted, followed by a logout
 * once the deletion reports success. An error logs out any existing token and reports a Facebook
 * LoginResult with a localized message; a cancel reports nothing.
 */
package kr.co.dralero.valrazo.presentation.thirdparty

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import kr.co.dralero.valrazo.presentation.thirdparty.LoginResult
import logging.Logger2
import org.json.JSONException
import app.res.StringRes

class FacebookAuthManager(private val context: Context) {
    private val loginManager: LoginManager by lazy { LoginManager.getInstance() }
    /**
     * Stays null until registerLoginCallback runs, so a result forwarded before that is dropped.
     */
    private var callbackManager: CallbackManager? = null
    private var callback: SocialLoginListener? = null

    val isLoggedIn: Boolean
        get() {
            val accessToken = AccessToken.getCurrentAccessToken()
            // A token with an empty permission set counts as logged out, which also makes
            // revokePermissions return early.
            return accessToken != null && accessToken.permissions.isNotEmpty()
        }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    fun registerLoginCallback(callback: SocialLoginListener) {
        this.callback = callback
        // Each registration makes a new manager, so only results forwarded after the latest
        // registration reach the callback.
        callbackManager = CallbackManager.Factory.create()
        loginManager.registerCallback(callbackManager, object : FacebookCallback<com.facebook.login.LoginResult> {
            override fun onCancel() {
                // DO NOTHING
            }

            override fun onError(error: FacebookException) {
                // Clearing the leftover token before reporting means the next attempt starts
                // logged out.
                if (AccessToken.getCurrentAccessToken() != null) {
                    Logger2.info("AccessToken exists")
                    logOut()
                }
                callback.onFailure(
                    LoginResult.Facebook(
                        error,
                        context.getString(StringRes.facebook_error_message)
                    )
                )
            }

            override fun onSuccess(result: com.facebook.login.LoginResult) {
                // The granted token is used directly for the user-info request rather than the
                // SDK's current token.
                fetchUserInfo(result.accessToken)
            }
        })
    }

    fun logIn(callback: SocialLoginListener, activity: Activity) {
        registerLoginCallback(callback)
        loginManager.logInWithReadPermissions(activity, listOf("email"))
    }

    fun logOut() {
        loginManager.logOut()
    }

    private fun revokePermissions() {
        if (!isLoggedIn) return
        val request = GraphRequest(
            AccessToken.getCurrentAccessToken(),
            "me/permissions",
            Bundle(),
            HttpMethod.DELETE,
            GraphRequest.Callback { response ->
                try {
                    // Logout happens only when "success" is true. A null jsonObject compares as
                    // not true, and a missing key makes getBoolean throw the JSONException caught
                    // below.
                    if (response.jsonObject?.getBoolean("success") == true) {
                        logOut()
                    }
                } catch (e: JSONException) {
                    // a malformed response is ignored
                }
            })
        request.executeAsync()
    }

    private fun fetchUserInfo(accessToken: AccessToken?) {
        val parameters = bundleOf("fields" to "id,email")
        // Both branches go on to revokePermissions, so the permissions granted for this login are
        // deleted after the info is read.
        val request = GraphRequest.newMeRequest(accessToken) { `object`, response ->
            if (response?.error == null) {
                val facebookId = `object`?.optString("id")
                // If the response object is null, the id is passed as null and the email as an
                // empty string.
                val facebookEmail = `object`?.optString("email") ?: ""
                callback?.onSuccess(facebookEmail, facebookId)
            } else {
                callback?.onFailure(
                    LoginResult.Facebook(
                        response.error?.exception,
                        context.getString(StringRes.facebook_error_message)
                    )
                )
            }
            revokePermissions()
        }
        request.parameters = parameters
        request.executeAsync()
    }

    companion object
}
