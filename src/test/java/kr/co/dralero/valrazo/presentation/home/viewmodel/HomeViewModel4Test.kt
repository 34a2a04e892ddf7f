/*
 * Drives HomeViewModel4's custom section through a real InventoryUseCase over an in-memory
 * RecommendationRepository, then reads customStateFlow right away. Dispatchers.Main is replaced by
 * UnconfinedTestDispatcher before each test, so the work started by loadCustom is expected to have
 * finished when the call returns, and no waiting is needed.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel

import app.recommendation.InventoryUseCase
import app.recommendation.RecommendationInventoryEntity
import app.recommendation.RecommendationListEntity
import app.recommendation.RecommendationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/**
 * The home's personalized ("home-custom") recommendation section: the inventory's reason becomes the reason row
 * (thumbnails, prefix = user action, suffix = sort standard, "brand name" of its first product), a failed fetch an Error.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class HomeViewModel4Test {

    /**
     * This must run before any view model is built: coroutines dispatched to Main then run eagerly
     * on the calling thread, so loadCustom's outcome is visible as soon as it returns.
     */
    @Before fun main() = Dispatchers.setMain(UnconfinedTestDispatcher())

    /**
     * Puts the real Main dispatcher back, so later test classes do not inherit the unconfined one.
     */
    @After fun reset() = Dispatchers.resetMain()

    private fun viewModel(answer: Flow<RecommendationListEntity>) = HomeViewModel4(
        InventoryUseCase(object : RecommendationRepository {
            // Only the home-custom inventory code gets the test's flow. Any other code gets a flow
            // that emits nothing, so a request under a different code would leave no Success and
            // the cast below would fail.
            override fun observeInventoryProducts(inventoryCode: String, productId: Int?, type: String, experimentConfig: String?) =
                if (inventoryCode == "home-custom") answer else flowOf()

            // Paging is not exercised here, so it answers with an empty flow.
            override fun observeProductsPage(inventoryCode: String, productId: Int?, type: String, experimentConfig: String?, offset: Int) =
                flowOf<RecommendationListEntity>()
        })
    )

    @Test
    fun `the reason of the inventory fills the reason row`() {
        val inventory = RecommendationInventoryEntity(
            title = RecommendationInventoryEntity.Title("{name}님을 위한 추천", mapOf("name" to "수분요정")),
            subTitle = null,
            uiType = null,
            hasMore = true,
            reason = RecommendationInventoryEntity.Reason(
                prefix = "최근 본",
                suffix = "과 비슷한 상품",
                products = listOf(
                    RecommendationInventoryEntity.Product("수분크림", "발라조", "https://img/1.png"),
                    RecommendationInventoryEntity.Product("토너", "발라조", "https://img/2.png"),
                ),
            ),
            moreButtonLink = null,
        )
        // The product list is empty, so every reason value checked below can only come from the
        // inventory's reason.
        val viewModel = viewModel(flowOf(RecommendationListEntity(inventory, "req-1", products = emptyList())))

        viewModel.loadCustom()

        val state = viewModel.customStateFlow.value as HomeRecommendationUiState.Success
        assertEquals("req-1", state.requestId)
        assertEquals(mapOf("name" to "수분요정"), state.highlightKeywords)
        // A null subTitle is expected to come out as an empty string, not null.
        assertEquals("", state.subTitle)
        assertEquals(listOf("https://img/1.png", "https://img/2.png"), state.reasonThumbnails)
        assertEquals("최근 본", state.reasonUserAction)
        assertEquals("과 비슷한 상품", state.reasonSortStandard)
        // The brand and name of the first reason product are joined by a space. The second product
        // shows up only among the thumbnails.
        assertEquals("발라조 수분크림", state.reasonProductName)
    }

    @Test
    fun `a failed fetch leaves the section in Error`() {
        // The flow throws only when it is collected, not when it is built, so the failure appears
        // inside loadCustom's collection.
        val viewModel = viewModel(flow { throw IllegalStateException("offline") })

        viewModel.loadCustom()

        // Error is compared as a bare value, so the state carries nothing from the exception.
        assertEquals(HomeRecommendationUiState.Error, viewModel.customStateFlow.value)
    }
}
