// Stand-in for the Naver login SDK (com.navercorp.nid:oauth), which no registry here serves: called members only.
// There is no Naver server here: authentication hands back a token for one stand-in Naver account (naver12@valrazo.test,
// which the backend stand-in does not know yet, so it signs up), kept until logout or token deletion.
package com.navercorp.nid

import android.content.Context
import com.navercorp.nid.oauth.NidOAuthErrorCode
import com.navercorp.nid.oauth.OAuthLoginCallback

object NaverIdLoginSDK {
    /** The stand-in Naver account: its Naver id and e-mail. */
    const val ACCOUNT_ID = "nid-4200000012"
    const val ACCOUNT_EMAIL = "naver12@valrazo.test"

    private var lastErrorCode = NidOAuthErrorCode.NONE
    private var lastErrorDescription: String? = null
    internal var accessToken: String? = null

    @JvmStatic
    fun initialize(context: Context, clientId: String, clientSecret: String, clientName: String) {
        lastErrorCode = NidOAuthErrorCode.NONE
        lastErrorDescription = null
    }

    @JvmStatic
    fun authenticate(context: Context, callback: OAuthLoginCallback) {
        lastErrorCode = NidOAuthErrorCode.NONE
        lastErrorDescription = null
        accessToken = "naver-token-$ACCOUNT_ID"
        callback.onSuccess()
    }

    /** Fails [callback] as a request made with no token. */
    internal fun fail(callback: OAuthLoginCallback) {
        lastErrorCode = NidOAuthErrorCode.SERVER_ERROR_ACCESS_DENIED
        lastErrorDescription = "Not logged in: no Naver token."
        callback.onFailure(401, lastErrorDescription!!)
    }

    @JvmStatic
    fun getLastErrorCode(): NidOAuthErrorCode = lastErrorCode

    @JvmStatic
    fun getLastErrorDescription(): String? = lastErrorDescription

    @JvmStatic
    fun logout() {
        accessToken = null
    }
}
