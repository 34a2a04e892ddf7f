/*
 * Drives DealEventViewModel through its intents and checks the state each one leaves. viewModel()
 * builds it with a configuration provider over the Robolectric application and a user-preference
 * use case over a stub repository. It also passes a fixed base address, which becomes the state's
 * url whenever an event is loaded.
 */
package kr.co.dralero.valrazo.presentation.dealevent.viewmodel

import app.bridge.UiIntent
import app.remote.UserRepository
import config.ConfigurationProvider
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class DealEventViewModelTest {

    private fun viewModel(): DealEventViewModel {
        val context = RuntimeEnvironment.getApplication()
        // A dynamic proxy answers every UserRepository call with null. Any such call whose return
        // type is primitive would throw instead.
        val users = Proxy.newProxyInstance(
            UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)
        ) { _, _, _ -> null } as UserRepository
        return DealEventViewModel(
            ConfigurationProvider(context, ApplicationUtil(context)),
            ObserveUserPreferenceUseCase(users),
            "https://deal.example/event"
        )
    }

    @Test
    fun parseLoadsTheDealEventUrl() {
        val vm = viewModel()
        vm.handleIntent(DealEventViewModel.Intent.Parse(eventId = 7, sharerId = 3, isPreview = true))
        // Parse fills event id 7, sharer 3 and the preview flag, and takes the base address as the
        // url.
        assertEquals(DealEventViewModel.DealEventState(7, 3, true, "https://deal.example/event"), vm.state.value)
    }

    @Test
    fun openReloadsTheCurrentEventAfterClearingTheUrl() {
        val vm = viewModel()
        vm.handleIntent(DealEventViewModel.Intent.Parse(eventId = 7, isPreview = false))
        // Back empties the url but keeps the event, which Open then reloads.
        vm.handleIntent(DealEventViewModel.Intent.Back)
        assertEquals("", vm.state.value.url)
        vm.handleIntent(DealEventViewModel.Intent.Open)
        // The timestamp is zeroed before the comparison, so only the other fields must match.
        assertEquals(DealEventViewModel.DealEventState(7, null, false, "https://deal.example/event"), vm.state.value.copy(timestamp = 0L))
    }

    @Test
    fun openOnALoadedEventPublishesANewState() {
        val vm = viewModel()
        vm.handleIntent(DealEventViewModel.Intent.Parse(eventId = 7, isPreview = false))
        val loaded = vm.state.value
        vm.handleIntent(DealEventViewModel.Intent.Open)
        // Open on an already loaded event still yields an unequal state, while the url stays the
        // same.
        assertNotEquals(loaded, vm.state.value)
        assertEquals(loaded.url, vm.state.value.url)
    }

    @Test
    fun unknownIntentResetsTheState() {
        val vm = viewModel()
        vm.handleIntent(DealEventViewModel.Intent.Parse(eventId = 7, isPreview = true))
        // An anonymous UiIntent the view model does not know puts the state back to the default
        // DealEventState().
        vm.handleIntent(object : UiIntent {})
        assertEquals(DealEventViewModel.DealEventState(), vm.state.value)
    }
}
