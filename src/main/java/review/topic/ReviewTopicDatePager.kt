package review.topic

import java.text.SimpleDateFormat
import java.util.Date

import repository.ReviewTopicRepository

class ReviewTopicDatePager(
    private val repository: ReviewTopicRepository
) {
    /**
     * 오늘 날짜로 리뷰 토픽 리스트 함수
     * @param categoryId 카테고리 ID 값
     * @param size 페이지네이션 사이즈 정보
     */
    fun loadTopicsForToday(categoryId: Int, size: Int?) =
        repository.fetchTopicsByDate(
            categoryId = categoryId,
            date = currentDate(),
            keyword = null,
            sort = null,
            size = size
        )

    /**
     * 현재 날짜 반환
     * @return 현재 날짜 - yyyy-MM-dd
     */
    private fun currentDate(): String {
        // A new formatter per call, since SimpleDateFormat is not thread-safe. Uses the device
        // time zone, so "today" is the local date.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(Date())
    }
}
