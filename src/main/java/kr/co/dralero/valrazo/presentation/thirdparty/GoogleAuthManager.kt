/*
 * Runs Google Sign-In with the email scope through a client that is built lazily. signIn reuses an
 * already signed-in account when one exists. Otherwise it asks the listener to launch the sign-in
 * intent with RC_SIGN_IN. The activity must pass its result to onActivityResult, and
 * handleSignInResult then reports the email and id. It reports a localized failure when the email
 * is missing or the task throws ApiException. signOut and revokeAccess start client calls and do
 * nothing when they complete.
 */
package kr.co.dralero.valrazo.presentation.thirdparty

import android.app.Activity
import android.content.Context
import android.content.Intent
import auth.RegisterType
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import app.res.StringRes

class GoogleAuthManager(private val context: Context) {
    /**
     * Built on first use, so the context must still be valid at that moment.
     */
    private val signInClient: GoogleSignInClient by lazy {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()

        GoogleSignIn.getClient(context, gso)
    }

    private var callback: SocialLoginListener? = null

    fun revokeAccess() {
        signInClient.revokeAccess()
            .addOnCompleteListener {

            }
    }

    fun signOut() {
        signInClient.signOut()
            .addOnCompleteListener {

            }
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when the task failed, which lands in the catch below.
            val account = completedTask.getResult(ApiException::class.java)

            // A null or empty email reports the missing-email message, formatted with the Google
            // display name.
            if (account.email.isNullOrEmpty()) {
                val message = context.getString(StringRes.sign_up_third_party_email_missing, RegisterType.GOOGLE.displayName)
                callback?.onFailure(LoginResult.Google(message = message))
            } else if (account.email?.isNotEmpty() == true)
                callback?.onSuccess(email = account.email!!, extra = account.id)
        } catch (e: ApiException) {
            val message = context.getString(StringRes.third_party_google_error)
            callback?.onFailure(
                LoginResult.Google(
                    throwable = e,
                    message = message
                )
            )
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled result or a different request code is ignored, so the listener gets no
        // callback at all.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_SIGN_IN) {
            val task: Task<GoogleSignInAccount> =
                GoogleSignIn.getSignedInAccountFromIntent(data)

            handleSignInResult(task)
        }
    }

    fun signIn(callback: SocialLoginListener) {
        this.callback = callback
        val account = GoogleSignIn.getLastSignedInAccount(context)
        if (account != null) {
            // A cached account skips the email check done in handleSignInResult; a null email is
            // passed as an empty string.
            this.callback?.onSuccess(email = account.email ?: "", extra = account.id)
            return
        }
        val signInIntent = signInClient.signInIntent

        // The listener owns launching the intent; the result must come back through
        // onActivityResult with this code.
        this.callback?.onStartActivity(intent = signInIntent, requestCode = RC_SIGN_IN)
    }

    fun logIn(callback: SocialLoginListener, activity: Activity) {
        // Delegates to signIn, which launches through the listener instead of the given activity.
        signIn(callback)
    }

    companion object {
        /**
         * The only request code onActivityResult accepts.
         */
        private const val RC_SIGN_IN = 9001
    }
}
