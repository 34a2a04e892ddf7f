package mitarex;

import java.util.List;

import kotlin.coroutines.Continuation;

import inventory.Inventory;

public interface MitaRexRepository {
    /**
     * Every method here suspends, so each Object result may be a suspension marker instead of the
     * value.
     */
    Object fetchTargetSaleEligibility(Continuation continuation);

    Object saveSaleGoodsEntities(List mitaRexList, Continuation continuation);

    Object getMitaRex(int goodsId, Continuation continuation);

    Object getMitaRexCount(int goodsId, Continuation continuation);

    Object updateEntity(Inventory inventory, Continuation continuation);
}
