/*
 * Tests how RecommendationViewModel maps an inventory entity to section state, and that it skips a
 * request for the same product id twice. It also checks that a failing flow clears the section.
 * Dispatchers.Main is replaced with an UnconfinedTestDispatcher, so work launched on Main runs
 * eagerly and the state is set by the time loadRecommendations returns. FakeRepository records
 * every inventory request and returns whatever flow its lambda supplies.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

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
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class RecommendationViewModelTest {

    /**
     * The result lambda is called once per request, so every request gets a new flow.
     */
    private class FakeRepository(private val result: () -> Flow<RecommendationListEntity>) : RecommendationRepository {
        val requests = mutableListOf<Pair<String, Int?>>()

        override fun observeInventoryProducts(
            inventoryCode: String, productId: Int?, type: String, experimentConfig: String?,
        ): Flow<RecommendationListEntity> {
            // Only the inventory code and product id are recorded; type and experiment config are
            // not compared.
            requests += inventoryCode to productId
            return result()
        }

        /**
         * Paging is not supported here, so a call to it would fail the test with an exception.
         */
        override fun observeProductsPage(
            inventoryCode: String, productId: Int?, type: String, experimentConfig: String?, offset: Int,
        ): Flow<RecommendationListEntity> = throw UnsupportedOperationException()
    }

    /**
     * The reason lists two products, the second without a brand. Its prefix is "viewed" and its
     * suffix is null; these feed the reason fields asserted below.
     */
    private val entity = RecommendationListEntity(
        inventory = RecommendationInventoryEntity(
            title = RecommendationInventoryEntity.Title("{brand} 추천", mapOf("brand" to "A")),
            subTitle = null,
            uiType = null,
            hasMore = true,
            reason = RecommendationInventoryEntity.Reason(
                prefix = "viewed",
                suffix = null,
                products = listOf(
                    RecommendationInventoryEntity.Product("Cream", "Brand", "img1"),
                    RecommendationInventoryEntity.Product("Toner", null, "img2"),
                ),
            ),
            moreButtonLink = null,
        ),
        requestId = "r1",
        products = emptyList(),
    )

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun `maps the inventory to the section state and ignores a repeated product id`() {
        val repository = FakeRepository { flowOf(entity) }
        val viewModel = RecommendationViewModel(InventoryUseCase(repository))

        viewModel.loadRecommendations(7)
        viewModel.loadRecommendations(7)

        val state = viewModel.state.value!!
        // The two calls with id 7 produce exactly one request, made with the "product-suggestion"
        // inventory code.
        assertEquals(listOf("product-suggestion" to 7), repository.requests)
        assertEquals("{brand} 추천", state.title)
        assertEquals(mapOf("brand" to "A"), state.highlightKeywords)
        // The first reason product's brand and name, joined by a space.
        assertEquals("Brand Cream", state.reasonProductName)
        // The thumbnails come from every reason product, in list order.
        assertEquals(listOf("img1", "img2"), state.reasonThumbnails)
        // The suffix is null, so the sort standard is expected to be empty; the prefix becomes the
        // user action.
        assertEquals("", state.reasonSortStandard)
        assertEquals("viewed", state.reasonUserAction)
    }

    @Test
    fun `an error clears the section`() {
        // The flow throws as soon as it is collected.
        val viewModel = RecommendationViewModel(InventoryUseCase(FakeRepository { flow { throw IllegalStateException() } }))

        viewModel.loadRecommendations(7)

        assertNull(viewModel.state.value)
    }
}
