// Stand-in for the Kakao SDK (com.kakao.sdk:v2-common), which no registry here serves: the API error model only.
package com.kakao.sdk.common.model

import com.google.gson.annotations.SerializedName

/** Error body of a Kakao API call. */
data class ApiErrorResponse(
    val code: Int,
    @SerializedName("msg") val msg: String,
    val apiType: String? = null,
    val requiredScopes: List<String>? = null,
    val allowedScopes: List<String>? = null,
)

/** The error code of an [ApiErrorResponse], read from its number. */
enum class ApiErrorCause {
    @SerializedName("-1") InternalError,
    @SerializedName("-2") IllegalParams,
    @SerializedName("-3") UnsupportedApi,
    @SerializedName("-4") BlockedAction,
    @SerializedName("-5") PermissionDenied,
    @SerializedName("-9") DeprecatedApi,
    @SerializedName("-10") ApiLimitExceeded,
    @SerializedName("-101") NotRegisteredUser,
    @SerializedName("-102") AlreadyRegisteredUser,
    @SerializedName("-103") AccountDoesNotExist,
    @SerializedName("-201") PropertyKeyDoesNotExist,
    @SerializedName("-401") InvalidToken,
    @SerializedName("-402") InsufficientScope,
    @SerializedName("-406") UnderAgeLimit,
    @SerializedName("-9798") UnderMaintenance,
    Unknown,
}

/** An API call failed with [statusCode] and the error body [response]. */
class ApiError(
    val statusCode: Int,
    val reason: ApiErrorCause,
    val response: ApiErrorResponse,
) : RuntimeException(response.msg)
