/*
 * Tests RecommendationViewModel's paging against an in-memory RecommendationRepository. Each page
 * request is recorded by its offset and answered with a one-product page. That page's hasMore is
 * true only for offset 0. The main dispatcher is swapped for UnconfinedTestDispatcher around each
 * test, so each loadHerbs call runs its coroutine to the end before returning. The assertions can
 * then read the final state directly.
 */
package kr.co.dralero.valrazo.presentation.recommendation.viewmodel

import app.recommendation.ProductListUseCase
import app.recommendation.Recommendation
import app.recommendation.RecommendationInventoryEntity
import app.recommendation.RecommendationListEntity
import app.recommendation.RecommendationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class RecommendationViewModelTest {

    /**
     * Holds the offsets the repository actually received, in call order, which proves the third
     * load never reached it.
     */
    private val offsets = mutableListOf<Int>()

    /**
     * Every page holds one product and reports a total of 2. Its requestId tells which page was
     * applied last.
     */
    private fun page(requestId: String, hasMore: Boolean) = RecommendationListEntity(
        inventory = RecommendationInventoryEntity(
            title = RecommendationInventoryEntity.Title("herbs", null),
            subTitle = null, uiType = null, hasMore = hasMore, reason = null, moreButtonLink = null,
        ),
        requestId = requestId,
        totalCount = 2,
        products = listOf(
            Recommendation(
                requestId = requestId, rank = 1, type = "goods", source = "", adSource = null, product = null,
                goods = null, awardInfo = null, reason = null, reviewText = null, reviewTopics = null, score = null,
            )
        ),
    )

    private val repository = object : RecommendationRepository {
        // The paging path under test does not use this method; throwing makes any call to it fail
        // the test.
        override fun observeInventoryProducts(
            inventoryCode: String, productId: Int?, type: String, experimentConfig: String?,
        ): Flow<RecommendationListEntity> = throw UnsupportedOperationException()

        override fun observeProductsPage(
            inventoryCode: String, productId: Int?, type: String, experimentConfig: String?, offset: Int,
        ): Flow<RecommendationListEntity> {
            offsets += offset
            // For example, offset 0 gives requestId r0 with hasMore true, and offset 1 gives r1
            // with hasMore false.
            return flowOf(page("r$offset", hasMore = offset == 0))
        }
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun pagesAppendUntilTheLastPage() {
        val viewModel = RecommendationViewModel(ProductListUseCase(repository))
        viewModel.loadHerbs("herb", null, null, "goods", offset = 0)
        viewModel.loadHerbs("herb", null, null, "goods", offset = 1)
        // The second page says there is no more, so this call is skipped.
        viewModel.loadHerbs("herb", null, null, "goods", offset = 2)

        val state = viewModel.uiState.value
        assertEquals(listOf(0, 1), offsets)
        // One product from each of pages 0 and 1 shows the second page was appended, not
        // substituted.
        assertEquals(2, state.products.size)
        // requestId follows the latest page applied.
        assertEquals("r1", state.requestId)
        assertFalse(state.hasMore)
        // isLoading is false because the single-value flows complete within the calls.
        assertFalse(state.isLoading)
    }
}
