/*
 * Wires HomeSearchTrendsViewModel to a fresh BackendServer through a real Retrofit client, the
 * home repository and the section-flow use case, then checks the trends it shows. Each test gets
 * its own server and an unconfined Main dispatcher, both undone in @After. After
 * FetchHomeSearchTrends, the test waits on the state flow for non-empty trends. It then checks
 * that there are at least two classifications, that ranks in each run 1, 2, … in list order, and
 * that the shown index is 0.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel

import api.valrazo.ValrazoApi
import backend.BackendServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kr.co.dralero.valrazo.data.home.repo.HomeRepositoryImpl
import kr.co.dralero.valrazo.domain.home.usecase.HomeSectionFlowUseCase
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The home tab's search trends, fetched from the backend stand-in through the view model: the
 * trends are ranked from 1 within each classification, in the order the backend lists them.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class HomeSearchTrendsViewModelTest {

    private lateinit var server: BackendServer

    @Before fun start() {
        // Main is replaced so the view model's coroutines run without an Android looper.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        server = BackendServer().start()
    }

    @After fun stop() {
        server.shutdown()
        Dispatchers.resetMain()
    }

    private fun viewModel(): HomeSearchTrendsViewModel {
        // The base URL ends in "/" because Retrofit requires it.
        val api = Retrofit.Builder()
            .baseUrl(server.gatewayUrl + "/")
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ValrazoApi::class.java)
        // Dispatchers.Unconfined makes the repository's work run on whichever thread resumes it,
        // here OkHttp's.
        return HomeSearchTrendsViewModel(HomeSectionFlowUseCase(HomeRepositoryImpl(Dispatchers.Unconfined, api)))
    }

    @Test
    fun `trends from the backend are ranked per classification and the first one is shown`() {
        val viewModel = viewModel()

        viewModel.handleIntent(HomeSearchTrendsViewModel.Intent.FetchHomeSearchTrends(true))

        // The request answers on OkHttp's thread: wait for the trends to arrive.
        val state = runBlocking { withTimeout(15_000) { viewModel.state.first { it.trends.isNotEmpty() } } }
        val byClassification = state.trends.groupBy { it.classification }
        // More than one group, so the per-classification ranking is really exercised.
        assertEquals(true, byClassification.size > 1)
        // A group of three, for example, must have ranks [1, 2, 3] in the order the backend lists
        // them.
        byClassification.values.forEach { group ->
            assertEquals((1..group.size).toList(), group.map { it.rank })
        }
        assertEquals(0, state.index)
    }
}
