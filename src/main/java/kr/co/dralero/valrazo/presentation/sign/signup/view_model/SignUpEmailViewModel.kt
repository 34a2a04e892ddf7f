/*
 * Holds the email typed on the sign-up email step and merges it into the shared sign-up state when
 * asked.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view_model

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import javax.inject.Inject
import model.SignUpData as SignUpState

@HiltViewModel
class SignUpEmailViewModel @Inject constructor(): LoadingViewModel() {

    private val _email = MutableLiveData<String>()
    val email: LiveData<String>
        get() = _email

    fun withCurrentEmail(previousData: SignUpState): SignUpState {
        // If setEmail was never called, this copies null into the state's email.
        return previousData.copy(email = email.value)
    }

    fun setEmail(email: String) {
        // LiveData requires this assignment on the main thread.
        _email.value = email
    }
}
