/*
 * A single shared intent handler that accepts any sign-up intent and discards it.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view

import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel.SignUpIntent

private object NoOpEventConsumer : (SignUpIntent) -> Unit {
    override fun invoke(intent: SignUpIntent) {}
}
