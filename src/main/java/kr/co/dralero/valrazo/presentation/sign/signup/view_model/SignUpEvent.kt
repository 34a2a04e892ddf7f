/*
 * Defines the two sign-up events: starting authentication, and finishing with the user profile,
 * email and registration type.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view_model

import app.user2.UserProfile
import auth.RegisterType

sealed class SignUpEvent {
    data object AuthSignUp : SignUpEvent()
    data class CompleteSignUp(
        val user: UserProfile,
        val email: String,
        val registerType: RegisterType
    ) : SignUpEvent()
}
