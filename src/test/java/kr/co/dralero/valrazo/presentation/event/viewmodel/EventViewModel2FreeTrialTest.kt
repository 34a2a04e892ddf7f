/*
 * Tests EventViewModel2's free-trial paging and alarm intents over reflection proxies for both
 * repositories: flowFreeTrials records its arguments and emits a total of 42, home and benefit
 * event flows throw, and the user repository reports a stored agreement and answers the agreement
 * call with a given flow. Every view model built is kept so tearDown can cancel and await its
 * scope before the main dispatcher is reset. Snack-bar and bottom-sheet results are awaited with a
 * 15-second timeout because that work finishes on another dispatcher.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import androidx.lifecycle.viewModelScope
import app.category.model.TotalFreeTrialEntity
import app.category.selection.BenefitAlarm
import app.category.selection.CategoryItem
import app.remote.UserRepository
import app.user.EventBenefitAgreement
import java.lang.reflect.Proxy
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import repository.EventRepository
import usecase.GetBenefitTabUseCase

/** The free-trial page and alarm members moved in from the EventViewModel2.2 piece. */
@OptIn(ExperimentalCoroutinesApi::class)
class EventViewModel2FreeTrialTest {

    /**
     * One throwing flow serves as the home and benefit event sources and as the failing agreement.
     */
    private val failing: Flow<Nothing> = flow { throw IllegalStateException("offline") }
    /**
     * Each flowFreeTrials call's argument list, in call order, so tests can check the paging
     * parameters that were passed.
     */
    private val freeTrialCalls = mutableListOf<List<Any?>>()
    private val viewModels = mutableListOf<EventViewModel2>()

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    /**
     * The alarm and device-check jobs finish on Dispatchers.IO and hand back to the main dispatcher: they
     * are cancelled and awaited while the test's main dispatcher is still set, or a late hand-back after
     * resetMain throws on an IO thread (uncaught: the test JVM is lost).
     */
    @After
    fun tearDown() {
        runBlocking { viewModels.forEach { it.viewModelScope.coroutineContext.job.cancelAndJoin() } }
        Dispatchers.resetMain()
    }

    private fun viewModel(agreement: Flow<Unit> = flowOf(Unit)): EventViewModel2 {
        val eventRepository = Proxy.newProxyInstance(
            EventRepository::class.java.classLoader, arrayOf(EventRepository::class.java)
        ) { _, method, args ->
            when (method.name) {
                "flowFreeTrials" -> {
                    // args is non-null here because flowFreeTrials takes parameters; the list is
                    // recorded before the flow is returned.
                    freeTrialCalls += args.toList()
                    flowOf(TotalFreeTrialEntity(emptyList(), 42))
                }
                "flowHomeEvents", "flowBenefitEvents" -> failing
                else -> null
            }
        } as EventRepository
        val userRepository = Proxy.newProxyInstance(
            UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)
        ) { _, method, _ ->
            when (method.name) {
                "observeEventBenefit" -> flowOf(EventBenefitAgreement(true))
                "agreeEventBenefit" -> agreement
                else -> null
            }
        } as UserRepository
        return EventViewModel2(
            GetBenefitTabUseCase(eventRepository, userRepository),
            GetFreeTrialEventUseCase(eventRepository),
            SetFreeTrialAlarmUseCase(userRepository),
        ).also { viewModels += it }
    }

    @Test
    fun freeTrialPageAsksForItsCategoryTargetAndOffset() {
        val viewModel = viewModel()
        viewModel.handleIntent(EventViewModel2.EventIntent.FetchFreeTrialEvent("2", null, "7"))
        // category 7, the in-progress target when none is given, page 2 of ten
        assertEquals(listOf<Any?>(7, CategoryItem.IN_PROGRESS.name, 20, 10), freeTrialCalls.single())
        // The total of 42 comes straight from the entity the proxy emits.
        assertEquals(42, viewModel.freeTrialEvent.value.totalCount)

        viewModel.handleIntent(EventViewModel2.EventIntent.FetchFreeTrialEvent(null, "END", "x"))
        // Null page gives offset 0 and the category "x" is not a number, so it becomes 0; earlier
        // page "2" gave offset 2 × 10 = 20.
        assertEquals(listOf<Any?>(0, "END", 0, 10), freeTrialCalls.last())
    }

    /**
     * The chosen snack-bar flow is subscribed before EventPush is sent, and the unconfined scope
     * starts that collection inside launch, so the first emission is not missed.
     */
    private fun firstSnackBar(viewModel: EventViewModel2, receive: Boolean): BenefitAlarm.AlarmReceiveResult {
        val result = CompletableDeferred<EventViewModel2.AlarmSnackBarEvent>()
        val source = if (receive) viewModel.showAlarmReceiveSnackBar else viewModel.showAlarmNotReceiveSnackBar
        val job = CoroutineScope(Dispatchers.Unconfined).launch { result.complete(source.first()) }
        viewModel.handleIntent(EventViewModel2.EventIntent.EventPush(listOf(1, 2)))
        // Blocks up to 15 seconds for the first event, then cancels the collector and returns the
        // event's message.
        return runBlocking { withTimeout(15_000) { result.await() } }.message.also { job.cancel() }
    }

    @Test
    fun successfulAlarmReportsReceivedAndFailedOneNotReceived() {
        // The default agreement flow succeeds and gives the received result; with the throwing
        // flow the not-received flow carries NOT_RECEIVE.
        assertEquals(BenefitAlarm.AlarmReceiveResult.VALRAZO_ALARM_RECEIVE, firstSnackBar(viewModel(), receive = true))
        assertEquals(
            BenefitAlarm.AlarmReceiveResult.VALRAZO_ALARM_NOT_RECEIVE,
            firstSnackBar(viewModel(agreement = failing), receive = false)
        )
    }

    @Test
    fun sheetOpensOnlyWithAgreementAndDeviceSetting() {
        val viewModel = viewModel()
        // Device push is enabled and the agreement stored as true, so the check is expected to
        // open the sheet; first { it } waits for a true value, not just the first one emitted.
        viewModel.handleIntent(EventViewModel2.EventIntent.PushEnabledChanged(true))
        viewModel.handleIntent(EventViewModel2.EventIntent.CheckUserPushDevice)
        val open = runBlocking {
            withTimeout(15_000) { viewModel.OpenPushBottomSheet.first { it } }
        }
        assertTrue(open)
    }
}
