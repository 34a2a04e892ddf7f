package repository

import app.review.model.ReviewTopicEntity
import io.reactivex.Single

/**
 * Review topics of a category: by page for a second-level category, or by date (yyyy-MM-dd) with
 * optional keyword and sort. A null size leaves the page size to the server.
 */
interface ReviewTopicRepository {
    fun fetchTopics(secondCategory: Int, page: Int, size: Int?): Single<List<ReviewTopicEntity>>

    fun fetchTopicsByDate(
        categoryId: Int,
        date: String,
        keyword: String?,
        sort: String?,
        size: Int?
    ): Single<List<ReviewTopicEntity>>
}
