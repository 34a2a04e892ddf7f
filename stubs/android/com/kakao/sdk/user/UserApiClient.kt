// Stand-in for the Kakao SDK (com.kakao.sdk:v2-user), which no registry here serves: called members only.
// There is no KakaoTalk app and no Kakao server here: the account login hands back a token for one stand-in Kakao
// account (the backend stand-in's kakao11@valrazo.test), and the profile request answers that account while signed in.
package com.kakao.sdk.user

import android.content.Context
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.model.Account
import com.kakao.sdk.user.model.User
import java.util.Date

class UserApiClient private constructor() {
    private var token: OAuthToken? = null

    /** KakaoTalk is not installed. */
    fun isKakaoTalkLoginAvailable(context: Context): Boolean = false

    fun loginWithKakaoTalk(
        context: Context,
        scopes: List<String>? = null,
        callback: (token: OAuthToken?, error: Throwable?) -> Unit
    ) {
        callback(null, IllegalStateException("KakaoTalk is not installed."))
    }

    /** Signs the stand-in account in, as the account login page would after its e-mail and password. */
    fun loginWithKakaoAccount(
        context: Context,
        scopes: List<String>? = null,
        callback: (token: OAuthToken?, error: Throwable?) -> Unit
    ) {
        val now = System.currentTimeMillis()
        token = OAuthToken("kakao-token-$ACCOUNT_ID", Date(now + 12 * 3600_000L), "kakao-refresh-$ACCOUNT_ID", Date(now + 60 * 86400_000L), scopes)
        callback(token, null)
    }

    /** The signed-in account's profile; with no token the request fails as for a logged-out user. */
    fun me(callback: (user: User?, error: Throwable?) -> Unit) {
        if (token == null) callback(null, IllegalStateException("Not logged in: no Kakao token."))
        else callback(User(ACCOUNT_ID, Account(ACCOUNT_EMAIL)), null)
    }

    fun logout(callback: (error: Throwable?) -> Unit) {
        val had = token != null
        token = null
        callback(if (had) null else IllegalStateException("Not logged in: no Kakao token."))
    }

    companion object {
        /** The stand-in Kakao account: its Kakao user id and e-mail. */
        const val ACCOUNT_ID = 4100000011L
        const val ACCOUNT_EMAIL = "kakao11@valrazo.test"

        @JvmStatic
        val instance: UserApiClient by lazy { UserApiClient() }
    }
}
