/*
 * Implements the login-email change as a cold flow that calls the account API once per collection
 * and emits exactly one result, with the work running on the injected dispatcher.
 */
package kr.co.dralero.valrazo.data.auth

import dto.ChangeLoginEmailRequest
import api.AccountApi
import auth2.AuthRepository
import auth.ChangeLoginEmailResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class AuthRepositoryImpl @Inject constructor(
    private val webservice: AccountApi,
    private val ioDispatcher: CoroutineDispatcher
) : AuthRepository {

    override fun changeLoginEmail(email: String) = flow<ChangeLoginEmailResult> {
        val result = webservice.changeLoginEmail(ChangeLoginEmailRequest(email))
        // A null data field makes checkNotNull throw, and the catch below then handles it like any
        // other upstream failure.
        emit(
            ChangeLoginEmailResult.Success(checkNotNull(result.data).email)
        )
    }.catch { throwable ->
        val errorResponse = throwable.parseHttpError()

        // A parsed 400 or 409 body becomes Failure with its message. Anything else, including the
        // checkNotNull error, becomes Unknown carrying the original throwable.
        emit(
            errorResponse?.let {
                ChangeLoginEmailResult.Failure(errorResponse.getErrorMessage())
            } ?: ChangeLoginEmailResult.Unknown(throwable)
        )
    }.flowOn(ioDispatcher)

}
