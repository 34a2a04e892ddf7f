/*
 * Checks how EventRepository turns server envelopes into results: a comment list answer with null
 * data ends in an IllegalStateException, and a delete answer reports its meta result as a Boolean
 * false. The APIs are faked with java.lang.reflect.Proxy, so each returns a value only for the one
 * method name it is told.
 */
package kr.co.dralero.valrazo.presentation.event.data

import api.ApiService
import api.MainApi
import api.envelope.BaseMeta
import api.envelope.BaseResponse
import api.valrazo.EventAdApi
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import org.junit.Test
import java.lang.reflect.Proxy

class EventRepositoryTest {

    /**
     * Every call on the proxy returns answer applied to the called method's name; arguments are
     * ignored.
     */
    private inline fun <reified T> fake(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    private fun repository(api: ApiService) =
        EventRepository(api, fake<MainApi> { null }, fake<EventAdApi> { null }, Dispatchers.Unconfined)

    @Test
    fun commentListWithoutDataFails() {
        val api = fake<ApiService> { name ->
            if (name == "getEventComments") Single.just(BaseResponse<Any>(BaseMeta(1000, "", null), null, null)) else null
        }

        // Meta 1000 with null data: await blocks until the single ends, which must be with
        // IllegalStateException.
        repository(api).fetchEventList(1, 0, 10).test().await().assertError(IllegalStateException::class.java)
    }

    @Test
    fun deleteCommentReportsMetaSuccess() {
        val api = fake<ApiService> { name ->
            if (name == "deleteEventComment") Single.just(BaseResponse<Any>(BaseMeta(4000, "", null), null, null)) else null
        }

        // Meta 4000 must map to false rather than an error.
        repository(api).deleteEventComment(1, 2).test().await().assertValue(false)
    }
}
