/*
 * Converts a SignUpResult into a SignUpResultEntity through toEntity, combining it with the
 * SignUpRequestEntity captured at construction.
 */
package kr.co.dralero.valrazo.data.user

import auth.SignUpResult
import app.status.SignUpRequestEntity
import app.status.SignUpResultEntity

class RequestDispatcher(private val request: SignUpRequestEntity) : (SignUpResult) -> SignUpResultEntity {
    override fun invoke(result: SignUpResult): SignUpResultEntity {
        return result.toEntity(request)
    }
}
