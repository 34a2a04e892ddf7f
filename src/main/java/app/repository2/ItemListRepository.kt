/*
 * Implements CartApi by requesting the food material info for a user on the IO thread, converting
 * each returned item into a MaterialEntity, and handing the finished list to the main thread.
 */
package app.repository2

import api.remote.Webservice
import app.catalog.MaterialEntity
import app.data.api.CartApi
import app.scheduling.observeOnMainThread
import app.scheduling.subscribeOnIoThread
import io.reactivex.Single
import javax.inject.Inject

class ItemListRepository @Inject constructor(private val webservice: Webservice): CartApi{
    override fun getCartItemCount(userId: Int): Single<List<MaterialEntity>> {
        return webservice.getFoodMaterialInfo(userId)
            .subscribeOnIoThread()
            .map {
                // A null data field fails the Single with IllegalStateException. An empty list
                // passes through as an empty result.
                checkNotNull(it.data).map { item ->
                    item.toDomain()
                }
            }
            .observeOnMainThread()
    }
}
