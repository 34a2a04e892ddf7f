package api

import api.envelope.BaseResponse
import dto.ChangeLoginEmailData
import dto.ChangeLoginEmailRequest
import retrofit2.http.Body
import retrofit2.http.PUT

/** Account settings. */
interface AccountApi {

    /** 400/409 carry an error body (see AuthErrorParser). */
    @PUT("users/me/login-email")
    suspend fun changeLoginEmail(
        @Body request: ChangeLoginEmailRequest
    ): BaseResponse<ChangeLoginEmailData>
}
