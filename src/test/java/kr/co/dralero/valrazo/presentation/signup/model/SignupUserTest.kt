/*
 * Checks that a user built from a sign-up result round-trips through an Android Parcel and keeps
 * its equality, register type and session id. Robolectric supplies the real Parcel.
 */
package kr.co.dralero.valrazo.presentation.signup.model

import android.os.Parcel
import app.status.RegisterType
import app.status.SignUpRequestEntity
import app.status.SignUpResultEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignupUserTest {

    @Test
    fun signedUpUserSurvivesAParcel() {
        val request = SignUpRequestEntity("a@b.c", "n-1", RegisterType.Naver, null, false, false, 0)
        val user = SignupUser.fromEntity(SignUpResultEntity(12, "하나", "s-9", request), "a@b.c", RegisterType.Naver)

        val parcel = Parcel.obtain()
        user.writeToParcel(parcel, 0)
        // Rewinds to the start so the creator reads back what writeToParcel wrote. Without this,
        // reading begins past the written data.
        parcel.setDataPosition(0)
        val restored = SignupUser.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(user, restored)
        // Built with app.status RegisterType.Naver, the restored user reports the auth package's
        // RegisterType.NAVER.
        assertEquals(auth.RegisterType.NAVER, restored.getRegisterType())
        assertEquals("s-9", restored.toSessionInfo().sessionId)
    }
}
