/*
 * Pairs a product detail with sample data for one of its categories, the one with the smallest
 * normalized numeric code. Sample data is fetched by that code unless the goods has a sample sale
 * goods id or the code is missing or blank.
 */
package kr.co.dralero.valrazo.domain.productdetail.usecase

import app.catalog.CategoryEntity
import app.catalog.ProductDetailEntity
import app.catalog.SampleCategoryEntity
import io.reactivex.Single
import data.remote.RemoteDataSource
import javax.inject.Inject

class GetSampleGoodsPairUseCase @Inject constructor(
    private val sampleGoodsRepository: RemoteDataSource
) {

    fun getSampleGoods(
        category: CategoryEntity?
    ): Single<SampleCategoryEntity> {

        val code = category?.code

        if (code.isNullOrBlank()) {
            return Single.just(
                SampleCategoryEntity(category)
            )
        }

        // A null Single from fetchByName falls back to wrapping the category as-is, just like a
        // blank code.
        return sampleGoodsRepository
            .fetchByName(code)
            ?: Single.just(
                SampleCategoryEntity(category)
            )
    }

    fun combineWithSamples(
        detailEntity: ProductDetailEntity
    ): Single<Pair<ProductDetailEntity, SampleCategoryEntity>> {

        val productSingle =
            Single.just(detailEntity)

        // Category codes are compared as numbers: ':' removed, right-padded with zeros to 9 digits
        val category =
            detailEntity.product
                .categories
                .minByOrNull { candidate ->

                    var value =
                        candidate.code
                            .replace(":", "")

                    while (value.length < 9) {
                        value += "0"
                    }

                    // Example: code "12:34" becomes "1234", then "123400000", and ranks as
                    // 123400000. A value that does not parse as an Int counts as 0, and an empty
                    // category list gives a null category.
                    value.toIntOrNull() ?: 0
                }

        // When the goods already has a sampleSaleGoodsId, no fetch is made and the chosen category
        // is wrapped directly.
        val sampleSingle =
            if (detailEntity.goods?.sampleSaleGoodsId != null) {

                Single.just(
                    SampleCategoryEntity(category)
                )

            } else {

                getSampleGoods(category)
            }

        // zip emits the detail paired with the sample result once both succeed, and a failed
        // sample fetch fails the whole pair.
        return Single.zip(
            productSingle,
            sampleSingle
        ) { p, c ->
            p to c
        }
    }
    
}
