/*
 * Tests HomeRepositoryImpl's in-memory splash URL cache. The proxy accepts only getSplashConfig,
 * counts each call and reads splashUrl at call time. Changing splashUrl between calls therefore
 * shows whether a result came from the server or from the cache.
 */
package kr.co.dralero.valrazo.data.home.repo

import api.envelope.BaseMeta
import api.envelope.BaseResponse
import api.valrazo.ValrazoApi
import api.valrazo.model.SplashConfigDto
import dto.SplashItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class HomeRepositoryImplTest {
    /**
     * Number of getSplashConfig calls. It is checked to tell cached answers from fresh ones.
     */
    private var splashCalls = 0
    /**
     * Read on every proxy call. Null makes the next response carry a null URL.
     */
    private var splashUrl: String? = "a.mp4"

    private val api = Proxy.newProxyInstance(ValrazoApi::class.java.classLoader, arrayOf(ValrazoApi::class.java)) { _, method, _ ->
        check(method.name == "getSplashConfig") { method.name }
        splashCalls++
        BaseResponse(BaseMeta(1000, "ok", null), SplashConfigDto(SplashConfigDto.Media(splashUrl), listOf(SplashItem("i.png", null, null))), null)
    } as ValrazoApi

    @Test fun splashUrlIsFetchedOnceThenServedFromMemory() = runBlocking {
        // Unconfined keeps each suspend call on the test thread.
        val repository = HomeRepositoryImpl(Dispatchers.Unconfined, api)
        assertEquals("a.mp4", repository.refreshSession())
        splashUrl = "b.mp4"
        // The server now answers "b.mp4", but the cached "a.mp4" comes back and no second call is
        // made.
        assertEquals("a.mp4", repository.refreshSession())
        assertEquals(1, splashCalls)
    }

    @Test fun loadingSplashItemsReplacesTheCachedUrl() = runBlocking {
        val repository = HomeRepositoryImpl(Dispatchers.Unconfined, api)
        repository.refreshSession()
        splashUrl = null
        // deleteAccount makes the second server call and returns the splash items, "i.png".
        assertEquals(listOf("i.png"), repository.deleteAccount().map { it.imageUrl })
        // The null url cleared the cache, so the next call asks the server again.
        splashUrl = "c.mp4"
        assertEquals("c.mp4", repository.refreshSession())
        // There are three calls: the first refreshSession, deleteAccount, and the refreshSession
        // after the null URL emptied the cache.
        assertEquals(3, splashCalls)
    }
}
