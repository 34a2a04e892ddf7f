/*
 * Rebuilds every outgoing request with identity and device headers. A user counts as logged in
 * when userDao.userState is non-null. Then the user ID, a formatted timestamp and an HMAC-SHA256
 * hex signature are added; otherwise the user ID is sent as "anonymous". Common headers from
 * ApplicationUtil and deviceId come next, then the request's own headers. applicationUtil is
 * field-injected and lateinit, so intercept throws if it is not set before the first request.
 */
package kr.co.dralero.valrazo.presentation.util.retrofit

import android.net.Uri
import app.common.CryptoUtils
import app.dao.UserEditor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

/**
 *  모든 요청에 사용자 헤더(로그인 시 서명 포함)와 공통 헤더를 붙인다.
 */
class AuthHeaderInterceptor @Inject constructor(
    private val userDao: UserEditor,
    @Named("deviceId") private val deviceId: String
) : Interceptor {

    companion object {}

    @Inject
    lateinit var applicationUtil: ApplicationUtil

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // addAll appends rather than replaces. A name the request already carries ends up with
        // both values, and the request's own value comes last.
        val headers = buildRequestHeaders(request.url.toString())
            .addAll(commonHeaders().build())
            .addAll(request.headers)
            .build()

        return chain.proceed(
            request.newBuilder().headers(headers).build()
        )
    }

    /**
     * 요청 서명 생성
     *
     * @param timestamp 요청 시 사용된 타임스탬프
     * @param url 요청을 보내는 URL
     * @param userId 유저 ID
     * @param userToken 유저 토큰
     * @return 서명
     */
    private fun computeSignature(timestamp: String, url: String, userId: String, userToken: String?): String {
        // Takes the text after the last colon, which is the seconds field. For seconds "07", user
        // ID "42" and path "/api/items", the payload is "0742/api/items". Host and query are not
        // signed.
        val prefix = timestamp.split(":").last()
        val uri = Uri.parse(url)
        val messagePayload = "$prefix$userId${uri.path}"
        // A null or empty session ID switches the HMAC key to the fixed literal shown.
        val key = if (userToken.isNullOrEmpty()) "SIGNING_KEY_PLACEHOLDER" else userToken

        // orEmpty sends an empty signature if the helper returns null.
        return CryptoUtils.hmacSha256Hex(messagePayload, key).orEmpty()
    }

    private fun buildRequestHeaders(url: String): Headers.Builder {
        return if (isLoggedIn()) {
            val userId = userDao.userState?.userId
                ?: throw NullPointerException("로그인된 유저는 유저 ID가 Null 일 수 없습니다.")
            val userToken = userDao.userState?.sessionId
            buildSignedHeaders(url, userId, userToken)
        } else {
            anonymousHeaders()
        }
    }

    private fun commonHeaders(): Headers.Builder =
        Headers
            .Builder()
            .add("valrazo-app-version", applicationUtil.getAppVersion().toString())
            .add("valrazo-platform", "android")
            .add("valrazo-device-scale", applicationUtil.getDeviceScale().toString())
            .add("valrazo-device-id", deviceId)

    private fun isLoggedIn(): Boolean = userDao.userState != null

    private fun buildSignedHeaders(url: String, userId: String, userToken: String?): Headers.Builder {
        // The same string is sent in valrazo-timestamp and used for the signature, so both sides
        // agree on the seconds prefix.
        val timestampUTC = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA).format(Date())
        val signature = computeSignature(timestampUTC, url, userId, userToken)

        return Headers.Builder()
            .add("valrazo-signature", signature)
            .add("valrazo-user-id", userId)
            .add("valrazo-timestamp", timestampUTC)
    }

    private fun anonymousHeaders(): Headers.Builder =
        Headers
            .Builder()
            .add("valrazo-user-id", "anonymous")

}
