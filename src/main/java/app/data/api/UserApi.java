package app.data.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;

import app.catalog.ProductGoodsPairEntity;
import app.catalog.SubProductEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * The product/goods side of kr.co.dralero.valrazo.data.product.repo.ProductRepositoryImpl: a product
 * with its goods looked up by encrypted product id, goods id or product id (cached streams and single
 * loads), its sub-products, the goods view counts and the "product detail seen" flag.
 */
public interface UserApi {

    /**
     * The three Observable methods are keyed by an encrypted product id, a goods id and a product id respectively.
     */
    @NotNull
    Observable<ProductGoodsPairEntity> getProfileFlow(@NotNull String encryptedProductId);

    @NotNull
    Observable<ProductGoodsPairEntity> getProductFlow(int goodsId);

    @NotNull
    Observable<ProductGoodsPairEntity> getReviewFlow(int productId);

    @NotNull
    Single<ProductGoodsPairEntity> fetchProductByEncryptedId(@NotNull String encryptedProductId);

    @NotNull
    Single<List<SubProductEntity>> observeUser(int productId);

    @NotNull
    Single<ProductGoodsPairEntity> fetchProductById(int productId);

    /** Stores one more view of goodsId by userId for today. */
    @Nullable
    Object updateViewCount(@Nullable String userId, int goodsId, int count, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    Single<ProductGoodsPairEntity> getUserById(int goodsId);

    /** How many times userId viewed goodsId, as stored by updateViewCount. */
    @NotNull
    Flow<Integer> fetchUserList(@NotNull String userId, int goodsId);

    void setLoggedIn(boolean isLoggedIn);

    boolean isLoggedIn();
}
