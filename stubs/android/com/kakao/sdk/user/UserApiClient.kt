// Stand-in for the Kakao SDK (com.kakao.sdk:v2-user), which no registry here serves: called members only.
// There is no KakaoTalk app and no Kakao server here, so sign-in fails and the user is never logged in.
package com.kakao.sdk.user

import android.content.Context
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.model.User

class UserApiClient private constructor() {

    /** KakaoTalk is not installed. */
    fun isKakaoTalkLoginAvailable(context: Context): Boolean = false

    fun loginWithKakaoTalk(
        context: Context,
        scopes: List<String>? = null,
        callback: (token: OAuthToken?, error: Throwable?) -> Unit
    ) {
        callback(null, IllegalStateException("KakaoTalk is not installed."))
    }

    fun loginWithKakaoAccount(
        context: Context,
        scopes: List<String>? = null,
        callback: (token: OAuthToken?, error: Throwable?) -> Unit
    ) {
        callback(null, IllegalStateException("Kakao account login is not available."))
    }

    /** No token is stored, so the profile request fails as for a logged-out user. */
    fun me(callback: (user: User?, error: Throwable?) -> Unit) {
        callback(null, IllegalStateException("Not logged in: no Kakao token."))
    }

    fun logout(callback: (error: Throwable?) -> Unit) {
        callback(IllegalStateException("Not logged in: no Kakao token."))
    }

    companion object {
        @JvmStatic
        val instance: UserApiClient by lazy { UserApiClient() }
    }
}
