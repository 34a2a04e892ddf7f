/*
 * Reads the verified flag from an authentication verification result.
 */
package kr.co.dralero.valrazo.data.user

import app.brand.model.VerifyAuthenticationDto

internal class BooleanValueExtractor {
    operator fun invoke(it: VerifyAuthenticationDto) = it.isVerified
}
