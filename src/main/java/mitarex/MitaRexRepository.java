/*
 * Declares coroutine-style repository calls. Each method returns Object and takes a Continuation
 * whose type argument gives the real result, mostly a Flow of deal or sale state.
 */
package mitarex;

import java.util.List;

import kotlin.coroutines.Continuation;

import inventory.Inventory;

import deal.domain.DealUiState;
import deal.domain.FirstPurchaseDealNotice;
import deal.domain.WelcomeDealEligibility;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;

public interface MitaRexRepository {
    Object fetchTargetSaleEligibility(Continuation<? super Flow<WelcomeDealEligibility>> continuation);

    Object saveSaleGoodsEntities(List<?> mitaRexList, Continuation<? super Flow<FirstPurchaseDealNotice>> continuation);

    /**
     * The Continuation here carries Unit, so this call yields completion only and no value.
     */
    Object getMitaRex(int goodsId, Continuation<? super Unit> continuation);

    Object getMitaRexCount(int goodsId, Continuation<? super Flow<List<String>>> continuation);

    Object updateEntity(Inventory inventory, Continuation<? super Flow<DealUiState>> continuation);
}
