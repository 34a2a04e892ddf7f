/*
 * Wraps four provider login helpers built for one FragmentActivity, and starts a login by
 * RegisterType with a single LoginCallback. login wraps the callback in a SocialLoginListener that
 * adds the register type to a success. The host must forward onActivityResult so the Facebook and
 * Google helpers receive results. Types without a helper are only logged.
 */
package kr.co.dralero.valrazo.presentation.util

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import auth.RegisterType
import logging.Logger2
import kr.co.dralero.valrazo.presentation.thirdparty.FacebookAuthManager
import kr.co.dralero.valrazo.presentation.thirdparty.GoogleAuthManager
import kr.co.dralero.valrazo.presentation.thirdparty.KakaoAuthManager
import kr.co.dralero.valrazo.presentation.thirdparty.LoginResult
import kr.co.dralero.valrazo.presentation.thirdparty.NaverLoginHandler
import kr.co.dralero.valrazo.presentation.thirdparty.SocialLoginListener

class SocialLoginLauncher(fragmentActivity: FragmentActivity) {

    private val activity = fragmentActivity
    /**
     * Each helper is created eagerly here, one per launcher, bound to the activity given to the
     * constructor.
     */
    var facebookLogin = FacebookAuthManager(fragmentActivity)
    var googleLogin = GoogleAuthManager(fragmentActivity)
    var naverLogin = NaverLoginHandler(fragmentActivity)
    var kakaoLogin = KakaoAuthManager(fragmentActivity)

    /**
     * Only GOOGLE and NAVER do anything, and every other type is a no-op.
     */
    fun logout(registerType: RegisterType) {
        when (registerType) {
            RegisterType.GOOGLE -> googleLogin.revokeAccess()
            RegisterType.NAVER -> naverLogin.deleteToken()
            else -> Unit
        }
    }

    /**
     * As with logout, only GOOGLE and NAVER act, here through signOut and logout.
     */
    fun disconnect(registerType: RegisterType) {
        when (registerType) {
            RegisterType.GOOGLE -> googleLogin.signOut()
            RegisterType.NAVER -> naverLogin.logout()
            else -> Unit
        }
    }

    /**
     * Both helpers receive every result, without filtering on requestCode. Naver and Kakao are not
     * given results here.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        facebookLogin.onActivityResult(requestCode, resultCode, data)
        googleLogin.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The activity argument, not the constructor one, goes to Facebook and Google, while Naver and
     * Kakao get only the listener.
     */
    fun login(registerType: RegisterType, activity: Activity, callback: LoginCallback) {
        val loginTarget = SocialLoginTarget(callback, registerType)
        // 소셜 로그인 리스너
        val callbackListener = object : SocialLoginListener {
            override fun onFailure(failure: LoginResult) {
                callback.onFailure(failure)
            }

            override fun onStartActivity(intent: Intent, requestCode: Int) {
                callback.onStartActivity(intent, requestCode)
            }

            // The provider's extra value reaches the callback as thirdPartyUserId.
            override fun onSuccess(email: String, extra: String?) {
                callback.onSuccess(registerType, email, extra)
            }
        }
        when (registerType) {
            RegisterType.FACEBOOK -> facebookLogin.logIn(callbackListener, activity)
            RegisterType.GOOGLE -> googleLogin.logIn(callbackListener, activity)
            RegisterType.NAVER -> naverLogin.login(callbackListener)
            RegisterType.KAKAO -> kakaoLogin.logIn(callbackListener)
            else -> {
                Logger2.tree.debug("$registerType registerType is not supported.")
            }
        }
    }

    interface LoginCallback {
        fun onStartActivity(intent: Intent, requestCode: Int)
        fun onFailure(failure: LoginResult)
        /**
         * thirdPartyUserId is null when the provider gave no extra value.
         */
        fun onSuccess(registerType: RegisterType, email: String, thirdPartyUserId: String?)
    }

    class SocialLoginTarget(val callback: LoginCallback, val registerType: RegisterType)
}
