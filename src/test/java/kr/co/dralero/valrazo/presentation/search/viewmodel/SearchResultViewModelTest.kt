/*
 * Builds SearchResultViewModel from three use cases, each over a reflection proxy that answers a
 * single named method. After one search and one idle of the main looper, the test reads the
 * UiData. It checks the section order with the ad placed after products, the products total, and
 * whether a review tap requires activation for a user with a zero item count.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel

import ad.usecase.GetAdUseCase
import android.os.Looper
import app.product4.TextSearchAllEntity
import app.remote.UserRepository
import app.signin.AdDataSource
import banner.ads.BannerAdsRandomAdEntity
import io.reactivex.Single
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kr.co.dralero.valrazo.domain.mypage.HasItemsFlowUseCase
import kr.co.dralero.valrazo.domain.search.usecase.ObserveAutocompleteUseCase
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchResultAllUiState.Section
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.SearchRepository

@RunWith(RobolectricTestRunner::class)
class SearchResultViewModelTest {

    /**
     * Proxies interface T so that calling the named method returns answer() and any other method
     * fails the check; reified gives T's class for the proxy, and crossinline lets answer be
     * captured by the handler lambda.
     */
    private inline fun <reified T> answering(method: String, crossinline answer: () -> Any): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            check(m.name == method) { m.name }
            answer()
        } as T

    @Test
    fun theAdFollowsTheFirstBlockAfterTheBrandsAndAUserWithoutReviewsMustActivate() {
        // Brands and products have items while goods and reviews are empty, so only the Brands and
        // Products sections are expected before the ad.
        val result = TextSearchAllEntity(
            brands = listOf("brand"), brandsTotalCount = 1,
            goods = emptyList<Any>(), goodsTotalCount = 0,
            products = listOf("product"), productsTotalCount = 3,
            reviews = emptyList(), reviewsTotalCount = 0,
        )
        // The same instance is expected inside Section.Ad, which is compared by equality.
        val ad = BannerAdsRandomAdEntity("tracking", "https://img", "valrazo://home", 7)
        val viewModel = SearchResultViewModel(
            ObserveAutocompleteUseCase(answering<SearchRepository>("observeSearchResults") { flowOf(result) }),
            GetAdUseCase(answering<AdDataSource>("fetchAds") { Single.just(ad) }),
            HasItemsFlowUseCase(answering<UserRepository>("observeItemCount") { flowOf(0) }),
        )

        viewModel.search("toner", true)
        // Idling the main looper lets the flows and the Single deliver before uiStateView is read.
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.uiStateView.value
        // The state's toString is the failure message, showing which state arrived instead of
        // UiData.
        assertTrue(state.toString(), state is SearchResultAllUiState.UiData)
        state as SearchResultAllUiState.UiData
        // brands, products -> the ad goes after products (the first block that is not the brands)
        assertEquals(listOf(Section.Brands(listOf("brand")), Section.Products(listOf("product")), Section.Ad(ad)), state.sections)
        assertEquals(3, state.productsTotalCount)
        // no written review (count 0): a review tap asks for activation first
        assertTrue(state.requiresReviewActivation())
    }
}
