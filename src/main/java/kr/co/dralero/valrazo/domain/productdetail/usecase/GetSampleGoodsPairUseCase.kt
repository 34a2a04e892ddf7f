package kr.co.dralero.valrazo.domain.productdetail.usecase

import app.catalog.CategoryEntity
import app.catalog.ProductDetailEntity
import app.catalog.SampleCategoryEntity
import c9.p_2
import data.remote.RemoteDataSource
import util.PairFactory

class GetSampleGoodsPairUseCase constructor(
    private val sampleGoodsRepository: RemoteDataSource
) {

    /**
     * A null category, a blank code, or a null fetch result all fall back to a local entity
     * wrapping the category.
     */
    fun getSampleGoods(
        category: CategoryEntity?
    ): p_2<SampleCategoryEntity> {

        val code = category?.code

        if (code.isNullOrBlank()) {
            return p_2.r(
                SampleCategoryEntity(category)
            )
        }

        return sampleGoodsRepository
            .fetchByName(code)
            ?: p_2.r(
                SampleCategoryEntity(category)
            )
    }

    fun combineWithSamples(
        detailEntity: ProductDetailEntity
    ): p_2<Pair<ProductDetailEntity, SampleCategoryEntity>> {

        val productSingle =
            p_2.r(detailEntity)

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

                    value.toIntOrNull() ?: 0
                }

        // A non-null sampleSaleGoodsId skips the remote fetch entirely.
        val sampleSingle =
            if (detailEntity.goods?.sampleSaleGoodsId != null) {

                p_2.r(
                    SampleCategoryEntity(category)
                )

            } else {

                getSampleGoods(category)
            }

        // The detail is emitted only together with its sample category.
        return p_2.G(
            productSingle,
            sampleSingle
        ) { p, c ->
            PairFactory.create(p, c)
        }
    }
    
}
