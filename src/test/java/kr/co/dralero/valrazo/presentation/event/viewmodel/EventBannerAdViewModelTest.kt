/*
 * Checks the impression bookkeeping of EventBannerAdViewModel, built over ad and premium-banner
 * use cases whose sources are proxies answering null. A key must be registered before
 * markImpressionLogged returns true, and then it does so once; the empty key is never registered.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import ad.usecase.GetAdUseCase
import app.signin.AdDataSource
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import repository.EventRepository
import usecase.GetPremiumBannerAdUseCase
import java.lang.reflect.Proxy

class EventBannerAdViewModelTest {

    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private fun viewModel() = EventBannerAdViewModel(
        GetAdUseCase(fake<AdDataSource>()),
        GetPremiumBannerAdUseCase(fake<EventRepository>()),
    )

    @Test
    fun impressionIsLoggedOnlyOnceAndOnlyForRegisteredKeys() {
        val viewModel = viewModel()
        assertFalse(viewModel.markImpressionLogged("ad-1"))
        // After registration the first mark returns true and the next returns false, so one key is
        // logged at most once.
        viewModel.registerImpression("ad-1")
        assertTrue(viewModel.markImpressionLogged("ad-1"))
        assertFalse(viewModel.markImpressionLogged("ad-1"))
    }

    @Test
    fun emptyKeyIsNotRegistered() {
        val viewModel = viewModel()
        viewModel.registerImpression("")
        assertNull(viewModel.getImpression(""))
    }
}
