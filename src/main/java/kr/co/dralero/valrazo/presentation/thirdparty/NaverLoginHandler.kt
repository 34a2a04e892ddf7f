/*
 * Drives Naver login in two steps: login stores the listener and starts SDK authentication, and a
 * successful authentication calls the profile API to obtain the email and id. A profile with both
 * values reaches the listener's onSuccess. A missing value, a profile failure, or an
 * authentication failure other than user cancel or access denied reaches onFailure as a Naver
 * result. A failed profile request also deletes the token. The SDK is initialised when the handler
 * is constructed, so the handler must exist before login is called.
 */
package kr.co.dralero.valrazo.presentation.thirdparty

import android.content.Context
import auth.RegisterType
import com.navercorp.nid.NaverIdLoginSDK
import com.navercorp.nid.oauth.NidOAuthErrorCode
import com.navercorp.nid.oauth.NidOAuthLogin
import com.navercorp.nid.oauth.OAuthLoginCallback
import com.navercorp.nid.profile.NidProfileCallback
import com.navercorp.nid.profile.data.NidProfileResponse
import app.res.StringRes
import logging.Logger2

class NaverLoginHandler(private val appContext: Context) {

  init {
    NaverIdLoginSDK.initialize(
      appContext,
      "YOUR_NAVER_CLIENT_ID",
      "YOUR_NAVER_CLIENT_SECRET",
      "Example App",
    )
  }

  private fun requestProfile() {
    NidOAuthLogin().callProfileApi(
      object : NidProfileCallback<NidProfileResponse> {
        override fun onFailure(code: Int, message: String) {
          // The error details come from g8.a_2.e() and NaverIdLoginSDK.getLastErrorDescription(), not from the code and message
          // parameters.
          val errorCode = NaverIdLoginSDK.getLastErrorCode().code
          val errorDesc = NaverIdLoginSDK.getLastErrorDescription()
          notifyError(IllegalStateException("callProfileApi { errorCode: $errorCode, errorDesc: $errorDesc }"))

          // Revoking the token after a profile failure discards the token that authentication
          // obtained; errors from that call are only logged by DeleteTokenCallback.
          deleteToken()
        }

        override fun onError(errorCode: Int, message: String) {
          onFailure(errorCode, message)
        }

        override fun onSuccess(result: NidProfileResponse) {
          val email = result.profile?.email
          val uniqueId = result.profile?.id

          notifySuccess(email, uniqueId)
        }
      }
    )
  }

  fun deleteToken() {
    NidOAuthLogin().callDeleteTokenApi(DeleteTokenCallback())
  }

  class DeleteTokenCallback : OAuthLoginCallback {
    override fun onSuccess() = Unit

    override fun onFailure(code: Int, message: String) {
      val errorCode = NaverIdLoginSDK.getLastErrorCode().code
      val errorDesc = NaverIdLoginSDK.getLastErrorDescription()

      // 에러여도 로직을 수행하기는 어려우므로 로깅만 진행합니다.
      Logger2.warn(IllegalStateException("callDeleteTokenApi { errorCode: $errorCode, errorDesc: $errorDesc }"))
    }

    override fun onError(errorCode: Int, message: String) {
      onFailure(errorCode, message)
    }
  }

  /**
   * Set by login and overwritten on every call; while it is null, every notify method drops its
   * result silently.
   */
  private var callback: SocialLoginListener? = null

  private fun notifySuccess(email: String?, uniqueId: String?) {
    // Example: an email of "" with a valid id still counts as missing, since isNullOrEmpty treats
    // empty like null.
    if (email.isNullOrEmpty() || uniqueId.isNullOrEmpty()) {
      notifyEmailMissing()
    } else {
      callback?.onSuccess(email, uniqueId)
    }
  }

  private fun notifyError(throwable: Throwable?) {
    val errorMessage = appContext.getString(StringRes.naver_error_message)
    callback?.onFailure(LoginResult.Naver(throwable, errorMessage))
  }

  private fun notifyEmailMissing() {
    // RegisterType.NAVER is passed as the format argument for the message, and the result carries
    // no throwable because of the Naver defaults.
    val message = appContext.getString(StringRes.sign_up_third_party_email_missing, RegisterType.NAVER)
    callback?.onFailure(LoginResult.Naver(message = message))
  }

  fun login(callback: SocialLoginListener) {
    this.callback = callback

    NaverIdLoginSDK.authenticate(
      appContext,
      object : OAuthLoginCallback {
        override fun onFailure(code: Int, message: String) {
          val errorCode = NaverIdLoginSDK.getLastErrorCode().code
          val errorDesc = NaverIdLoginSDK.getLastErrorDescription()
          // For either of these codes neither onSuccess nor onFailure is called, so the listener
          // hears nothing from this attempt.
          val isUserCancel = NidOAuthErrorCode.CLIENT_USER_CANCEL.code == errorCode
          val isAccessDenied = NidOAuthErrorCode.SERVER_ERROR_ACCESS_DENIED.code == errorCode

          // 사용자 취소나 접근 거부는 에러로 전달하지 않습니다.
          if (!isUserCancel && !isAccessDenied) {
            notifyError(IllegalStateException("authenticate { errorCode: $errorCode, errorDesc: $errorDesc }"))
          }
        }

        override fun onError(errorCode: Int, message: String) {
          onFailure(errorCode, message)
        }

        override fun onSuccess() {
          requestProfile()
        }
      }
    )
  }

  fun logout() {
    NaverIdLoginSDK.logout()
  }

  companion object
}
