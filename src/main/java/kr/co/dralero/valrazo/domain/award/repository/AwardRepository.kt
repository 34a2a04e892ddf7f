package kr.co.dralero.valrazo.domain.award.repository

import app.award.AnnualAwardEntity
import app.award.AwardEntity
import app.award.AwardHomeEntity
import app.award.AwardProductEntity
import app.award.AwardProductsEntity
import app.award.AwardYear
import app.award.ProductAwardEntity
import io.reactivex.Single

/**
 * The beauty awards: award homes by year, single awards, award years, the annual award list and
 * the products of an award.
 */
interface AwardRepository {

    fun getProductAwards(productIds: List<Int>, isUseMainAward: Boolean): Single<List<ProductAwardEntity>>

    fun getAwardHome(year: Int): Single<AwardHomeEntity>

    fun getAwardHomeById(id: Int): Single<AwardEntity>

    val categories: Single<List<AwardYear>>

    fun getAwardList(): Single<List<AnnualAwardEntity>>

    fun getAwardProducts(id: Int, categoryCode: String): Single<AwardProductsEntity?>

    fun getAwardProductList(awardType: Int, sortToken: String?): Single<List<AwardProductEntity>>
}
