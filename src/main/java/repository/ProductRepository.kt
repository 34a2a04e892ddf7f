package repository

import androidx.paging.PagingData
import app.catalog.BrandDetailEntity
import app.product.model.BrandEntity
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

/**
 * The user's favourite brands: paged list, removal (some or all) and one brand's detail.
 */
interface ProductRepository {
    fun pagedBrands(offset: Int = 0, size: Int = PAGE_SIZE): Flowable<PagingData<BrandEntity>>

    fun removeFavorites(brandIds: List<Int>): Single<Boolean>

    fun clearFavorites(): Single<Boolean>

    fun observeBrand(brandId: Int): Flow<BrandDetailEntity>

    companion object {
        const val PAGE_SIZE = 30
    }
}
