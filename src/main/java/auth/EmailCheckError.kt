/*
 * Carries per-field error details for an email check, keyed by the request's field names.
 */
package auth

import api.envelope.ApiError2
import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable, so a key missing from the error body leaves that field null.
 */
data class EmailCheckError(
    @SerializedName("email")
    val email: List<EmailCheckItem>?,
    @SerializedName("register_type")
    val registerType: RegisterType?
) : ApiError2
