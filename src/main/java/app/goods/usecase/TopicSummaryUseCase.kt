/*
 * Requests a range from the remote data source from a topic's id and a summary's goods id; no
 * other field of either entity is read.
 */
package app.goods.usecase

import javax.inject.Inject
import app.product3.HomeSampleSectionContentsEntity
import app.product3.HomeSampleSectionTopicEntity
import data.remote.RemoteDataSource

class TopicSummaryUseCase @Inject constructor(private val sampleGoodsRepository: RemoteDataSource) {
    operator fun invoke(
        topic: HomeSampleSectionTopicEntity,
        summary: HomeSampleSectionContentsEntity.SummaryEntity
    ) = sampleGoodsRepository.fetchRange(topic.id, summary.goodsId)
}
