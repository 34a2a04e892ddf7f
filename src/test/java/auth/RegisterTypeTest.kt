/*
 * Checks RegisterType: the Korean particle picked for each type, exact lookup from a value string,
 * and the mapping to and from the status module's RegisterType.
 */
package auth

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import app.status.RegisterType as StatusRegisterType

class RegisterTypeTest {
    @Test fun facebookTakesTheConsonantParticle() {
        assertEquals("으로", RegisterType.FACEBOOK.particle)
        assertEquals("로", RegisterType.KAKAO.particle)
    }

    @Test fun fromValueIsExactAndCaseSensitive() {
        assertEquals(RegisterType.FACEBOOK, RegisterType.fromValue("FB"))
        assertNull(RegisterType.fromValue("email"))
    }

    @Test fun entityMappingRoundTrips() {
        // Every constant must survive toEntity and then fromEntity; GOOGLE is also checked by name
        // because its entity is GooglePlus.
        RegisterType.values().forEach { assertEquals(it, RegisterType.fromEntity(it.toEntity())) }
        assertEquals(StatusRegisterType.GooglePlus, RegisterType.GOOGLE.toEntity())
    }
}
