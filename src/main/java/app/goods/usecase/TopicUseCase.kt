package app.goods.usecase

import app.product3.HomeSampleSectionTopicEntity
import data.remote.RemoteDataSource

class TopicUseCase(private val sampleGoodsRepository: RemoteDataSource) {
    /**
     * Only the topic's id is passed on; the count comes straight from the data source.
     */
    operator fun invoke(topicEntity: HomeSampleSectionTopicEntity) = sampleGoodsRepository.fetchCount(topicEntity.id)
}
