/*
 * Tests EventRepositoryImpl with dynamic Proxy APIs that return canned values by method name. Any
 * method without an answer throws. Only MainApi is given answers. EventAdApi and ShopApi get none,
 * so any call on them fails. The repository also gets a SharedPreferences file and runs on
 * Dispatchers.Unconfined.
 */
package kr.co.dralero.valrazo.data.event.repo

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.MainApi
import api.envelope.BaseMeta
import api.envelope.BaseResponse
import api.valrazo.EventAdApi
import api.valrazo.ShopApi
import api.valrazo.model.EventSummaryDto
import app.category.model.WinnerTargetStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class EventRepositoryImplTest {
    private val meta = BaseMeta(1000, "ok", null)

    /**
     * The canned value is returned as is, so its type has to match the proxied method's return
     * type.
     */
    private inline fun <reified T> api(vararg answers: Pair<String, Any>): T {
        // With duplicate method names, toMap keeps the last pair.
        val byName = answers.toMap()
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            byName[method.name] ?: throw IllegalStateException("no answer for ${method.name}")
        } as T
    }

    /**
     * All repositories built by this helper use the same preferences file, "events-test".
     */
    private fun repository(mainApi: MainApi) = EventRepositoryImpl(
        api<EventAdApi>(), mainApi, api<ShopApi>(),
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("events-test", Context.MODE_PRIVATE),
        Dispatchers.Unconfined
    )

    @Test fun eventSummaryBecomesBrandTalkBadge() = runBlocking {
        // Summary meta (4, "img") is expected to become messageCnt 4 and brandImageUrl "img". The
        // trailing 9 is not asserted.
        val summary = EventSummaryDto(EventSummaryDto.Meta(4, "img"), 9)
        val talk = repository(api("fetchEventSummary" to BaseResponse(meta, summary, null))).fetchEvents().getOrThrow()
        assertEquals(4, talk.messageCnt)
        assertEquals("img", talk.brandImageUrl)
    }

    @Test fun failedSummaryIsAFailureResult() = runBlocking {
        // With no answers, fetchEventSummary throws. fetchEvents is expected to return a failed
        // Result rather than rethrow.
        assertTrue(repository(api()).fetchEvents().isFailure)
    }

    @Test fun missingWinnerStatusMeansNothingApplied() = runBlocking {
        // A response with null data is expected to give a status whose three flags are all false.
        val response = BaseResponse<app.event.content.WinnerTargetStatusDto>(meta, null, null)
        val status = repository(api("fetchWinnerTargetStatus" to response)).fetchWinnerTargetStatus()
        assertEquals(WinnerTargetStatus(false, false, false), status)
    }

    @Test fun winnerTargetDateIsKept() {
        val repository = repository(api())
        // Before any save the stored date reads as an empty string.
        assertEquals("", repository.getWinnerTargetDate())
        repository.saveWinnerTargetDate("2024-05-01")
        assertEquals("2024-05-01", repository.getWinnerTargetDate())
    }
}
