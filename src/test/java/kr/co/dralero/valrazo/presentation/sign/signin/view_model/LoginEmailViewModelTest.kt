/*
 * Checks that validateEmail rejects a malformed address, puts the format error message in
 * errorMessageLive and accepts a well-formed one. Both dependencies are placeholders: the
 * AuthRepository's changeLoginEmail emits nothing, and the UserRepositoryImpl is made without
 * running any constructor.
 */
package kr.co.dralero.valrazo.presentation.sign.signin.view_model

import auth.ChangeLoginEmailResult
import auth2.AuthRepository
import auth2.EmailAuthUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginEmailViewModelTest {

    private val auth = object : AuthRepository {
        override fun changeLoginEmail(email: String): Flow<ChangeLoginEmailResult> = emptyFlow()
    }

    // validateEmail never reaches the repository, so an instance without its dependencies is enough.
    private fun unusedRepository(): UserRepositoryImpl {
        // This reaches the JDK's Unsafe singleton by reflection. Its allocateInstance creates an
        // object with every field left null or zero.
        val field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }
        val unsafe = field.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, UserRepositoryImpl::class.java) as UserRepositoryImpl
    }

    @Test
    fun badEmailFormatSetsTheErrorAndFails() {
        val viewModel = LoginEmailViewModel(unusedRepository(), EmailAuthUseCase(auth))
        viewModel.errorMessageLive.observeForever {}

        assertFalse(viewModel.validateEmail("not-an-email"))
        assertEquals("이메일 형식이 올바르지 않습니다.", viewModel.errorMessageLive.value)
        // The same instance then accepts a valid address, so the earlier failure does not carry
        // over to later calls.
        assertTrue(viewModel.validateEmail("user@example.com"))
    }
}
