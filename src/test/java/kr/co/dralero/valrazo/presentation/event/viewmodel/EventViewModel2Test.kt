/*
 * Tests EventViewModel2 over two reflection proxies that stand in for EventRepository and
 * UserRepository and answer by method name with flows each test chooses. Any source a test does
 * not supply defaults to a flow that throws, so a test names only the sources it wants to succeed.
 * Before each test the Main dispatcher is replaced by an unconfined test dispatcher, and it is
 * restored after. The tests read the view model's state straight after each handleIntent call and
 * rely on the launched work having already run.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import app.category.model.BenefitEventEntity
import app.category.model.TotalBenefitEventEntity
import app.category.selection.BenefitEvent
import app.remote.UserRepository
import app.user.BenefitPointEntity
import app.user.EventBenefitAgreement
import app.user.TotalBenefitPointEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import repository.EventRepository
import usecase.GetBenefitTabUseCase

@OptIn(ExperimentalCoroutinesApi::class)
class EventViewModel2Test {

    /**
     * A cold flow that throws IllegalStateException when collected. Because Flow<Nothing> is a
     * subtype of every Flow<T>, this one value serves as the default for each parameter and as the
     * answer to flowFreeTrials.
     */
    private val failing: Flow<Nothing> = flow { throw IllegalStateException("offline") }

    /**
     * Installs the unconfined dispatcher as Main so that coroutines the view model launches run in
     * place, inside the handleIntent call.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    /**
     * Restores the real Main so the substitute dispatcher does not carry over into other test
     * classes.
     */
    @After
    fun tearDown() = Dispatchers.resetMain()

    /** Answers the benefit calls by method name; anything else returns null. */
    private fun viewModel(
        points: Flow<TotalBenefitPointEntity> = failing,
        events: Flow<TotalBenefitEventEntity> = failing,
        agreed: Boolean = false,
        agreement: Flow<Unit> = flowOf(Unit),
    ): EventViewModel2 {
        // Matches on the method name alone and ignores the arguments, so every overload sharing a
        // name gets the same flow.
        val eventRepository = Proxy.newProxyInstance(
            EventRepository::class.java.classLoader, arrayOf(EventRepository::class.java)
        ) { _, method, _ ->
            when (method.name) {
                "flowHomeEvents" -> points
                "flowBenefitEvents" -> events
                "flowFreeTrials" -> failing
                else -> null
            }
        } as EventRepository
        // observeEventBenefit gets a fresh one-element flow carrying the agreed flag.
        // agreeEventBenefit returns the agreement flow, which the last test swaps for the failing
        // flow.
        val userRepository = Proxy.newProxyInstance(
            UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)
        ) { _, method, _ ->
            when (method.name) {
                "observeEventBenefit" -> flowOf(EventBenefitAgreement(agreed))
                "agreeEventBenefit" -> agreement
                else -> null
            }
        } as UserRepository
        // Both use cases receive the same proxy instances, so a repository answer is the same
        // whichever use case asks for it.
        return EventViewModel2(
            GetBenefitTabUseCase(eventRepository, userRepository),
            GetFreeTrialEventUseCase(eventRepository),
            SetFreeTrialAlarmUseCase(userRepository),
        )
    }

    /**
     * Only the id varies, and it also forms the image path. The categories are fixed at (1, "a")
     * and (2, "b"), and the remaining fields are empty or zero because the tests compare only ids.
     */
    private fun event(id: Int) = BenefitEventEntity(
        id, "https://img/$id.png", BenefitEventEntity.Category(1, "a"), BenefitEventEntity.Category(2, "b"),
        "", 0, ""
    )

    @Test
    fun pointPageFillsThePointSection() {
        val point = BenefitPointEntity(7, "img", "title", "sub", "valrazo://x", false, null, "daily")
        // The total of 12 differs from the list size of 1, so the assertion shows that totalCount
        // is taken from the entity's count and not from the list length.
        val viewModel = viewModel(points = flowOf(TotalBenefitPointEntity(listOf(point), 12)))
        viewModel.handleIntent(EventViewModel2.EventIntent.Point)
        assertEquals(listOf(point), viewModel.point.value.benefitPoints)
        assertEquals(12, viewModel.point.value.totalCount)
        assertFalse(viewModel.point.value.isLoading)
    }

    @Test
    fun failedPointLoadSetsErrorAndEmptiesTheSection() {
        // The points source is left at its default failing flow, so the Point load throws.
        val viewModel = viewModel()
        viewModel.handleIntent(EventViewModel2.EventIntent.Point)
        assertTrue(viewModel.point.value.isError)
        assertTrue(viewModel.point.value.benefitPoints.isEmpty())
    }

    @Test
    fun pinnedEventComesFirstAndOthersKeepTheirOrder() {
        // The input order is 3, 14166, 5 and the expected order is 14166, 3, 5: only that one id
        // moves to the front, and the other two keep their relative order.
        val viewModel = viewModel(events = flowOf(TotalBenefitEventEntity(listOf(event(3), event(14166), event(5)), 3)))
        viewModel.handleIntent(EventViewModel2.EventIntent.Refresh)
        assertEquals(listOf(14166, 3, 5), viewModel.event.value.events.map { it.id })
    }

    @Test
    fun errorScreenOnlyWhenEverySectionFailed() {
        // Points and free trials fail by default while events succeed, so one working section is
        // enough to keep isError false.
        val viewModel = viewModel(events = flowOf(TotalBenefitEventEntity(listOf(event(3)), 1)))
        viewModel.handleIntent(EventViewModel2.EventIntent.Point)
        viewModel.handleIntent(EventViewModel2.EventIntent.Refresh)
        assertFalse(viewModel.isError.value)

        // Every source fails here, so after both loads isError becomes true.
        val failed = viewModel()
        failed.handleIntent(EventViewModel2.EventIntent.Point)
        failed.handleIntent(EventViewModel2.EventIntent.Refresh)
        assertTrue(failed.isError.value)
    }

    @Test
    fun reportedStatusOverridesUntilReset() {
        val viewModel = viewModel()
        // The status is stored in statusMap under the event id 9. ResetEventStatus then empties
        // the whole map.
        viewModel.handleIntent(EventViewModel2.EventIntent.EventStatusResult(9, BenefitEvent.EventStatus.APPLIED))
        assertEquals(BenefitEvent.EventStatus.APPLIED, viewModel.changedEventStatus.value.statusMap[9])
        viewModel.handleIntent(EventViewModel2.EventIntent.ResetEventStatus)
        assertTrue(viewModel.changedEventStatus.value.statusMap.isEmpty())
    }

    @Test
    fun alarmCountsAsReceivedOnlyWithAgreementAndDevicePush() {
        // The agreement alone is not enough for alarmReceived. It turns true only after
        // PushEnabledChanged(true) adds device push.
        val viewModel = viewModel(agreed = true)
        viewModel.handleIntent(EventViewModel2.EventIntent.Alarm)
        assertFalse(viewModel.alarmReceived.value)
        viewModel.handleIntent(EventViewModel2.EventIntent.PushEnabledChanged(true))
        assertTrue(viewModel.alarmReceived.value)
    }

    @Test
    fun eventClickOpensTheEventWithItsCategory() {
        val viewModel = viewModel()
        val received = mutableListOf<EventViewModel2.UiEvent>()
        // Launched on the unconfined Main, the collector subscribes right away, before the intent
        // is sent. It is cancelled before the assertion so that collection does not outlive the
        // test.
        val job = CoroutineScope(Dispatchers.Main).launch { viewModel.uiEventFlow.collect { received.add(it) } }
        viewModel.handleIntent(EventViewModel2.EventIntent.ProductClick(eventId = 4, categoryId = 8))
        job.cancel()
        // The eventId and categoryId from ProductClick appear in OpenEventFromTotal in the same
        // order.
        assertEquals(listOf(EventViewModel2.UiEvent.OpenEventFromTotal(4, 8)), received)
    }

    @Test
    fun alarmButtonAgreesBeforeTheDeviceCheckAndReportsAFailure() {
        // With the default agreement flowOf(Unit) the agreement succeeds, and Common emits exactly
        // ShowAppAlarmSetting.
        val agreed = viewModel()
        val events = mutableListOf<EventViewModel2.UiEvent>()
        val job = CoroutineScope(Dispatchers.Main).launch { agreed.uiEventFlow.collect { events.add(it) } }
        agreed.handleIntent(EventViewModel2.EventIntent.Common)
        job.cancel()
        assertEquals(listOf(EventViewModel2.UiEvent.ShowAppAlarmSetting), events)

        val failed = viewModel(agreement = failing)
        val failures = mutableListOf<EventViewModel2.UiEvent>()
        val failedJob = CoroutineScope(Dispatchers.Main).launch { failed.uiEventFlow.collect { failures.add(it) } }
        failed.handleIntent(EventViewModel2.EventIntent.Common)
        failedJob.cancel()
        // single() also fails the test if no event or more than one event was emitted, so exactly
        // one snackbar is expected when the agreement flow throws.
        assertTrue(failures.single() is EventViewModel2.UiEvent.SnackBarEvent)
    }
}
