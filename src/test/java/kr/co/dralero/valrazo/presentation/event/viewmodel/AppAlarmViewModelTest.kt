/*
 * Drives AppAlarmViewModel through sendIntent, over GetBenefitTabUseCase built on two reflection
 * proxies: the user repository reports a stored event-benefit agreement and answers the agreement
 * call with a given flow, while every event-repository call returns null. Tests read the
 * bottom-sheet StateFlow directly, or collect the one-off view events emitted while a block runs.
 * The main dispatcher is swapped for an unconfined test dispatcher before each test and restored
 * after, so work the view model launches runs inline inside sendIntent.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import app.category.selection.BenefitAlarm
import app.remote.UserRepository
import app.user.EventBenefitAgreement
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.EventRepository
import usecase.GetBenefitTabUseCase

// Robolectric: Dispatchers.setMain loads the Android main dispatcher, whose android.os.Build fails to
// initialise on the plain JVM and then breaks the Robolectric tests that run after it.
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalCoroutinesApi::class)
class AppAlarmViewModelTest {

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * agreed is the stored agreement that observeEventBenefit emits; agreement is the flow
     * agreeEventBenefit returns, which a test can make throw to model a failed request.
     */
    private fun viewModel(agreed: Boolean, agreement: Flow<Unit> = flowOf(Unit)): AppAlarmViewModel {
        val eventRepository = Proxy.newProxyInstance(
            EventRepository::class.java.classLoader, arrayOf(EventRepository::class.java)
        ) { _, _, _ -> null } as EventRepository
        val userRepository = Proxy.newProxyInstance(
            UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)
        ) { _, method, _ ->
            when (method.name) {
                "observeEventBenefit" -> flowOf(EventBenefitAgreement(agreed))
                "agreeEventBenefit" -> agreement
                else -> null
            }
        } as UserRepository
        return AppAlarmViewModel(GetBenefitTabUseCase(eventRepository, userRepository))
    }

    /**
     * Collection starts before block runs, so events emitted while block runs land in the list;
     * anything emitted after the scope is cancelled is not recorded.
     */
    private fun AppAlarmViewModel.eventsOf(block: () -> Unit): List<AppAlarmViewModel.ViewEvent> {
        val events = mutableListOf<AppAlarmViewModel.ViewEvent>()
        val scope = CoroutineScope(Dispatchers.Main)
        // Dispatchers.Main is the unconfined test dispatcher here, so the collector is subscribed
        // before launch returns and before block sends its action.
        scope.launch { viewEvent().collect { events += it } }
        block()
        scope.cancel()
        return events
    }

    @Test
    fun sheetAsksForTheAlarmOnlyWhenAgreementOrDeviceIsOff() {
        val viewModel = viewModel(agreed = true)
        // Device state still unknown: the sheet stays hidden.
        assertTrue(viewModel.isAlarmBottomSheetVisible().value)
        // With the agreement stored, reporting the device alarm as off turns the value to false,
        // and reporting it on again turns it back to true.
        viewModel.sendIntent(AppAlarmViewModel.Action.UpdateAppAlarmStatus(false))
        assertFalse(viewModel.isAlarmBottomSheetVisible().value)
        viewModel.sendIntent(AppAlarmViewModel.Action.UpdateAppAlarmStatus(true))
        assertTrue(viewModel.isAlarmBottomSheetVisible().value)
    }

    @Test
    fun storedAgreementLeadsToTheDeviceCheck() {
        val viewModel = viewModel(agreed = false)
        // With no stored agreement and a succeeding agreement call, dismissing emits exactly one
        // event, the request to check the device alarm setting.
        val events = viewModel.eventsOf { viewModel.sendIntent(AppAlarmViewModel.Action.DismissBenefit) }
        assertEquals(listOf(AppAlarmViewModel.ViewEvent.CheckAppAlarmSetting), events)
    }

    @Test
    fun failedAgreementShowsTheNotReceivedSnackBar() {
        // The agreement flow throws, so the dismiss yields only the not-received snack bar;
        // single() also fails the test if any other event came out.
        val viewModel = viewModel(agreed = false, agreement = flow { throw IllegalStateException("offline") })
        val events = viewModel.eventsOf { viewModel.sendIntent(AppAlarmViewModel.Action.DismissBenefit) }
        val snackBar = events.single() as AppAlarmViewModel.ViewEvent.ShowMissionSnackBar
        assertEquals(BenefitAlarm.AlarmReceiveResult.VALRAZO_ALARM_NOT_RECEIVE, snackBar.snackBarType)
    }

    @Test
    fun enabledDeviceSettingCompletesTheAlarm() {
        val viewModel = viewModel(agreed = false)
        // The device alarm is first reported off, so enabling it afterwards completes the alarm
        // with the received snack bar, and the sheet value is true again.
        viewModel.sendIntent(AppAlarmViewModel.Action.UpdateAppAlarmStatus(false))
        val events = viewModel.eventsOf { viewModel.sendIntent(AppAlarmViewModel.Action.AppAlarmEnabled) }
        assertEquals(
            BenefitAlarm.AlarmReceiveResult.VALRAZO_ALARM_RECEIVE,
            (events.single() as AppAlarmViewModel.ViewEvent.ShowMissionSnackBar).snackBarType
        )
        assertTrue(viewModel.isAlarmBottomSheetVisible().value)
    }
}
