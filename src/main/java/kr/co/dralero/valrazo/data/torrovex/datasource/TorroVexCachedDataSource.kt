/*
 * Caches a user's pouch items from the web service in the shared API cache table, plugging into
 * ExpiringCacheDataSource through five overrides that forward to the public methods below. Each
 * row is keyed by this class's source name plus the user id as text, and the item list is stored
 * as Gson JSON. Reading a row rebuilds a Cached value from the JSON and the row's createdAt, so
 * the list comes back with the time it was stored.
 */
package kr.co.dralero.valrazo.data.torrovex.datasource

import javax.inject.Inject
import io.reactivex.Completable
import io.reactivex.Single
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.pouch.PouchItem
import api.valrazo.ValrazoApi
import kr.co.dralero.valrazo.data.base.datasource.ExpiringCacheDataSource
import kr.co.dralero.valrazo.data.base.datasource.ExpiringCacheDataSource.Cached
import app.dao.ApiCacheDao
import app.user2.ApiCache
import app.pouch2.MyPouchProduct

class TorroVexCachedDataSource @Inject constructor(
    private val webservice: ValrazoApi,
    private val apiCacheDao: ApiCacheDao
) : ExpiringCacheDataSource<Int, List<@JvmSuppressWildcards PouchItem>>() {

    override fun readCacheEntry(key: Int): Single<Cached<List<PouchItem>>> =
        fetchCachedEntry(key)

    override fun writeCachedEntry(
        key: Int,
        cached: Cached<List<PouchItem>>
    ): Single<Cached<List<PouchItem>>> = insertCachedEntry(key, cached)

    override fun readCacheValue(key: Int): Single<List<PouchItem>> =
        fetchPouchItems(key)

    override fun writeEntry(key: Int, cached: Cached<List<PouchItem>>): Completable =
        updateCachedEntry(key, cached)

    override fun deleteEntry(key: Int): Completable = clearEntry(key)

    /**
     * A response whose data is null fails the Single with IllegalStateException instead of
     * emitting an empty list.
     */
    fun fetchPouchItems(userId: Int): Single<List<PouchItem>> =
        webservice.getPeerVoteCandidates(userId).map {
            it.data?.let { items -> MyPouchProduct.toProductItems(items) }
                ?: throw IllegalStateException("Required value was null.")
        }

    /**
     * The anonymous TypeToken keeps the List<PouchItem> element type, which Gson needs to rebuild
     * the items rather than generic maps; user 42 is looked up as request "42".
     */
    fun fetchCachedEntry(userId: Int): Single<Cached<List<PouchItem>>> =
        apiCacheDao.get(SOURCE_NAME, userId.toString()).map {
            Cached(
                Gson().fromJson<List<PouchItem>>(
                    it.response,
                    object : TypeToken<List<PouchItem>>() {}.type
                ),
                it.createdAt
            )
        }

    fun insertCachedEntry(
        userId: Int,
        cached: Cached<List<PouchItem>>
    ): Single<Cached<List<PouchItem>>> {
        val value = ApiCache(
            api = SOURCE_NAME,
            request = userId.toString(),
            response = Gson().toJson(cached.value)
        )

        // The Single emits the caller's own Cached object once the insert finishes; the new row id
        // is discarded.
        return apiCacheDao.insertAndReturnId(value).map {
            cached
        }
    }

    /**
     * Builds the same (source, user id) row as insertCachedEntry but passes it to update, so only
     * the serialized list is written from cached.
     */
    fun updateCachedEntry(
        userId: Int,
        cached: Cached<List<PouchItem>>
    ): Completable {
        val value = ApiCache(
            api = SOURCE_NAME,
            request = userId.toString(),
            response = Gson().toJson(cached.value)
        )

        return apiCacheDao.update(value)
    }

    /**
     * Instead of removing the row, this inserts one for the same source and user whose response is
     * blank.
     */
    fun clearEntry(userId: Int): Completable =
        apiCacheDao.insert(
            ApiCache(
                SOURCE_NAME,
                request = userId.toString(),
                response = ""
            )
        )

    companion object {
        private const val SOURCE_NAME = "TorroVexCachedDataSource"
    }
}
