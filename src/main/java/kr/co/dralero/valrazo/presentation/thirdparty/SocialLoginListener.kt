package kr.co.dralero.valrazo.presentation.thirdparty

import android.content.Intent

/**
 * Receives the outcome of one social sign-in (Kakao, Naver, Google, Facebook): the account's
 * email and the provider's user id, a failure, or an activity the host must start for a result.
 */
interface SocialLoginListener {
    fun onFailure(failure: LoginResult)

    fun onStartActivity(intent: Intent, requestCode: Int)

    fun onSuccess(email: String, extra: String?)
}
