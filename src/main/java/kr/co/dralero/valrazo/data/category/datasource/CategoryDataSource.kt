/*
 * Caches product category lists, fetched per brand and ingredient filter, as JSON rows in the API
 * cache table. Rows are keyed by the "categories" API name plus the request's string form.
 * readCacheValue fetches from the web service on the io scheduler. readCacheEntry decodes a stored
 * row back into a Cached value with the row's creation time, and the write methods serialize only
 * the list with Gson. Two requests share a row only when their toString() results match, so
 * CategoryRequest's string form defines key identity.
 */
package kr.co.dralero.valrazo.data.category.datasource

import api.WebService
import api.envelope.BaseResponse
import app.catalog2.CategoryRequest
import app.category.Category
import app.dao.ApiCacheDao
import app.user2.ApiCache
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import kr.co.dralero.valrazo.data.base.datasource.ExpiringCacheDataSource

@Singleton
class CategoryDataSource @Inject constructor(private val webservice: WebService, private val apiCacheDao: ApiCacheDao) :
    ExpiringCacheDataSource<CategoryRequest, List<@JvmSuppressWildcards Category>>() {

    private object CacheEntryMapper {
        /**
         * The TypeToken subclass keeps the generic List<Category> type at runtime, so Gson builds
         * Category objects instead of untyped maps.
         */
        fun toCachedValue(it : ApiCache) = Cached(Gson().fromJson<List<Category>>(it.response, CategoryListTypeToken().type), it.createdAt)

        class CategoryListTypeToken: TypeToken<List<Category>>()
    }

    private object ListExtractor {
        fun extractList(it : BaseResponse<List<Category>>) : List<Category> {
            // A response whose data is null yields an empty list rather than null.
            return it.data ?: emptyList()
        }
    }

    // Deleting an entry stores an empty cached response for the key.
    override fun deleteEntry(key: CategoryRequest): Completable {
        return apiCacheDao.insert(
            ApiCache(
                api = API_NAME,
                request = key.toString(),
                response = ""
            )
        )
    }

    override fun readCacheEntry(key: CategoryRequest): Single<Cached<List<Category>>> {
        return apiCacheDao.get(API_NAME, key.toString()).map { CacheEntryMapper.toCachedValue(it) }
    }

    override fun readCacheValue(key: CategoryRequest): Single<List<Category>> {
        return webservice.getProductCategoriesByBrand(key.brand, key.includedIngredients, key.excludedIngredients)
            .map(ListExtractor::extractList)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Inserts a row, discards the returned id and emits the value that was passed in.
     */
    override fun writeCachedEntry(key: CategoryRequest, value: Cached<List<Category>>): Single<Cached<List<Category>>> {
        return apiCacheDao
            .insertAndReturnId(
                ApiCache(
                    api = API_NAME,
                    request = key.toString(),
                    response = Gson().toJson(value.value)
                )
            )
            .map { value }
    }

    /**
     * Uses update rather than insert and completes without emitting the value.
     */
    override fun writeEntry(key: CategoryRequest, value: Cached<List<Category>>): Completable {
        return apiCacheDao
            .update(
                ApiCache(
                    api = API_NAME,
                    request = key.toString(),
                    response = Gson().toJson(value.value)
                )
            )
    }

    companion object {
        private const val API_NAME = "categories"
    }
}
