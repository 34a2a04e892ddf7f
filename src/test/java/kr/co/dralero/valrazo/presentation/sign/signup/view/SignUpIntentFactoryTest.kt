/*
 * Checks which extras the sign-up intent factory writes for an e-mail sign-up. It runs under
 * Robolectric so that a real application context and Intent are available.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import auth.RegisterType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignUpIntentFactoryTest {

    @Test
    fun emailSignUpCarriesOnlyTheRegisterType() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = SignUpActivity.SignUpIntentFactory().createIntent(context, RegisterType.EMAIL, null, null)

        assertEquals(RegisterType.EMAIL, intent.getSerializableExtra("registerType"))
        // The two null arguments must leave their keys out entirely rather than storing null
        // values, so hasExtra reports false for both.
        assertFalse(intent.hasExtra("email"))
        assertFalse(intent.hasExtra("thirdPartyUserId"))
    }
}
