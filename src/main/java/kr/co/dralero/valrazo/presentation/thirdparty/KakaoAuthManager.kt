/*
 * Provides Kakao login as an application-scoped Hilt singleton. initKakaoSdk must run with the app
 * key before logIn. logIn uses the KakaoTalk app when it is available and account login otherwise,
 * and both share one result handler. A token triggers a user-info request whose id and email go to
 * the listener, while errors and incomplete data are reported as Kakao LoginResult failures. After
 * each user-info response, the Kakao session is logged out.
 */
package kr.co.dralero.valrazo.presentation.thirdparty

import android.content.Context
import auth.RegisterType
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.user.UserApiClient
import app.res.StringRes
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class KakaoAuthManager @Inject constructor(@ApplicationContext private val context: Context) {
    fun initKakaoSdk() {
        KakaoSdk.init(context, context.getString(StringRes.kakao_app_key))
    }

    /**
     * Without an explicit message, the generic Kakao error string is used.
     */
    private fun reportFailure(callback: SocialLoginListener, exception: Throwable?, message: String = context.getString(StringRes.kakao_error_message)) {
        callback.onFailure(LoginResult.Kakao(throwable = exception, message = message))
    }

    private fun requestUserInfo(callback: SocialLoginListener) {
        UserApiClient.instance.me { user, error ->
            if (error != null) {
                reportFailure(callback = callback, exception = error)
            } else {
                val id = user?.id
                val email = user?.kakaoAccount?.email
                // Success needs both a non-null id and a non-empty email.
                if (id == null || email?.isNotEmpty() != true) {
                    when {
                        // Only a null email gets the missing-email message naming Kakao. An empty
                        // email or a null id falls to the else branch with the generic message.
                        user?.kakaoAccount?.email == null -> {
                            reportFailure(callback = callback, exception = IllegalArgumentException("kakao email is null."), message = context.getString(StringRes.sign_up_third_party_email_missing, RegisterType.KAKAO.displayName))
                        }
                        else -> {
                            reportFailure(callback = callback, exception = IllegalArgumentException("kakaoId is required. user=$user"))
                        }
                    }
                } else {
                    // The numeric id is passed as a string in extra.
                    callback.onSuccess(email = email, extra = id.toString())
                }
            }

            // Runs after success and failure alike, so the session never outlives one info fetch.
            logOut()
        }
    }

    fun logIn(callback: SocialLoginListener) {
        val result: (OAuthToken?, Throwable?) -> Unit = { token, error ->
            when {
                error != null -> {
                    reportFailure(callback = callback, exception = error)
                }
                token != null -> {
                    requestUserInfo(callback = callback)
                }
                else -> {
                    // Covers the case where the SDK returns neither a token nor an error.
                    reportFailure(callback = callback, exception = IllegalArgumentException("token is null."))
                }
            }
        }
        // When RemoteConfigManager.isShowNewSignUp() is true, an empty scope list is passed;
        // otherwise scopes is null.
        val agreements = if (RemoteConfigManager.isShowNewSignUp()) listOf<String>() else null
        // 카카오톡 설치 여부 확인
        if (UserApiClient.instance.isKakaoTalkLoginAvailable(context)) {
            // 카카오톡으로 로그인
            UserApiClient.instance.loginWithKakaoTalk(context, scopes = agreements, callback = result)
        } else {
            // 카카오 계정으로 로그인
            UserApiClient.instance.loginWithKakaoAccount(context, scopes = agreements, callback = result)
        }
    }

    fun logOut() {
        // 카카오톡 로그아웃
        UserApiClient.instance.logout { }
    }
}
