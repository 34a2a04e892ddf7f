package review.topic

import repository.ReviewTopicRepository

class ReviewTopicPager(
    private val repository: ReviewTopicRepository
) {

    /**
     * 리뷰 토픽 리스트 함수
     * @param secondCategory 2차 카테고리 값
     * @param page 페이지네이션 정보
     * @param size 페이지네이션 사이즈 정보
     */
    fun loadTopics(secondCategory: Int, page: Int, size: Int?) =
        repository.fetchTopics(
            secondCategory = secondCategory,
            page = page,
            size = size
        )
}
