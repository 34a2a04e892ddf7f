// Stand-in for the Naver login SDK (com.navercorp.nid:oauth), which no registry here serves: callback and error codes.
package com.navercorp.nid.oauth

import com.navercorp.nid.NaverIdLoginSDK
import com.navercorp.nid.profile.NidProfileCallback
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

/** API calls made with the stored token; there is none here, so each call fails. */
class NidOAuthLogin {
    fun callProfileApi(callback: NidProfileCallback<NidProfileResponse>) {
        callback.onFailure(401, "Not logged in: no Naver token.")
    }

    fun callDeleteTokenApi(callback: OAuthLoginCallback) {
        NaverIdLoginSDK.fail(callback)
    }
}
