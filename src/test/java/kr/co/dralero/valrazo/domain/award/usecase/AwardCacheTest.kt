/*
 * Checks that AwardCache answers a repeated getAward for the same year from memory. The proxied
 * AwardRepository counts its getAwardHome calls, and two requests must cost one call and return
 * the same entity.
 */
package kr.co.dralero.valrazo.domain.award.usecase

import app.award.AwardHomeEntity
import io.reactivex.Single
import kr.co.dralero.valrazo.domain.award.repository.AwardRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class AwardCacheTest {

    @Test
    fun `a second request within ten minutes is answered from the cache`() {
        var calls = 0
        val home = AwardHomeEntity(2024, "2024 어워드", 0, null, null, null, emptyList<Any>(), emptyList<Any>())
        // Only getAwardHome is called by the cache.
        val repository = Proxy.newProxyInstance(
            AwardRepository::class.java.classLoader,
            arrayOf(AwardRepository::class.java),
        ) { _, method, _ ->
            check(method.name == "getAwardHome")
            // Counts how often the cache actually reaches the repository.
            calls++
            Single.just(home)
        } as AwardRepository
        val cache = AwardCache(repository)

        cache.getAward(2024).blockingGet()
        // The second request comes right after the first, well within the ten-minute window the
        // test name describes.
        val second = cache.getAward(2024).blockingGet()

        assertEquals(1, calls)
        assertEquals(home, second)
    }
}
