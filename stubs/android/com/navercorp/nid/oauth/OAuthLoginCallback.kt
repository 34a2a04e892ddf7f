// Stand-in for the Naver login SDK (com.navercorp.nid:oauth), which no registry here serves: callback and error codes.
package com.navercorp.nid.oauth

import com.navercorp.nid.NaverIdLoginSDK
import com.navercorp.nid.profile.NidProfileCallback
import com.navercorp.nid.profile.data.NidProfile
import com.navercorp.nid.profile.data.NidProfileResponse

interface OAuthLoginCallback {
    fun onSuccess()
    fun onFailure(httpStatus: Int, message: String)
    fun onError(errorCode: Int, message: String)
}

enum class NidOAuthErrorCode(val code: String, val description: String) {
    NONE("", ""),
    CLIENT_ERROR_CONNECTION_ERROR("connection_error", "Connection error"),
    CLIENT_USER_CANCEL("user_cancel", "User cancelled"),
    SERVER_ERROR_ACCESS_DENIED("access_denied", "Access denied"),
}

/** API calls made with the stored token: the stand-in account's profile; without a token each call fails. */
class NidOAuthLogin {
    fun callProfileApi(callback: NidProfileCallback<NidProfileResponse>) {
        if (NaverIdLoginSDK.accessToken == null) callback.onFailure(401, "Not logged in: no Naver token.")
        else callback.onSuccess(NidProfileResponse("00", "success", NidProfile(NaverIdLoginSDK.ACCOUNT_ID, NaverIdLoginSDK.ACCOUNT_EMAIL)))
    }

    fun callDeleteTokenApi(callback: OAuthLoginCallback) {
        if (NaverIdLoginSDK.accessToken == null) NaverIdLoginSDK.fail(callback)
        else { NaverIdLoginSDK.accessToken = null; callback.onSuccess() }
    }
}
