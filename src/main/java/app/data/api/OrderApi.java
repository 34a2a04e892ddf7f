package app.data.api;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import io.reactivex.Single;

import app.catalog.GoodsProductEntity;

public interface OrderApi {

    /**
     * The products of a goods (a set has several), each with whether userId still has to review it.
     */
    @NotNull
    Single<List<GoodsProductEntity>> getOrderStatus(int goodsId, int userId);
}
