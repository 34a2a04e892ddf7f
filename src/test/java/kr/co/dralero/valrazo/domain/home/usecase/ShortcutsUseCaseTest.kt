/*
 * Checks that ShortcutsUseCase, built from GetShortcutsUseCase and HomeFlowUseCase over one
 * UserSessionRepository proxy, falls back to the defaults when the shortcut request fails.
 * observeAccount fails with an IOException, observeSession emits the default list, and any other
 * method call errors.
 */
package kr.co.dralero.valrazo.domain.home.usecase

import app.home.entity.ShortcutEntity
import app.session.UserSessionRepository
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.IOException
import java.lang.reflect.Proxy

class ShortcutsUseCaseTest {

    /**
     * The single bundled shortcut that the observeSession stub emits.
     */
    private val defaults = listOf(ShortcutEntity(1, "랭킹", "https://img/r.png", "", "valrazo://ranking"))

    @Test
    fun `a failed shortcut request falls back to the bundled home shortcuts`() = runBlocking {
        val repository = Proxy.newProxyInstance(
            UserSessionRepository::class.java.classLoader,
            arrayOf(UserSessionRepository::class.java),
        ) { _, method, _ ->
            when (method.name) {
                "observeAccount" -> flow<Any> { throw IOException("offline") }
                "observeSession" -> flowOf(defaults)
                else -> error(method.name)
            }
        } as UserSessionRepository

        val useCase = ShortcutsUseCase(GetShortcutsUseCase(repository), HomeFlowUseCase(repository))

        // toList collects until the flow completes, so the result shows exactly one emission, the
        // defaults, and no error escaping.
        assertEquals(listOf<Any?>(defaults), useCase.observeShortcuts().toList())
    }
}
