/*
 * Tests FirstPurchaseDealViewModel's Event intent against a fake MitaRexRepository that backs
 * every use case. The fake reports a fixed eligibility and counts how often updateEntity is
 * called. One UnconfinedTestDispatcher serves both as Main and as the view model's injected
 * dispatcher, so the work finishes inside handleIntent. Together the two tests show that the event
 * is requested only when the Boolean passed to Target is true.
 */
package kr.co.dralero.valrazo.presentation.firstpurchasedeal

import deal.domain.DealUiState
import deal.domain.FirstPurchaseDealNotice
import deal.domain.WelcomeDealEligibility
import inventory.Inventory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import mitarex.MitaRexRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import usecase2.DeleteUseCase
import usecase2.GetAllUseCase
import usecase2.GetByIdUseCase
import usecase2.SubmitListUseCase
import usecase2.UploadUseCase

@OptIn(ExperimentalCoroutinesApi::class)
class FirstPurchaseDealViewModelTest {

    /**
     * The same instance is passed to setMain and to the constructor, so the view model's own work
     * and its Main work share one scheduler.
     */
    private val dispatcher = UnconfinedTestDispatcher()

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    private class FakeRepository(private val eligibility: WelcomeDealEligibility) : MitaRexRepository {
        // Counts calls to updateEntity. The tests expect 1 when the user is a target and 0 when
        // not.
        var eventRequests = 0
        override suspend fun fetchTargetSaleEligibility(): Flow<WelcomeDealEligibility> = flowOf(eligibility)
        override suspend fun saveSaleGoodsEntities(mitaRexList: List<*>): Flow<FirstPurchaseDealNotice> = emptyFlow()
        override suspend fun getMitaRex(goodsId: Int) {}
        override suspend fun getMitaRexCount(goodsId: Int): Flow<List<String>> = emptyFlow()
        // Each call increments the counter and returns the same fixed Success with 10000.
        override suspend fun updateEntity(inventory: Inventory?): Flow<DealUiState> {
            eventRequests++
            return flowOf(DealUiState.Success("main", "sub", "link", 10000))
        }
    }

    /**
     * All five use cases wrap the same fake, so the eligibility and the event come from one
     * object.
     */
    private fun viewModel(repository: FakeRepository) = FirstPurchaseDealViewModel(
        dispatcher,
        UploadUseCase(repository),
        GetByIdUseCase(repository),
        SubmitListUseCase(repository),
        DeleteUseCase(repository),
        GetAllUseCase(repository),
    )

    @Test
    fun targetUserWithConditionLoadsTheEvent() {
        val condition = WelcomeDealEligibility.Target.PurchaseCondition(10000)
        val repository = FakeRepository(WelcomeDealEligibility.Target(true, condition))
        val viewModel = viewModel(repository)

        viewModel.handleIntent(FirstPurchaseDealIntent.Event)

        assertEquals(1, repository.eventRequests)
        // The condition from the eligibility, 10000, is expected to appear as-is in purchaseState.
        assertEquals(condition, viewModel.purchaseState.value.purchaseCondition)
        assertEquals(DealUiState.Success("main", "sub", "link", 10000), viewModel.eventState.value)
    }

    @Test
    fun nonTargetUserDoesNotLoadTheEvent() {
        val condition = WelcomeDealEligibility.Target.PurchaseCondition(10000)
        // Only the Boolean changes from the previous test, so a false value alone has to block the
        // event request.
        val repository = FakeRepository(WelcomeDealEligibility.Target(false, condition))
        val viewModel = viewModel(repository)

        viewModel.handleIntent(FirstPurchaseDealIntent.Event)

        assertEquals(0, repository.eventRequests)
        // With no request made, eventState stays at its Empty starting value.
        assertEquals(DealUiState.Empty, viewModel.eventState.value)
    }
}
