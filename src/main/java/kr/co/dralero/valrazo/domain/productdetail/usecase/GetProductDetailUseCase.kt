/*
 * Builds a product detail by resolving a product–goods pair and then attaching product summaries.
 * When the pair's goods is a promotion set, the summaries come from GetGoodsProductsUseCase for
 * that goods id. Otherwise the product alone becomes a one-item summary list. The Single and
 * Observable entry points share both builders and apply the IO schedulers once at the end.
 */
package kr.co.dralero.valrazo.domain.productdetail.usecase

import app.catalog.ProductDetailEntity
import app.catalog.ProductGoodsPairEntity
import app.catalog.ProductSummaryEntity
import app.scheduling.applyIoSchedulers
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class GetProductDetailUseCase @Inject constructor(
    private val getProductGoodsPairUseCase: GetProductGoodsPairUseCase,
    private val getGoodsProductsUseCase: GetGoodsProductsUseCase
) {

    /**
     * Both callers reach this only when goods is a promotion set, so goods is non-null here and
     * the fallback id of 0 is not used by them.
     */
    private fun buildDetailWithGoods(
        pair: ProductGoodsPairEntity
    ): Single<ProductDetailEntity> {

        return getGoodsProductsUseCase
            .getGoodsProducts(pair.goods?.id ?: 0)
            .map { productSummaries ->

                ProductDetailEntity(
                    pair.common,
                    pair.product,
                    pair.goods,
                    productSummaries
                )
            }
    }

    /**
     * Wraps the pair's own product as the only summary, copying its id, encrypted id, name and
     * image URL, and emits exactly one item.
     */
    private fun buildDetailFromPair(
        pair: ProductGoodsPairEntity
    ): Observable<ProductDetailEntity> {

        val entity = pair.product

        return Observable.just(
            ProductDetailEntity(
                pair.common,
                pair.product,
                pair.goods,
                listOf(
                    ProductSummaryEntity(
                        entity.id,
                        entity.encryptedProductId,
                        entity.name,
                        entity.imageUrl
                    )
                )
            )
        )
    }

    class PairNotFoundException(private val throwable: Throwable? = null)
        : Exception()

    class InValidParameterException
        : Exception()

    fun getProductDetail(
        productName: String?,
        userId: Int?,
        reviewId: Int?
    ): Single<ProductDetailEntity>? {

        // Arguments map by position: productName becomes userId, reviewId becomes followingId, and
        // userId becomes followerId, so a non-null userId takes priority. When all three are null,
        // this returns the error instead.
        val single =
            getProductGoodsPairUseCase
                .getProductGoodsPair(
                    productName,
                    reviewId,
                    userId
                )
                ?: return Single.error(
                    InValidParameterException()
                )

        val result =
            single
                .flatMap { pair ->

                    if (pair.goods?.isPromotionSet == true) {

                        buildDetailWithGoods(pair)

                    } else {

                        buildDetailFromPair(pair)
                            .firstOrError()
                    }
                }

        return result.applyIoSchedulers()
    }

    fun getProductDetailMaybe(
        cartId: String?,
        postId: Int?,
        reviewId: Int?
    ): Observable<ProductDetailEntity>? {

        // cartId, postId and reviewId map to userId, followingId and followerId, and in this
        // variant postId is checked first.
        val maybe =
            getProductGoodsPairUseCase
                .getProductGoodsPairMaybe(
                    cartId,
                    postId,
                    reviewId
                )
                ?: return Observable.error(
                    InValidParameterException()
                )

        val result =
            maybe
                .doOnNext { pair: ProductGoodsPairEntity? ->

                    if (pair == null) {
                        throw PairNotFoundException()
                    }
                }
                .flatMap { pair ->

                    if (pair.goods?.isPromotionSet == true) {

                        buildDetailWithGoods(pair)
                            .toObservable()

                    } else {

                        buildDetailFromPair(pair)
                    }
                }

        return result.applyIoSchedulers()
    }
    
}
