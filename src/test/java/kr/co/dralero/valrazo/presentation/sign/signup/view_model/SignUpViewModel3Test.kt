/*
 * Tests the consent step's view model directly: that canProceed needs the required terms, the
 * agree-all toggle, the copying of consents into the sign-up form, and the single-use terms-page
 * event. The flows are read with first() inside runBlocking.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view_model

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.SignUpData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignUpViewModel3Test {

    @Test
    fun proceedNeedsBothRequiredTermsButNotTheOptionalOnes() = runBlocking {
        val viewModel = SignUpViewModel3()
        viewModel.dispatchIntent(SignUpViewModel3.ViewIntent.ToggleValrazoTerms(true))
        viewModel.dispatchIntent(SignUpViewModel3.ViewIntent.ToggleFreeBenefitTerms(true))
        // The Valrazo and free-benefit terms alone are not enough, because privacy terms are also
        // required.
        assertFalse(viewModel.canProceed.first())

        viewModel.dispatchIntent(SignUpViewModel3.ViewIntent.TogglePrivacyTerms(true))
        assertTrue(viewModel.canProceed.first())
        // With both required terms on, proceeding is allowed, while allAgreed stays false because
        // the optional ones are off.
        assertFalse(viewModel.allAgreed.first())
    }

    @Test
    fun agreeAllCarriesTheOptionalConsentsIntoTheForm() = runBlocking {
        val viewModel = SignUpViewModel3()
        viewModel.dispatchIntent(SignUpViewModel3.ViewIntent.ToggleAllAgree(true))
        assertTrue(viewModel.allAgreed.first())

        // The form keeps the e-mail it was given and gains the marketing and event-benefit
        // consents from the agree-all.
        val data = viewModel.copySignUpData(SignUpData(email = "a@b.c"))
        assertEquals(SignUpData(email = "a@b.c", isMarketingInfoAgreed = true, isEventBenefitAgreed = true), data)
    }

    @Test
    fun termsLinkOpensThatTermsPageOnce() {
        val viewModel = SignUpViewModel3()
        viewModel.dispatchIntent(SignUpViewModel3.ViewIntent.StartPrivacyMarketingTermsPage)

        val event = viewModel.termsDetailEvent.value!!
        assertEquals(SignUpViewModel3.Terms.PRIVACY_MARKETING, event.consume())
        // The event hands out its terms once, and a second consume returns null.
        assertEquals(null, event.consume())
    }
}
