/*
 * Builds SignUpData and converts it with toRequest. A social registration copies its registration
 * key into thirdPartyUserId, leaves encryptedPassword null and passes the other fields through.
 * Data without an email makes toRequest throw IllegalStateException.
 */
package model

import app.status.RegisterType
import org.junit.Assert.assertEquals
import org.junit.Test

class SignUpDataTest {

    @Test
    fun requestTakesTheRegistrationKeyAsThirdPartyUserId() {
        val request = SignUpData(
            email = "a@b.c",
            isEventBenefitAgreed = true,
            userIdentityVerificationRequest = 7,
            registrationKey = "kakao-1",
            registerType = RegisterType.Kakao,
        ).toRequest()

        assertEquals("kakao-1", request.thirdPartyUserId)
        assertEquals(RegisterType.Kakao, request.registerType)
        assertEquals(null, request.encryptedPassword)
        assertEquals(true, request.isEventBenefitAgreed)
        assertEquals(7, request.userIdentityVerificationRequest)
    }

    @Test(expected = IllegalStateException::class)
    fun requestWithoutEmailFails() {
        // Only registerType is given, so the email is absent.
        SignUpData(registerType = RegisterType.Email).toRequest()
    }
}
