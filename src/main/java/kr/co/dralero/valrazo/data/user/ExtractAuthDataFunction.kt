/*
 * Unwraps auth data from an error envelope, throwing IllegalStateException when absent.
 */
package kr.co.dralero.valrazo.data.user

import api.envelope.ErrorResponse
import auth.AuthData

internal class ExtractAuthDataFunction {
    operator fun invoke(it: ErrorResponse<AuthData>) = checkNotNull(it.data)
}
