/*
 * Wraps the user from auth data in an authenticated status.
 */
package kr.co.dralero.valrazo.data.user

import status.AuthStatus
import auth.AuthData

internal class ToResultMapper {
    operator fun invoke(it: AuthData): AuthStatus = AuthStatus.Authenticated(it.user)
}
