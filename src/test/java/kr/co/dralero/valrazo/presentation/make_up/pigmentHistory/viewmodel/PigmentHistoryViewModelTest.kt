/*
 * Checks that the history view model keeps the total-points header at the front of its items even
 * when the total arrives after the first page. A hand-built paging source answers each page at
 * once but holds the total in a subject, so the test decides the order: loadData, drain the main
 * looper, then complete the total and drain again. Both history use cases read the same source.
 * The review use case gets a repository that throws on any call.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigmentHistory.viewmodel

import android.os.Looper
import api.envelope.BaseMeta
import api.envelope.BaseResponse
import api.envelope.OffsetPagination
import app.pigment2.PigmentHistoryFinder
import app.pigment2.PigmentHistoryLatest
import app.syrorex.GetSyroRexPageUseCase
import domain.PigmentHistory
import domain.PigmentTotal
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pagination.PagingSource
import repository.PigmentReviewRepository

@RunWith(RobolectricTestRunner::class)
class PigmentHistoryViewModelTest {
    /**
     * Stays pending until the test calls onSuccess. A SingleSubject then replays that value to any
     * later subscriber.
     */
    private val total = SingleSubject.create<PigmentTotal>()

    private val source = object : PagingSource {
        override fun observeState(): Single<PigmentTotal> = total

        // Every page comes back at once with an empty list. Its meta carries 45, 20 and the
        // requested position, and the final pointExceeded assertion depends on those numbers.
        override fun observeItem(position: Int): Single<BaseResponse<List<PigmentHistory>>> =
            Single.just(BaseResponse(BaseMeta(1000, "ok", OffsetPagination(45, 20, position, 0)), emptyList(), null))
    }

    /**
     * A dynamic proxy that throws UnsupportedOperationException, naming the method, on any call.
     * If loading touched the review repository, the test would fail here.
     */
    private val unusedReviews = Proxy.newProxyInstance(
        PigmentReviewRepository::class.java.classLoader, arrayOf(PigmentReviewRepository::class.java),
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as PigmentReviewRepository

    @Test
    fun totalPointHeaderStaysFirstWhenItArrivesLast() {
        val viewModel = PigmentHistoryViewModel(
            PigmentHistoryLatest(source), PigmentHistoryFinder(source), GetSyroRexPageUseCase(unusedReviews),
        )

        viewModel.loadData()
        shadowOf(Looper.getMainLooper()).idle()
        // Completed only after the page has been handled, so the header has to be put in front of
        // items that already exist.
        total.onSuccess(PigmentTotal(300))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(300, viewModel.totalPoint.value)
        // The first history item carries the late total. This shows the header went to the head of
        // the list and was not appended.
        assertEquals(PigmentTotal(300), viewModel.historyItems.value?.first()?.totalPoint)
        // 20 of 45 loaded: more pages remain.
        assertFalse(viewModel.pointExceeded)
    }
}
