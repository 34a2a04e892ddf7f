/*
 * Models registration as either idle or finished, carrying the register type used.
 */
package app.user

import app.status.RegisterType

sealed class RegisterState {
    object Idle : RegisterState()
    data class Success(val registerType: RegisterType) : RegisterState()
}
