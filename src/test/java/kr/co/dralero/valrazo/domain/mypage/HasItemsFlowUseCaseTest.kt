/*
 * Checks that HasItemsFlowUseCase maps each count from observeItemCount to whether it is positive,
 * so the counts 0 then 3 become false then true. Every other repository call answers null.
 */
package kr.co.dralero.valrazo.domain.mypage

import app.remote.UserRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class HasItemsFlowUseCaseTest {

    @Test
    fun `only a positive review count counts as having items`() = runBlocking {
        val repository = Proxy.newProxyInstance(
            UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)
        ) { _, method, _ -> if (method.name == "observeItemCount") flowOf(0, 3) else null } as UserRepository

        assertEquals(listOf(false, true), HasItemsFlowUseCase(repository).observeHasItems().toList())
    }
}
