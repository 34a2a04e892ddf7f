/*
 * Implements BannerRepository from pouch data. getBannerByIndex reads from an expiring cache keyed
 * by Int. Top and bottom banners both come from the peerVoteCategories web call: the top list is
 * grouped with groupByGroup and the bottom list is filtered with selectVotable. Every result is
 * subscribed on the IO thread.
 */
package pouch

import api.WebService
import api.envelope.BaseResponse
import javax.inject.Inject
import kr.co.dralero.valrazo.data.base.datasource.ExpiringCacheDataSource
import app.pouch.PouchItem
import app.pouch2.MyPouchCategory
import app.data.banner.BannerRepository
import app.scheduling.subscribeOnIoThread

class MyPouchRepositoryImpl @Inject constructor(
    private val webservice: WebService,
    private val torroVexCachedDataSource: ExpiringCacheDataSource<Int, List<PouchItem>>
) : BannerRepository {

    override fun getBannerByIndex(index: Int) =
        torroVexCachedDataSource.get(index).subscribeOnIoThread()

    /**
     * checkNotNull throws IllegalStateException when the response data is null.
     */
    override fun getTopBanners() = webservice.peerVoteCategories
        .map { response: BaseResponse<List<MyPouchCategory>> ->
            checkNotNull(response.data?.let { MyPouchCategory.groupByGroup(it) })
        }.subscribeOnIoThread()

    override fun getBottomBanners() = webservice.peerVoteCategories
        .map { response: BaseResponse<List<MyPouchCategory>> ->
            checkNotNull(response.data?.let { MyPouchCategory.selectVotable(it) })
        }.subscribeOnIoThread()
}
