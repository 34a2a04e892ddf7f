/*
 * Wraps shop API calls in cold flows that run on the injected IO dispatcher and map response
 * payloads to domain types, and passes session recording to the session-count store. Two flows
 * turn failures into an Empty or Error state through catch. The notice and goods flows have no
 * catch, so a null payload makes checkNotNull throw to the collector.
 */
package kr.co.dralero.valrazo.firstpurchasedeal

import api.valrazo.ShopApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import mitarex.MitaRexRepository
import deal.domain.DealUiState
import deal.domain.FirstPurchaseDealNotice
import inventory.Inventory
import deal.domain.WelcomeDealEligibility
import javax.inject.Inject

class FirstPurchaseDealRepositoryImpl @Inject constructor(
    private val commerceWebservice: ShopApi,
    private val ioDispatcher: CoroutineDispatcher,
    private val welcomeDealSessionCountDataStore: WelcomeDealSessionCountDataStore
) : MitaRexRepository {

    /**
     * A null inventory sends a null name to fetchTargetSale.
     */
    override suspend fun updateEntity(inventory: Inventory?): Flow<DealUiState> {
        return flow {
            commerceWebservice
                .fetchTargetSale(inventory?.inventoryName)
                .data
                ?.toDomain()
                ?.let { emit(it) }
                ?: emit(DealUiState.Empty)
        }.catch { throwable ->
            emit(DealUiState.Error(throwable))
        }.flowOn(ioDispatcher)
    }

    /**
     * Failures are logged inside recordSession and not rethrown.
     */
    override suspend fun getMitaRex(goodsId: Int) =
        welcomeDealSessionCountDataStore.recordSession(goodsId)

    override suspend fun getMitaRexCount(goodsId: Int): Flow<List<String>> = flow {
        // Only the inventories list of the payload is emitted.
        emit(checkNotNull(commerceWebservice.fetchTargetSaleNotice(goodsId).data).inventories)
    }.flowOn(ioDispatcher)

    // The Java interface takes a raw List; its callers pass the sale goods ids to leave out.
    @Suppress("UNCHECKED_CAST")
    override suspend fun saveSaleGoodsEntities(excludeGoodsIds: List<*>): Flow<FirstPurchaseDealNotice> = flow {
        emit(checkNotNull(commerceWebservice.fetchTargetSaleGoods(excludeGoodsIds as List<Int>).data).toDomain())
    }.flowOn(ioDispatcher)

    override suspend fun fetchTargetSaleEligibility(): Flow<WelcomeDealEligibility> = flow {
        // Because checkNotNull throws inside the flow, a null payload also ends up as an Error
        // state.
        emit(checkNotNull(commerceWebservice.fetchTargetSaleEligibility().data).toDomain())
    }.catch { e ->
        emit(WelcomeDealEligibility.Error(e))
    }.flowOn(ioDispatcher)
}
