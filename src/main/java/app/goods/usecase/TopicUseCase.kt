/*
 * Asks the remote data source for a count keyed by the topic entity's id; nothing else on the
 * entity is used.
 */
package app.goods.usecase

import javax.inject.Inject
import app.product3.HomeSampleSectionTopicEntity
import data.remote.RemoteDataSource

class TopicUseCase @Inject constructor(private val sampleGoodsRepository: RemoteDataSource) {
    operator fun invoke(topicEntity: HomeSampleSectionTopicEntity) = sampleGoodsRepository.fetchCount(topicEntity.id)
}
