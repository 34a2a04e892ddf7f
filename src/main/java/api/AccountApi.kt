package api

import api.envelope.BaseResponse
import com.google.gson.annotations.SerializedName
import kr.co.dralero.valrazo.data.auth.ChangeLoginEmailRequest
import retrofit2.http.Body
import retrofit2.http.PUT

/** Account settings. */
interface AccountApi {

    /** 400/409 carry an error body (see AuthErrorParser). */
    @PUT("users/me/login-email")
    suspend fun changeLoginEmail(
        @Body request: ChangeLoginEmailRequest
    ): BaseResponse<ChangeLoginEmailResponse>
}

/** The login e-mail now in effect. */
data class ChangeLoginEmailResponse(
    @SerializedName("email") val email: String,
)
