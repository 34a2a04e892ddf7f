/*
 * Builds RegisterTypeViewModel over GetCurrentUserInfoUseCase and a proxy UserRepository. The
 * proxy answers only getLastRegisterState and throws for every other method, so each test also
 * shows that no other repository call is made. An Idle state yields a null log name, and a Success
 * with Kakao yields "kakao".
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel

import app.remote.UserRepository
import app.status.RegisterType
import app.user.RegisterState
import java.lang.reflect.Proxy
import kr.co.dralero.valrazo.domain.user.usecase.GetCurrentUserInfoUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RegisterTypeViewModelTest {

    private fun viewModel(state: RegisterState): RegisterTypeViewModel {
        val repository = Proxy.newProxyInstance(
            UserRepository::class.java.classLoader,
            arrayOf(UserRepository::class.java),
        ) { _, method, _ ->
            if (method.name == "getLastRegisterState") state else throw UnsupportedOperationException(method.name)
        } as UserRepository
        return RegisterTypeViewModel(GetCurrentUserInfoUseCase(repository))
    }

    @Test
    fun noLastRegisterTypeGivesNoLogName() {
        assertNull(viewModel(RegisterState.Idle).getRegisterTypeEventLogName())
    }

    @Test
    fun lastRegisterTypeGivesItsLogName() {
        assertEquals("kakao", viewModel(RegisterState.Success(RegisterType.Kakao)).getRegisterTypeEventLogName())
    }
}
