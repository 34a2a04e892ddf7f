// Stand-in for the Naver login SDK (com.navercorp.nid:oauth), which no registry here serves: called members only.
// There is no Naver server here, so authentication fails with a connection error and no token is ever stored.
package com.navercorp.nid

import android.content.Context
import com.navercorp.nid.oauth.NidOAuthErrorCode
import com.navercorp.nid.oauth.OAuthLoginCallback

object NaverIdLoginSDK {
    private var lastErrorCode = NidOAuthErrorCode.NONE
    private var lastErrorDescription: String? = null

    @JvmStatic
    fun initialize(context: Context, clientId: String, clientSecret: String, clientName: String) {
        lastErrorCode = NidOAuthErrorCode.NONE
        lastErrorDescription = null
    }

    @JvmStatic
    fun authenticate(context: Context, callback: OAuthLoginCallback) {
        fail(callback)
    }

    /** Fails [callback] as a request that could not reach the Naver server. */
    internal fun fail(callback: OAuthLoginCallback) {
        lastErrorCode = NidOAuthErrorCode.CLIENT_ERROR_CONNECTION_ERROR
        lastErrorDescription = "Naver server is not reachable."
        callback.onFailure(-1, lastErrorDescription!!)
    }

    @JvmStatic
    fun getLastErrorCode(): NidOAuthErrorCode = lastErrorCode

    @JvmStatic
    fun getLastErrorDescription(): String? = lastErrorDescription

    @JvmStatic
    fun logout() {}
}
