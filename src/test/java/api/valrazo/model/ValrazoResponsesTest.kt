package api.valrazo.model

import api.envelope.BaseMeta
import app.signin.SignInResult
import app.signin.SignInStatus
import auth.RegisterType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ValrazoResponsesTest {

    @Test
    fun `a status landing without splash is not displayed and missing texts are empty`() {
        // Only the fifth argument is non-null, so the asserts show that a null splash is not
        // displayed and a null market link becomes an empty string.
        val entity = StatusLandingDto(false, null, null, null, "2024-01-01", null, null, null).toDomain()

        assertFalse(entity.splash.needsDisplay)
        assertEquals("", entity.marketLink)
        assertEquals("2024-01-01", entity.newEventTime)
    }

    @Test
    fun `a benefit detail without keywords has an empty keyword list`() {
        val model = BenefitDetailDto("출석 체크", BenefitDetailDto.Description("매일 출석하면 포인트", null)).toModel()

        assertTrue(model.description.keywords.isEmpty())
    }

    @Test
    fun `the sign-in result carries the request that produced it`() {
        val result = SignInResult(null, false, SignInStatus.SUCCESS, null, null)
        val response = SignInResponse(BaseMeta(1000, "ok", null), result)

        val mapped = response.toResult("a@b.c", "third-party", RegisterType.EMAIL)

        assertEquals(SignInResult.Request("a@b.c", "third-party", RegisterType.EMAIL), mapped.request)
    }

    @Test(expected = IllegalStateException::class)
    fun `a sign-in response without data throws`() {
        // A null data field makes toResult throw IllegalStateException, so no result is produced.
        SignInResponse(BaseMeta(1000, "ok", null), null).toResult("a@b.c", null, RegisterType.EMAIL)
    }
}
