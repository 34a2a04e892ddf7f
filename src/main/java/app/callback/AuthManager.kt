/*
 * Declares the sign-in contract: registering a result callback, starting plain or social login,
 * checking an account result, clearing the session and logging out. It also offers a shared helper
 * that reports login responses to analytics.
 */
package app.callback

import android.app.Activity
import android.content.Context
import androidx.core.os.bundleOf
import result2.Result
import logging.Logger
import app.signin.SignInResult
import app.signin.SignInStatus
import app.signin.SignInType
import app.user2.UserProfile
import auth.RegisterType
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker

interface AuthManager {
    fun setCallback(callback: ResultCallback?)
    fun requestLogin(context: Context, userProfile: UserProfile, signInType: SignInType)
    fun startSocialLogin(
        activity: Activity,
        userProfile: UserProfile,
        scheme: String,
        registerType: RegisterType,
        successBlock: () -> Unit,
    )
    fun clearSession(context: Context)
    /**
     * Both the result and the value it wraps are nullable, so implementations must handle a
     * missing result as well as an empty one.
     */
    fun checkAccount(context: Context, result: Result<SignInResult?>?, onNotLogin : () -> Unit)

    /**
     * isForced defaults to true, so callers that omit it get a forced logout.
     */
    fun logout(context: Context, isForced: Boolean = true)

    companion object LoginEventSender {
        fun sendLoginResponseEvent(
            context: Context,
            isSuccess: Boolean,
            signInStatus: SignInStatus? = null,
            registerType: RegisterType,
        ) {
            Logger.log("AN-6096 : sendEvent()")
            // Logs a SERVER_RESPONSE event named "login". Success is sent as 1 or 0, and response2
            // is null when no sign-in status was given. The register type supplies both ui_name
            // and response3.
            EventTracker.logEnumEvent(
                context,
                AnalyticsLogger.EventName.SERVER_RESPONSE, bundleOf(
                    "response_name" to "login",
                    "ui_name" to registerType.eventLogName,
                    "response" to if (isSuccess) 1 else 0,
                    "response2" to signInStatus?.value,
                    "response3" to registerType.value
                )
            )
        }
    }
}
