/*
 * Checks that a successful identity verification is kept in PhoneVerificationViewModel and that
 * reduce copies its request id into the sign-up form.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view_model

import android.os.Looper
import model.SignUpData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhoneVerificationViewModelTest {

    @Test
    fun verifiedRequestIsCarriedIntoTheForm() {
        val viewModel = PhoneVerificationViewModel()
        // Before any verification, reduce fills the request field with Int.MIN_VALUE.
        assertEquals(Int.MIN_VALUE, viewModel.reduce(SignUpData()).userIdentityVerificationRequest)

        viewModel.handleIntent(PhoneVerificationViewModel.PhoneVerificationIntent.SuccessAuthVerification("01012345678", 42))
        shadowOf(Looper.getMainLooper()).idle()

        // After the success intent has run on the main looper, the form carries 42, and the state
        // holds the phone number.
        assertEquals(42, viewModel.reduce(SignUpData(email = "a@b.c")).userIdentityVerificationRequest)
        assertEquals("01012345678", viewModel.state.value.userPhoneNumber)
    }
}
