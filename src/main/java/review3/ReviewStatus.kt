/*
 * Lists review moderation states, each with a numeric code and a Korean description, and maps a
 * code back to its state.
 */
package review3

/**
 * Codes are not in declaration order (6 comes before 5), so ordinal does not follow code.
 */
enum class ReviewStatus(val code: Int, val description: String) {
    NORMAL_ABUSE(-10, "정상 (어뷰징 의심)"),
    NORMAL_REVIEW_RECHECK(-1, "정상 (리뷰 재검수 시 정상 처리 - 수정 요청 해제)"),
    NORMAL(0, "정상"),
    BLINDED_BEFORE_MARCH_15_2016(1, "2016.03.15 이전에 블라인드 됨"),
    DUPLICATE(3, "중복"),
    EXCLUDED_OWN_RATING(4, "노출불가 - 자사 평점 높임"),
    EXCLUDED_COMPANY_DEFAMATION(6, "노출불가 - 타사 비방"),
    DELETED_USER(5, "탈퇴한 유저"),
    FIRST_MODIFY_REQUEST(11, "수정요청 (첫 수정 요청 시)"),
    WAITING_FOR_RECHECK(12, "수정 요청 후 사용자가 수정, 리뷰 재확인 대기중"),
    RECHECK_MODIFY_REQUEST(13, "수정요청 (리뷰 재검수 시 다시 수정요청 처리)"),
    DELETED_INACTIVE(15, "탈퇴로 인한 삭제 (당시 비노출)"),
    DELETED_ACTIVE(16, "탈퇴로 인한 삭제 (당시 노출)");

    companion object {
        /**
         * Returns the first entry whose code matches, and any unlisted code, such as 2 or 7, falls
         * back to NORMAL instead of failing.
         */
        fun findByCode(code: Int): ReviewStatus {
            return ReviewStatus.entries.firstOrNull { it.code == code } ?: NORMAL
        }
    }
}
