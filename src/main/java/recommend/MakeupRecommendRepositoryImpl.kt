/*
 * Implements each repository call with one Webservice request, maps the response's data to domain
 * entities and subscribes on the IO thread. When data is null, checkNotNull throws inside map, and
 * RxJava turns that into an error of the Single rather than a null value.
 */
package recommend

import api.remote.Webservice
import app.dto2.MakeupRecommendRequest
import app.makeup2.MakeupPersonalTagEntity
import app.makeup2.PrireTroHistoryEntity
import app.makeup2.RecommendProductEntity
import app.scheduling.subscribeOnIoThread
import io.reactivex.Single
import javax.inject.Inject

class MakeupRecommendRepositoryImpl @Inject constructor(
    private val webservice: Webservice
) : MakeupRecommendRepository {

    override fun bannerRecommend(): Single<PrireTroHistoryEntity> {
        return webservice.getMakeupRecommendHistory().map {
            checkNotNull(it.data).toEntity()
        }.subscribeOnIoThread()
    }

    override fun mainRecommend(): Single<MakeupPersonalTagEntity> {
        return webservice.getMakeupPersonalTags().map {
            checkNotNull(it.data).toEntity()
        }.subscribeOnIoThread()
    }

    /**
     * The response payload is discarded: a success is the saved choice.
     */
    override fun recommendMapped(id: Int?, page: Int, size: Int): Single<Unit> {
        // The parameters are sent as skinToneCode (id), categoryId (page) and productId (size).
        return webservice.postMakeupRecommendChoice(
            MakeupRecommendRequest(skinToneCode = id, categoryId = page, productId = size)
        ).map { Unit }.subscribeOnIoThread()
    }

    override fun recommendById(id: Int): Single<List<RecommendProductEntity>> {
        // Each item of the data list is mapped in order, and an empty list gives an empty result.
        return webservice.getMakeupRecommendProducts(id).map { response ->
            checkNotNull(response.data).map { it.toEntity() }
        }.subscribeOnIoThread()
    }
}
